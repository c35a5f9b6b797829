/*
 * Wires PictureTranslateActivity's views in the ButterKnife way: the constructor looks up each
 * required view, stores it in the activity's fields and attaches debounced click handlers. Those
 * handlers do the screen's work directly against the activity, its ImageTranslator and
 * CameraController, the language repository and the permission library. They read state such as
 * flashOn and the translator's result fields only when clicked, so they act on whatever onCreate
 * and later translations have set. Each clickable view is also kept in a field of its own so that
 * unbind can detach its listener, and unbind may run once only.
 */
package com.quavetor.translate.fly.business.picture;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import camera.CameraController;
import camera.ImageTranslator;
import camera.OcrLine;
import camera.PhotoTakenCallback;
import camera.PictureTranslateListener;
import camera.RawPictureCallback;
import camera.ShutterCallback;

import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.PermissionRequest;
import com.yanzhenjie.permission.runtime.option.RuntimeOption;

import com.quavetor.translate.fly.R;
import com.quavetor.translate.fly.business.language.LanguageSelectActivity;
import com.quavetor.translate.fly.business.language.SelectedLanguageEntity;

import com.quavetor.translate.fly.business.language.LanguageRepository;

import java.util.List;

public class PictureTranslateActivity_ViewBinding implements Unbinder {
  /**
   * The constructor sets this and unbind nulls it; a null here is how unbind detects a second
   * call.
   */
  public PictureTranslateActivity target;

  /**
   * Each of these view fields holds a view that was given a click listener; it is kept only so
   * unbind can remove that listener.
   */
  public View ivBackView;

  public View tvFromView;

  public View tvToView;

  public View flashView;

  public View takePhotoView;

  public View exchangeView;

  public View galleryView;

  public View copyView;

  public View saveView;

  public View shareView;

