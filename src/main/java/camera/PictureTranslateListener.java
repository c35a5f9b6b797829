package camera;

import android.graphics.Bitmap;
import android.hardware.Camera;

import com.quavetor.translate.fly.business.picture.PictureTranslateActivity;

/**
 * Gets the photo of a shot: the shutter is enabled again and the photo goes to the translator.
 * takePicture stops the preview, so when the photo cannot be read the preview is restarted.
 */
public class PictureTranslateListener {
    public final PictureTranslateActivity activity;

    public PictureTranslateListener(PictureTranslateActivity activity) {
        this.activity = activity;
    }

    public void onPhotoTaken(byte[] data, Bitmap bitmap) {
        activity.viewTakePhoto.setClickable(true);
        if (bitmap != null) {
            activity.imageTranslator.translate(data, bitmap);
            return;
        }
        activity.showToast("拍照失败");
        Camera camera = activity.cameraController.camera;
        if (camera != null) {
            camera.startPreview();
        }
    }
}
