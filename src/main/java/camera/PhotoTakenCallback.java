package camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;

import java.io.ByteArrayOutputStream;

/**
 * Receives the JPEG of a shot and hands it to the listener. The photo is turned like the preview
 * (CameraController.DISPLAY_ORIENTATION) and sent as that turned JPEG, so the OCR boxes fit the
 * bitmap that is shown. A JPEG that does not decode reaches the listener with a null bitmap.
 */
public class PhotoTakenCallback implements Camera.PictureCallback {
    public final PictureTranslateListener listener;

    public PhotoTakenCallback(CameraController controller, PictureTranslateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        Bitmap bitmap = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
        if (bitmap != null) {
            Matrix matrix = new Matrix();
            matrix.postRotate(CameraController.DISPLAY_ORIENTATION);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            data = out.toByteArray();
        }
        listener.onPhotoTaken(data, bitmap);
    }
}