  public PictureTranslateActivity_ViewBinding(PictureTranslateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout and puts the description
    // string in its message, so every view here must exist in the activity's layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBackClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops a click that arrives before the re-enable posted by the
    // previous debounced click has run, across all of these handlers. The back icon calls finish
    // directly, unlike the system back key, so it closes the screen even while a result is
    // showing.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.finish();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_from, "field 'tvFrom' and method 'onOriginLanguageClick'");
    target.tvFrom = Utils.castView(view, R.id.tv_from, "field 'tvFrom'", TextView.class);
    tvFromView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // Both language labels open the language screen with 3, the same slot key
        // updateLanguageLabels reads. The last argument is 1 for the source label and 2 for the
        // target label.
        LanguageSelectActivity.start(target, 3, 1);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to, "field 'tvTo' and method 'onTargetLanguageClick'");
    target.tvTo = Utils.castView(view, R.id.tv_to, "field 'tvTo'", TextView.class);
    tvToView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        LanguageSelectActivity.start(target, 3, 2);
      }
    });
    // The surface view needs no listener and is fetched as a typed reference; CameraController
    // receives it in onCreate after binding.
    target.sfv = Utils.findRequiredViewAsType(source, R.id.sfv, "field 'sfv'", SurfaceView.class);
    view = Utils.findRequiredView(source, R.id.iv_flash, "field 'ivFlash' and method 'onFlashClick'");
    target.ivFlash = Utils.castView(view, R.id.iv_flash, "field 'ivFlash'", ImageView.class);
    flashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // The state and the icon flip before any camera check, so the icon changes even when no
        // camera is open. The torch itself changes only if the camera and its parameters exist,
        // and edited parameters take effect only through the setParameters write-back.
        target.flashOn = !target.flashOn;
        target.ivFlash.setImageResource(target.flashOn ? 2131492907 : 2131492906);
        CameraController cameraController = target.cameraController;
        if (cameraController != null) {
          boolean flashOn = target.flashOn;
          Camera camera = cameraController.camera;
          if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            if (parameters != null) {
              parameters.setFlashMode(flashOn ? "torch" : "off");
              cameraController.camera.setParameters(parameters);
            }
          }
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.view_take_photo, "field 'viewTakePhoto' and method 'onTakePhotoClick'");
    target.viewTakePhoto = view;
    takePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        if (target.cameraController != null) {
          CameraController cameraController = target.cameraController;
          // takePicture fires the shutter, raw and JPEG callbacks in that order. The third slot
          // gets PhotoTakenCallback with a listener built around the activity.
          PictureTranslateListener listener = new PictureTranslateListener(target);
          Camera camera = cameraController.camera;
          if (camera != null) {
            // The button is disabled so a second shot cannot start while one is in progress. This
            // handler never re-enables it; without a camera it stays usable.
            target.viewTakePhoto.setClickable(false);
            camera.takePicture(new ShutterCallback(cameraController), new RawPictureCallback(cameraController),
                new PhotoTakenCallback(cameraController, listener));
          }
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_exchange, "method 'onExChangeClick'");
    exchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // Swaps the pair by saving slot 3 with its languages exchanged: source A and target B
        // become source B and target A. With no entry nothing is saved, but the labels are
        // refreshed either way. A result already on screen is not translated again.
        SelectedLanguageEntity entry = LanguageRepository.instance.selectedLanguages.get(3);
        if (entry != null) {
          LanguageRepository.instance.saveSelectedLanguage(3, entry.target, entry.src);
        }
        target.updateLanguageLabels();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_gallery, "method 'onGalleryClick'");
    galleryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // Read-storage permission gates the picker: on grant openGallery starts it, and on denial
        // the activity decides whether to post a message.
        RuntimeOption option = AndPermission.with(target).runtime();
        String[] storagePermission = {"android.permission.READ_EXTERNAL_STORAGE"};
        PermissionRequest request = option.permission(storagePermission);
        Action<List<String>> onGranted = permissions -> target.openGallery(permissions);
        request.onGranted(onGranted);
        request.onDenied(permissions -> target.onStoragePermissionDenied(permissions));
        request.start();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onCopyClick'");
    copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        ImageTranslator translator = target.imageTranslator;
        List<OcrLine> lines = translator.lines;
        // Non-null OCR lines are joined one per line. With no lines, nothing is copied and no toast
        // is shown.
        if (lines != null && !lines.isEmpty()) {
          // A separator is added only once the builder has text. So lines "A", null, "B" copy as A
          // and B on two lines, while a first line with empty text followed by "B" copies as just
          // B.
          StringBuilder builder = new StringBuilder();
          for (OcrLine line : translator.lines) {
            if (line == null) {
              continue;
            }
            if (builder.length() > 0) {
              builder.append('\n');
            }
            builder.append(line.text);
          }
          ((ClipboardManager) translator.activity.getSystemService("clipboard"))
              .setPrimaryClip(ClipData.newPlainText("Label", builder.toString()));
          translator.activity.showToast("\u6587\u672c\u5df2\u590d\u5236\u5230\u526a\u8d34\u677f");
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onSaveClick'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        ImageTranslator translator = target.imageTranslator;
        // Without a translated bitmap the save ends at once with a toast and no permission
        // request. Otherwise write permission is requested, and the translator's saveImage or
        // onSavePermissionDenied takes over.
        if (translator.translatedBitmap == null) {
          translator.activity.showToast("\u56fe\u7247\u4fdd\u5b58\u5931\u8d25");
        } else {
          RuntimeOption option = AndPermission.with(translator.activity).runtime();
          String[] storagePermission = {"android.permission.WRITE_EXTERNAL_STORAGE"};
          PermissionRequest request = option.permission(storagePermission);
          Action<List<String>> onGranted = permissions -> translator.saveImage(permissions);
          request.onGranted(onGranted);
          request.onDenied(permissions -> translator.onSavePermissionDenied(permissions));
          request.start();
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onShareClick'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        ImageTranslator translator = target.imageTranslator;
        if (translator.translatedBitmap != null) {
          // insertImage writes the bitmap into the shared image collection and returns its content
          // URI as a string, so each share also adds a copy to the device's pictures. Without a
          // translated bitmap the click does nothing and shows no message.
          String inserted = MediaStore.Images.Media.insertImage(translator.activity.getContentResolver(),
              translator.translatedBitmap, null, null);
          // A picture the media store refused is not shared.
          if (inserted == null) {
            translator.activity.showToast("\u56fe\u7247\u4fdd\u5b58\u5931\u8d25");
            return;
          }
          Uri uri = Uri.parse(inserted);
          // The URI is sent as the stream extra of an ACTION_SEND with an image type, wrapped in a
          // chooser so the user picks the receiving app.
          Intent intent = new Intent();
          intent.setAction("android.intent.action.SEND");
          intent.putExtra("android.intent.extra.STREAM", uri);
          intent.setType("image/*");
          translator.activity.startActivity(Intent.createChooser(intent, "\u5206\u4eab\u5230"));
        }
      }
    });
  }

  @Override
  public void unbind() {
    PictureTranslateActivity target = this.target;
    // this.target is cleared before anything else, so a second unbind throws here instead of
    // working on nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields the constructor assigned are reset; activity fields such as imageTranslator
    // and cameraController keep their values.
    target.ivBack = null;
    target.tvFrom = null;
    target.tvTo = null;
    target.sfv = null;
    target.ivFlash = null;
    target.viewTakePhoto = null;

    // Removing the listeners matters because each handler captured the activity itself rather than
    // this.target. A listener left attached would keep the activity reachable after unbind.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvFromView.setOnClickListener(null);
    tvFromView = null;
    tvToView.setOnClickListener(null);
    tvToView = null;
    flashView.setOnClickListener(null);
    flashView = null;
    takePhotoView.setOnClickListener(null);
    takePhotoView = null;
    exchangeView.setOnClickListener(null);
    exchangeView = null;
    galleryView.setOnClickListener(null);
    galleryView = null;
    copyView.setOnClickListener(null);
    copyView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
