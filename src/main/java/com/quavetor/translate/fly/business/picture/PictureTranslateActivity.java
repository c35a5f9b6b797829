/*
 * Runs the picture translation screen: a static entry point asks for camera permission before
 * launching it, and onCreate binds the views through ButterKnife and builds an ImageTranslator and
 * a CameraController on the surface view. Pictures reach ImageTranslator.translate either from the
 * camera, started by the binding's shutter handler, or from a gallery pick decoded in
 * onActivityResult. The same handler re-runs the last translation when it returns with code 34.
 * Back dismisses a shown result and restarts the preview, and onDestroy releases the camera.
 * flashOn and the two controller fields are shared with the generated binding class, whose
 * handlers read them at click time.
 */
package com.quavetor.translate.fly.business.picture;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import camera.CameraController;
import camera.ImageTranslator;

import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.PermissionRequest;
import com.yanzhenjie.permission.runtime.option.RuntimeOption;
import app.util.AppUtils;

import com.quavetor.translate.fly.MainApplication;
import com.quavetor.translate.fly.R;
import com.quavetor.translate.fly.base.RsyBaseActivity;
import com.quavetor.translate.fly.business.language.LanguageRepository;
import com.quavetor.translate.fly.business.language.SelectedLanguageEntity;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;

//相机拍照翻译界面
@SuppressLint("NonConstantResourceId")
public class PictureTranslateActivity extends RsyBaseActivity {

    /**
     * The binding class assigns these view fields during ButterKnife.bind in onCreate and sets
     * them back to null in its unbind, so they are null before binding and after unbinding.
     */
    @BindView(R.id.sfv)
    public SurfaceView sfv;
    @BindView(R.id.iv_flash)
    public ImageView ivFlash;
    @BindView(R.id.tv_from)
    public TextView tvFrom;
    @BindView(R.id.tv_to)
    public TextView tvTo;
    @BindView(R.id.view_take_photo)
    public View viewTakePhoto;
    @BindView(R.id.iv_back)
    public ImageView ivBack;

    /**
     * Both are created in onCreate after binding; the binding's click handlers, onActivityResult
     * and onBackPressed read them when an event arrives, and onDestroy releases cameraController's
     * camera.
     */
    public CameraController cameraController;
    public ImageTranslator imageTranslator;

    /**
     * The binding's flash handler toggles this torch state; it starts false, so onCreate shows the
     * second of its two icon resources.
     */
    public boolean flashOn = false;

    /**
     * Callers use this instead of starting the activity directly: the activity is launched only
     * from the granted callback, so the screen never opens without camera permission. On denial a
     * message is posted only when the permission is permanently denied, and an ordinary denial
     * ends silently. start() comes last so both callbacks are registered before the request runs.
     */
    @SuppressLint("WrongConstant")
    public static void openCamera(Activity activity) {
        RuntimeOption option = AndPermission.with(activity).runtime();
        String[] cameraPermission = {"android.permission.CAMERA"};
        PermissionRequest request = option.permission(cameraPermission);
        Action<List<String>> onGranted = permissions -> activity.startActivity(new Intent(activity,
                PictureTranslateActivity.class));
        request.onGranted(onGranted);
        request.onDenied(permissions -> {
            if (AndPermission.hasAlwaysDeniedPermission(activity, permissions)) {
                AppUtils.postResourceTask("请开启摄像头权限");
            }
        });
        request.start();
    }

