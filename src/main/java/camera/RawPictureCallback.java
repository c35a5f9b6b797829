package camera;

import android.hardware.Camera;

/**
 * The raw picture is not used; only the JPEG goes on (PhotoTakenCallback).
 */
public class RawPictureCallback implements Camera.PictureCallback {
    public final CameraController controller;

    public RawPictureCallback(CameraController controller) {
        this.controller = controller;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
    }
}
