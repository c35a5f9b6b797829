package com.quavetor.translate.fly.business.picture;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import camera.ImageTranslator;
import camera.OcrLine;
import camera.PhotoTakenCallback;
import camera.PictureTranslateListener;
import com.quavetor.translate.fly.AppTestBase;
import com.quavetor.translate.fly.R;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import javax.imageio.ImageIO;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Real pixels (native graphics): the photo is turned, sent as JPEG and painted over. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureTranslateActivityTest extends AppTestBase {

  /** The gallery: each picked Uri's _data column is the file the test wrote. */
  public static class Gallery extends ContentProvider {
    static File file;
    @Override public boolean onCreate() { return true; }
    @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
      MatrixCursor cursor = new MatrixCursor(new String[] {"_data"});
      cursor.addRow(new Object[] {file.getPath()});
      return cursor;
    }
    @Override public String getType(Uri uri) { return "image/png"; }
    @Override public Uri insert(Uri uri, ContentValues values) { return null; }
    @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
    @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
  }

  /**
   * A white 200x120 JPEG with a black band 20 pixels wide at each given offset: rows, or columns as the
   * back camera sees a line that is level on the portrait screen.
   */
  private static byte[] picture(boolean columns, int... bands) throws Exception {
    BufferedImage image = new BufferedImage(200, 120, BufferedImage.TYPE_INT_RGB);
    for (int y = 0; y < 120; y++) {
      for (int x = 0; x < 200; x++) {
        int at = columns ? x : y;
        image.setRGB(x, y, java.util.Arrays.stream(bands).anyMatch(b -> at >= b && at < b + 20) ? 0 : 0xffffff);
      }
    }
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    ImageIO.write(image, "jpg", out);
    return out.toByteArray();
  }

  /** Clicks a view and lets its debounced listener take the next click. */
  private static void click(Activity activity, int id) {
    activity.findViewById(id).performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  private PictureTranslateActivity start() {
    shadowOf(app).grantPermissions("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE");
    return Robolectric.buildActivity(PictureTranslateActivity.class).setup().get();
  }

  /** Picks a file holding these bytes through the gallery button and the screen's own result path. */
  private void pick(PictureTranslateActivity activity, byte[] bytes) throws Exception {
    Gallery.file = File.createTempFile("picked", ".jpg");
    Files.write(Gallery.file.toPath(), bytes);
    Robolectric.setupContentProvider(Gallery.class, "gallery.test");
    click(activity, R.id.iv_gallery);
    ShadowActivity shadow = shadowOf(activity);
    await(() -> shadow.peekNextStartedActivityForResult() != null);
    ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
    assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
    shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gallery.test/1")));
  }

  /** Hands a JPEG to the shutter's picture callback, as the camera does after takePicture. */
  private void shoot(PictureTranslateActivity activity, byte[] jpeg) {
    new PhotoTakenCallback(activity.cameraController, new PictureTranslateListener(activity))
        .onPictureTaken(jpeg, activity.cameraController.camera);
  }

  @Test
  public void aPickedPictureIsRecognizedTranslatedLineByLineAndShown() throws Exception {
    PictureTranslateActivity activity = start();
    ImageTranslator translator = activity.translatePresenter;
    pick(activity, picture(false, 20, 70));
    await(() -> translator.resultView.getVisibility() == View.VISIBLE);

    assertEquals(2, translator.lines.size());
    OcrLine first = translator.lines.get(0);
    assertEquals("line1", first.text);
    assertEquals("[zh-CN] line1", first.translation);
    assertEquals("[zh-CN] line2", translator.lines.get(1).translation);
    assertEquals(View.VISIBLE, translator.resultActions.getVisibility());
    Bitmap shown = ((BitmapDrawable) translator.resultView.getDrawable()).getBitmap();
    assertSame(translator.translatedBitmap, shown);
    // each black bar is painted over with its translation: white at its right end
    assertEquals(Color.WHITE, shown.getPixel(199, 30));
    assertEquals(Color.WHITE, shown.getPixel(199, 80));
    assertFalse(activity.loadingDialog.isShowing());
  }

  @Test
  public void copyPutsTheRecognizedTextOfAPhotoOnTheClipboard() throws Exception {
    PictureTranslateActivity activity = start();
    shoot(activity, picture(true, 10, 50, 90));
    await(() -> activity.translatePresenter.translatedBitmap != null);

    click(activity, R.id.tv_copy);

    assertEquals("文本已复制到剪贴板", ShadowToast.getTextOfLatestToast());
    ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
    assertEquals("line1line2line3", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
  }

  @Test
  public void aPictureWithoutTextShowsAFailureAndNoResult() throws Exception {
    PictureTranslateActivity activity = start();
    shoot(activity, picture(false));
    await(() -> ShadowToast.getTextOfLatestToast() != null);

    assertEquals("翻译失败", ShadowToast.getTextOfLatestToast());
    assertEquals(View.GONE, activity.translatePresenter.resultView.getVisibility());
    assertNull(activity.translatePresenter.translatedBitmap);
    assertFalse(activity.loadingDialog.isShowing());
  }

  @Test
  public void aFileTheOcrServiceRejectsShowsAFailure() throws Exception {
    PictureTranslateActivity activity = start();
    pick(activity, "not an image".getBytes());
    await(() -> ShadowToast.getTextOfLatestToast() != null);

    assertEquals("翻译失败", ShadowToast.getTextOfLatestToast());
    assertTrue(standIn.log.stream().anyMatch(line -> line.startsWith("eastasia.api.cognitive.microsoft.com")));
    assertEquals(View.GONE, activity.translatePresenter.resultView.getVisibility());
    assertFalse(activity.loadingDialog.isShowing());
  }

  @Test
  public void savingWithoutAResultFails() {
    PictureTranslateActivity activity = start();
    click(activity, R.id.tv_save);
    assertEquals("图片保存失败", ShadowToast.getTextOfLatestToast());
  }
}
