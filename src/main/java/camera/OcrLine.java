package camera;

/**
 * One recognized line of a picture: its text, and bounds {left, top, width, height} in the
 * picture's pixels. translation is set when the line's callback answers (done) with success.
 */
public class OcrLine {
    public String text;
    public int[] bounds;
    public String translation;
    public boolean done;
}
