package camera;

import android.hardware.Camera;

/**
 * Passed to takePicture so the device plays its shutter sound; nothing else happens here.
 */
public class ShutterCallback implements Camera.ShutterCallback {
    public ShutterCallback(CameraController controller) {
    }

    @Override
    public void onShutter() {
    }
}
