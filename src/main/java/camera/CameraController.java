package camera;

import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.quavetor.translate.fly.business.picture.PictureTranslateActivity;

import java.io.IOException;
import java.util.List;

/**
 * Opens the back camera when the screen is created and shows its preview on the SurfaceView.
 * The camera is released when the surface goes away (the screen is left or covered) and opened
 * again when it comes back. camera stays null when it cannot be opened.
 */
public class CameraController implements SurfaceHolder.Callback {
    /**
     * The screen is portrait only, so the back camera's landscape picture is turned by 90 degrees.
     */
    public static final int DISPLAY_ORIENTATION = 90;

    public final PictureTranslateActivity activity;
    public Camera camera;

    public CameraController(PictureTranslateActivity activity, SurfaceView surfaceView) {
        this.activity = activity;
        surfaceView.getHolder().addCallback(this);
        openCamera();
    }

    public void openCamera() {
        if (camera != null) {
            return;
        }
        try {
            camera = Camera.open();
        } catch (RuntimeException e) {
            Log.e("CameraController", "open camera failed", e);
            return;
        }
        if (camera == null) {
            return;
        }
        camera.setDisplayOrientation(DISPLAY_ORIENTATION);
        Camera.Parameters parameters = camera.getParameters();
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        if (activity.flashOn) {
            parameters.setFlashMode("torch");
        }
        camera.setParameters(parameters);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        openCamera();
        if (camera == null) {
            return;
        }
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException e) {
            Log.e("CameraController", "start preview failed", e);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
