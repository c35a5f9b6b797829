package app.dict.device;

/**
 * The distribution channel sent with SDK requests.
 */
public class AppChannel {
    /**
     * The same channel the app reports to Umeng at start-up.
     */
    public static String channel = "1";

    public static String getChannel() {
        return channel;
    }
}
