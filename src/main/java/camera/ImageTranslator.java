package camera;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.Camera;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.quavetor.translate.fly.R;
import com.quavetor.translate.fly.business.picture.PictureTranslateActivity;
import com.yanzhenjie.permission.AndPermission;

import app.net.http.HttpUtils;
import app.speech.contract.OcrListener;
import app.speech.microsoft.MicrosoftVoiceRepository;
import app.speech.microsoft.OcrCallback;
import app.util.AppUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Translates a picture: the picture goes to the OCR service (OcrCallback), each line is
 * translated (OcrLineCallback), and the picture with the translated lines drawn over the
 * recognized ones is shown in resultView with the action bar resultActions.
 */
public class ImageTranslator {
    public final PictureTranslateActivity activity;
    public final ImageView resultView;
    public final View resultActions;
    public final TranslateView view = new TranslateView();

    /**
     * The last picture sent, kept so it can be translated again after the languages change.
     */
    public byte[] lastImageData;
    public Bitmap lastBitmap;

    /**
     * The shown result: the drawn picture and the recognized lines (null when none is shown).
     */
    public Bitmap translatedBitmap;
    public List<OcrLine> lines;

    public ImageTranslator(PictureTranslateActivity activity) {
        this.activity = activity;
        this.resultView = activity.findViewById(R.id.iv_result);
        this.resultActions = activity.findViewById(R.id.ll_result_actions);
    }

    public void clearResult() {
        translatedBitmap = null;
        lines = null;
        resultView.setImageBitmap(null);
    }

    /**
     * Sends the picture to the OCR service. bitmap is the same picture, on which the result is
     * drawn.
     */
    public void translate(byte[] imageData, Bitmap bitmap) {
        lastImageData = imageData;
        lastBitmap = bitmap;
        activity.showLoadingDialog();
        Map<String, String> headers = new HashMap<>();
        headers.put("Ocp-Apim-Subscription-Key", "YOUR_SUBSCRIPTION_KEY");
        HttpUtils.enqueueRequest(MicrosoftVoiceRepository.ocrUrl, headers,
                RequestBody.create(MediaType.parse("application/octet-stream"), imageData),
                new OcrCallback(MicrosoftVoiceRepository.getInstance(), new OcrHandler(this)));
    }

    public void stopProcessing() {
        activity.dismissLoadingDialog();
    }

    /**
     * Called once every line has answered. Each translated line is painted over its box on a copy
     * of the last picture; with no translated line at all the translation failed.
     */
    public void showResult(List<OcrLine> ocrLines) {
        stopProcessing();
        List<OcrLine> translated = new ArrayList<>();
        for (OcrLine line : ocrLines) {
            if (line.translation != null) {
                translated.add(line);
            }
        }
        if (translated.isEmpty() || lastBitmap == null) {
            view.showError("翻译失败");
            return;
        }
        Bitmap bitmap = lastBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(bitmap);
        Paint background = new Paint();
        background.setColor(Color.WHITE);
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.BLACK);
        for (OcrLine line : translated) {
            int[] bounds = line.bounds;
            if (bounds[2] <= 0 || bounds[3] <= 0) {
                continue;
            }
            int left = bounds[0], top = bounds[1], width = bounds[2], height = bounds[3];
            canvas.drawRect(left, top, left + width, top + height, background);
            // The text fills the box's height, and is made smaller when it is wider than the box.
            textPaint.setTextSize(height * 0.8f);
            float textWidth = textPaint.measureText(line.translation);
            if (textWidth > width) {
                textPaint.setTextSize(textPaint.getTextSize() * width / textWidth);
            }
            float baseline = top + height / 2f - (textPaint.ascent() + textPaint.descent()) / 2f;
            canvas.drawText(line.translation, left, baseline, textPaint);
        }
        translatedBitmap = bitmap;
        lines = ocrLines;
        resultView.setImageBitmap(bitmap);
        resultView.setVisibility(View.VISIBLE);
        resultActions.setVisibility(View.VISIBLE);
    }

    /**
     * The granted action of the storage request: the translated picture is added to the gallery.
     */
    public void saveImage(List<String> permissions) {
        String url = MediaStore.Images.Media.insertImage(activity.getContentResolver(), translatedBitmap, null, null);
        activity.showToast(url != null ? "图片已保存到相册" : "图片保存失败");
    }

    public void onSavePermissionDenied(List<String> permissions) {
        if (AndPermission.hasAlwaysDeniedPermission(activity, permissions)) {
            AppUtils.postResourceTask("请开启存储权限");
        }
    }

    /**
     * What the screen shows when a translation fails: a toast, and the preview runs again
     * (takePicture stopped it).
     */
    public class TranslateView {
        public void showError(String message) {
            activity.showToast(message);
            Camera camera = activity.cameraController.camera;
            if (camera != null) {
                camera.startPreview();
            }
        }
    }

    /**
     * Receives the OCR failure of one request for its translator.
     */
    public static class OcrHandler implements OcrListener {
        public final ImageTranslator translator;

        public OcrHandler(ImageTranslator translator) {
            this.translator = translator;
        }

        @Override
        public void onOcrFailed(Exception e) {
            translator.stopProcessing();
            translator.view.showError("翻译失败");
        }
    }
}
