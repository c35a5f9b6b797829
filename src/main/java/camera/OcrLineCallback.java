package camera;

import com.quavetor.translate.fly.api.entity.ocr.OcrResultEntity;

import app.net.http.HttpCallback;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Gets the translation of one OCR line. A failed line is answered without text. When every line
 * of the picture has answered, the translated picture is drawn and shown.
 */
public class OcrLineCallback implements HttpCallback {
    public final ImageTranslator.OcrHandler handler;
    public final CopyOnWriteArrayList<OcrLine> lines;
    public final OcrLine line;

    public OcrLineCallback(ImageTranslator.OcrHandler handler, CopyOnWriteArrayList<OcrLine> lines,
                           OcrResultEntity.OcrResultRegion region, OcrLine line) {
        this.handler = handler;
        this.lines = lines;
        this.line = line;
    }

    @Override
    public void onSuccess(String result) {
        line.translation = result;
        answered();
    }

    @Override
    public void onFailure(Exception e) {
        answered();
    }

    public void answered() {
        line.done = true;
        for (OcrLine each : lines) {
            if (!each.done) {
                return;
            }
        }
        handler.translator.showResult(lines);
    }
}
