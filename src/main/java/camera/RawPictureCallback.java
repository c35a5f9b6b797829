package camera;

import android.hardware.Camera;

/**
 * The raw picture is not used; only the JPEG goes on (PhotoTakenCallback).
 */
public class RawPictureCallback implements Camera.PictureCallback {
    public RawPictureCallback(CameraController controller) {
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
    }
}