    /**
     * Opens the system picker limited to images in external media storage. The pick comes back
     * through onActivityResult, whose non-34 branch decodes and translates it. The binding's
     * gallery handler calls this once read-storage permission is granted.
     */
    public void openGallery(List permissions) {
        Intent intent = new Intent("android.intent.action.PICK", null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // request code 66: picture picked from the gallery
        imageTranslator.activity.startActivityForResult(intent, 66);
    }

    /**
     * Handles a denied gallery storage request; as with the camera, only a permanent denial posts
     * a message.
     */
    public void onStoragePermissionDenied(List permissions) {
        if (AndPermission.hasAlwaysDeniedPermission(this, permissions)) {
            AppUtils.postResourceTask("请开启存储权限");
        }
    }

    /**
     * Copies the source and target names from language slot 3 into the two labels. With no entry
     * in that slot the labels keep their previous text.
     */
    public final void updateLanguageLabels() {
        SelectedLanguageEntity entry = LanguageRepository.instance.selectedLanguages.get(3);
        if (entry != null) {
            tvFrom.setText(entry.src.name);
            tvTo.setText(entry.target.name);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // request code 34: back from the language selection, translate the last picture again
        if (requestCode == 34) {
            updateLanguageLabels();
            ImageTranslator translator = imageTranslator;
            // The old result is cleared and hidden before re-translating, so text for the previous
            // language pair does not stay on screen. If no earlier picture left both the stored
            // bytes and the bitmap set, the screen ends up with no result.
            translator.clearResult();
            translator.resultView.setVisibility(View.GONE);
            translator.resultActions.setVisibility(View.GONE);
            byte[] imageData = translator.lastImageData;
            if (imageData != null) {
                Bitmap lastBitmap = translator.lastBitmap;
                if (lastBitmap != null) {
                    translator.translate(imageData, lastBitmap);
                }
            }
        } else {
            ImageTranslator translator = imageTranslator;
            FileInputStream stream = null;
            // Only a successful pick with code 66 is handled; a cancelled pick or any other code
            // does nothing.
            if (resultCode == RESULT_OK && requestCode == 66) {
                Uri uri = data.getData();
                if (uri != null) {
                    // The file path comes from the media row's _data column because the decoder,
                    // the EXIF reader and the byte reader below all take a path. A null uri or
                    // cursor skips the picture silently.
                    String[] projection = {"_data"};
                    Cursor cursor = translator.activity.getContentResolver().query(uri, projection, null, null, null);
                    if (cursor != null) {
                        try {
                            int columnIndex = cursor.getColumnIndexOrThrow("_data");
                            cursor.moveToFirst();
                            String path = cursor.getString(columnIndex);
                            try {
                                Bitmap bitmap = BitmapFactory.decodeFile(path);
                                // Only the three pure rotations are mapped; any other orientation
                                // value, or an IOException while reading the tags, leaves rotation
                                // at 0 and the bitmap as decoded.
                                int rotation = 0;
                                try {
                                    int orientation = new ExifInterface(path).getAttributeInt("Orientation", ExifInterface.ORIENTATION_NORMAL);
                                    if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                                        rotation = 180;
                                    } else if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                                        rotation = 90;
                                    } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                                        rotation = 270;
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                if (rotation != 0) {
                                    Matrix matrix = new Matrix();
                                    // Example: an ORIENTATION_ROTATE_90 photo decoded as 4000x3000
                                    // is replaced by a filtered 3000x4000 copy turned 90 degrees
                                    // clockwise.
                                    matrix.postRotate(rotation);
                                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                                            matrix, true);
                                }
                                // The raw file bytes are read separately, using the file length as
                                // the size, because translate takes both bytes and bitmap; the
                                // bytes are the file as stored and are not rotated.
                                File file = new File(path);
                                byte[] bytes;
                                try {
                                    stream = AppUtils.openInputStream(file);
                                    bytes = AppUtils.readFully(stream, (int) file.length());
                                } catch (Throwable e) {
                                    // On a read failure the stream is closed before the error is
                                    // rethrown, and the catch below then prints it.
                                    if (stream != null) {
                                        try {
                                            stream.close();
                                        } catch (IOException ignored) {
                                        }
                                    }
                                    throw e;
                                }
                                try {
                                    stream.close();
                                } catch (IOException ignored) {
                                }
                                // Any Exception raised while decoding, rotating, reading or
                                // translating is only printed, so the user gets no translation and
                                // no message.
                                translator.translate(bytes, bitmap);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } finally {
                            // Once the cursor is opened it is closed on every path, including when
                            // getColumnIndexOrThrow throws for a missing column.
                            cursor.close();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // While a result is visible, back dismisses it instead of leaving. The preview is
        // restarted because the Camera API stops it once takePicture runs. A further back press
        // with the result hidden finishes as usual.
        if (imageTranslator != null && imageTranslator.resultView.getVisibility() == View.VISIBLE) {
            ImageTranslator translator = imageTranslator;
            translator.clearResult();
            translator.resultView.setVisibility(View.GONE);
            translator.resultActions.setVisibility(View.GONE);
            Camera camera = cameraController.camera;
            if (camera != null) {
                camera.startPreview();
            }
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131427361);
        // Keeps the display awake while this window is shown, so the preview does not dim between
        // shots.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Binding must come before updateLanguageLabels and the CameraController constructor,
        // which use tvFrom, tvTo and sfv. The binding's handlers read imageTranslator and
        // cameraController only when clicked, so creating those afterwards works.
        ButterKnife.bind(this);

        updateLanguageLabels();
        // Uses the same two-way icon choice as the binding's flash handler.
        ivFlash.setImageResource(flashOn ? 2131492907 : 2131492906);

        imageTranslator = new ImageTranslator(this);
        cameraController = new CameraController(this, sfv);

        MobclickAgent.onEvent(MainApplication.appContext, "Photograph_click");//统计拍照翻译
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping the preview, clearing its callback and releasing the camera frees the device
        // camera for other apps. Nulling the field makes the later null checks skip the released
        // object.
        if (cameraController != null && cameraController.camera != null) {
            cameraController.camera.stopPreview();
            cameraController.camera.setPreviewCallback(null);
            cameraController.camera.release();
            cameraController.camera = null;
        }
    }
}
