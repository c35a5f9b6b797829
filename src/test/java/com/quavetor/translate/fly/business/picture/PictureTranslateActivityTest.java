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
import android.provider.MediaStore;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import camera.ImageTranslator;
import camera.OcrLine;
import camera.PhotoTakenCallback;
import camera.PictureTranslateListener;
import com.quavetor.translate.fly.AppTestBase;
import com.quavetor.translate.fly.R;
import com.quavetor.translate.fly.business.language.LanguageRepository;
import com.quavetor.translate.fly.business.language.LanguageSelectActivity;
import com.quavetor.translate.fly.business.language.fragment.LanguageFragment;
import com.yanzhenjie.permission.bridge.BridgeActivity;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import javax.imageio.ImageIO;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertArrayEquals;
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
    /**
     * pick() sets this before registering the provider. query answers every Uri with this one
     * path.
     */
    static File file;
    @Override public boolean onCreate() { return true; }
    @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
      // Has only the _data column, which the screen reads to find the picked file.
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
    // The image is 200 wide and 120 high. For example, row bands 20 and 70 blacken rows 20-39 and
    // 70-89; column bands 10, 50 and 90 blacken columns 10-29, 50-69 and 90-109.
    BufferedImage image = new BufferedImage(200, 120, BufferedImage.TYPE_INT_RGB);
    for (int y = 0; y < 120; y++) {
      for (int x = 0; x < 200; x++) {
        int at = columns ? x : y;
        // 0 is black and 0xffffff is white in TYPE_INT_RGB.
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
    // With both permissions already granted, the screen uses the camera and the gallery without
    // asking.
    shadowOf(app).grantPermissions("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE");
    return Robolectric.buildActivity(PictureTranslateActivity.class).setup().get();
  }

  /** Picks a file holding these bytes through the gallery button and the screen's own result path. */
  private void pick(PictureTranslateActivity activity, byte[] bytes) throws Exception {
    Gallery.file = File.createTempFile("picked", ".jpg");
    Files.write(Gallery.file.toPath(), bytes);
    // Registers the provider under the authority of the Uri returned below.
    Robolectric.setupContentProvider(Gallery.class, "gallery.test");
    click(activity, R.id.iv_gallery);
    ShadowActivity shadow = shadowOf(activity);
    // The gallery button starts the pick intent asynchronously.
    await(() -> shadow.peekNextStartedActivityForResult() != null);
    ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
    assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
    // Delivers the result as the system would, with a content Uri that Gallery resolves to the
    // temp file.
    shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gallery.test/1")));
  }

  /** Hands a JPEG to the shutter's picture callback, as the camera does after takePicture. */
  private void shoot(PictureTranslateActivity activity, byte[] jpeg) {
    // Builds the callback from the screen's own camera controller and a listener for this
    // activity.
    new PhotoTakenCallback(activity.cameraController, new PictureTranslateListener(activity))
        .onPictureTaken(jpeg, activity.cameraController.camera);
  }

  @Test
  public void aPickedPictureIsRecognizedTranslatedLineByLineAndShown() throws Exception {
    PictureTranslateActivity activity = start();
    ImageTranslator translator = activity.imageTranslator;
    pick(activity, picture(false, 20, 70));
    // The result view turns visible only after recognition, translation and painting have all
    // finished.
    await(() -> translator.resultView.getVisibility() == View.VISIBLE);

    // Row bands at 20 and 70 give two lines, the top one first.
    assertEquals(2, translator.lines.size());
    OcrLine first = translator.lines.get(0);
    assertEquals("line 1", first.text);
    assertEquals("[zh-CN] line 1", first.translation);
    assertEquals("[zh-CN] line 2", translator.lines.get(1).translation);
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
    // These are column bands, turned with the photo, so they read as three lines. Copy joins the
    // recognized texts in order with newlines.
    shoot(activity, picture(true, 10, 50, 90));
    await(() -> activity.imageTranslator.translatedBitmap != null);

    click(activity, R.id.tv_copy);

    assertEquals("文本已复制到剪贴板", ShadowToast.getTextOfLatestToast());
    ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
    assertEquals("line 1\nline 2\nline 3", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
  }

  @Test
  public void aPictureWithoutTextShowsAFailureAndNoResult() throws Exception {
    PictureTranslateActivity activity = start();
    // With no bands, nothing is recognized: the result is a failure toast and no bitmap is kept.
    shoot(activity, picture(false));
    await(() -> ShadowToast.getTextOfLatestToast() != null);

    assertEquals("翻译失败", ShadowToast.getTextOfLatestToast());
    assertEquals(View.GONE, activity.imageTranslator.resultView.getVisibility());
    assertNull(activity.imageTranslator.translatedBitmap);
    assertFalse(activity.loadingDialog.isShowing());
  }

  @Test
  public void aFileTheOcrServiceRejectsShowsAFailure() throws Exception {
    PictureTranslateActivity activity = start();
    // Bytes that are not an image still reach the OCR host, as the log check shows, and its
    // refusal ends in the failure toast.
    pick(activity, "not an image".getBytes());
    await(() -> ShadowToast.getTextOfLatestToast() != null);

    assertEquals("翻译失败", ShadowToast.getTextOfLatestToast());
    assertTrue(standIn.log.stream().anyMatch(line -> line.startsWith("eastasia.api.cognitive.microsoft.com")));
    assertEquals(View.GONE, activity.imageTranslator.resultView.getVisibility());
    assertFalse(activity.loadingDialog.isShowing());
  }

  @Test
  public void savingWithoutAResultFails() {
    PictureTranslateActivity activity = start();
    // There is no translated bitmap yet, so save fails at once.
    click(activity, R.id.tv_save);
    assertEquals("图片保存失败", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void aShareTheMediaStoreRefusesFailsAndSendsNothing() throws Exception {
    PictureTranslateActivity activity = start();
    shoot(activity, picture(true, 10));
    await(() -> activity.imageTranslator.translatedBitmap != null);
    // Registering Gallery as the media store's provider makes its insert return null, so share
    // cannot save the picture and starts nothing.
    Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);

    click(activity, R.id.iv_share);
    assertEquals("图片保存失败", ShadowToast.getTextOfLatestToast());
    assertNull(shadowOf(activity).getNextStartedActivity());
  }

  @Test
  public void saveAsksToWriteAndShareOffersTheTranslatedPictureFromTheGallery() throws Exception {
    PictureTranslateActivity activity = start();
    shoot(activity, picture(true, 10));
    await(() -> activity.imageTranslator.translatedBitmap != null);

    // Save asks for write permission through the permission library's BridgeActivity. The result
    // is delivered by hand, with 0 being PackageManager.PERMISSION_GRANTED.
    click(activity, R.id.tv_save);
    ShadowActivity shadow = shadowOf(activity);
    await(() -> shadow.peekNextStartedActivity() != null);
    Intent ask = shadow.getNextStartedActivity();
    assertEquals(BridgeActivity.class.getName(), ask.getComponent().getClassName());
    assertArrayEquals(new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"}, ask.getStringArrayExtra("KEY_PERMISSIONS"));
    shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
    BridgeActivity bridge = Robolectric.buildActivity(BridgeActivity.class, ask).setup().get();
    bridge.onRequestPermissionsResult(1, ask.getStringArrayExtra("KEY_PERMISSIONS"), new int[] {0});
    await(() -> "图片已保存到相册".equals(ShadowToast.getTextOfLatestToast()));
    List<ShadowContentResolver.InsertStatement> inserts = shadowOf(activity.getContentResolver()).getInsertStatements();
    // The save inserts into the external images collection.
    assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, inserts.get(0).getUri());

    click(activity, R.id.iv_share);
    Intent chooser = shadow.getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    assertEquals("分享到", chooser.getStringExtra(Intent.EXTRA_TITLE));
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, send.getAction());
    // Share saves the picture again before sending, which makes two inserts in all. The stream it
    // sends is a Uri under that collection.
    assertEquals(2, inserts.size());
    assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM).toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString()));
  }

  @Test
  public void flashTurnsTheTorchOnAndOffWithItsIcon() {
    PictureTranslateActivity activity = start();
    click(activity, R.id.iv_flash);
    // The torch mode is set on the camera's parameters, and the icon follows it.
    assertEquals("torch", activity.cameraController.camera.getParameters().getFlashMode());
    assertEquals(R.mipmap.ic_light_on, shadowOf(activity.ivFlash.getDrawable()).getCreatedFromResId());
    click(activity, R.id.iv_flash);
    assertEquals("off", activity.cameraController.camera.getParameters().getFlashMode());
    assertEquals(R.mipmap.ic_light_off, shadowOf(activity.ivFlash.getDrawable()).getCreatedFromResId());
  }

  @Test
  public void swappedOrPickedLanguagesAreKeptAndTheLastPictureIsTranslatedAgain() throws Exception {
    PictureTranslateActivity activity = start();
    shoot(activity, picture(true, 10));
    await(() -> activity.imageTranslator.translatedBitmap != null);
    assertEquals("[zh-CN] line 1", activity.imageTranslator.lines.get(0).translation);

    click(activity, R.id.iv_exchange);
    // The swap is saved to slot 3, so a fresh repository reads zh-CN as the source.
    assertEquals("zh-CN", new LanguageRepository().selectedLanguages.get(3).src.language);
    assertEquals(LanguageRepository.instance.selectedLanguages.get(3).target.name, activity.tvTo.getText().toString());

    click(activity, R.id.tv_to);
    ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
    // Slot 3 belongs to the picture screen and is separate from the main screen's slot 1.
    assertEquals(3, request.intent.getIntExtra("intent_translation_type", 0));
    LanguageSelectActivity select = Robolectric.buildActivity(LanguageSelectActivity.class, request.intent).setup().get();
    LanguageFragment page = (LanguageFragment) select.pagerAdapter.fragments[select.viewPager.getCurrentItem()];
    RecyclerView list = page.recyclerView; // the target page: tap the row of Japanese
    int position = 0;
    // Skips section rows and finds the first language row for ja.
    while (page.adapter.items.get(position).mode != 1 || !"ja".equals(page.adapter.items.get(position).language.language)) {
      position++;
    }
    list.scrollToPosition(position);
    // The RecyclerView needs a measure and a layout, or no holder is bound for the position.
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 1080, 1920);
    list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.rl_content).performClick();
    // Hands the picker's own result code back to the screen. The screen hides the old result at
    // once and translates the last picture again, this time into Japanese.
    shadowOf(activity).receiveResult(request.intent, shadowOf(select).getResultCode(), null);

    assertEquals(View.GONE, activity.imageTranslator.resultView.getVisibility());
    await(() -> activity.imageTranslator.translatedBitmap != null);
    assertEquals("[ja] line 1", activity.imageTranslator.lines.get(0).translation);
    assertEquals(LanguageRepository.instance.selectedLanguages.get(3).target.name, activity.tvTo.getText().toString());
  }

  @Test
  public void backClosesAShownResultAndRestartsThePreviewThenLeaves() throws Exception {
    PictureTranslateActivity activity = start();
    shoot(activity, picture(true, 10));
    await(() -> activity.imageTranslator.translatedBitmap != null);
    // With the preview stopped, the first back has to restart it.
    activity.cameraController.camera.stopPreview(); // as takePicture leaves it

    // The first back only closes the result and clears the bitmap. The second back leaves the
    // screen.
    activity.onBackPressed();
    assertEquals(View.GONE, activity.imageTranslator.resultView.getVisibility());
    assertEquals(View.GONE, activity.imageTranslator.resultActions.getVisibility());
    assertNull(activity.imageTranslator.translatedBitmap);
    assertTrue(shadowOf(activity.cameraController.camera).isPreviewing());
    assertFalse(activity.isFinishing());

    activity.onBackPressed();
    assertTrue(activity.isFinishing());
  }

  @Test
  public void aGalleryPictureIsTurnedByItsExifOrientation() throws Exception {
    PictureTranslateActivity activity = start();
    byte[] jpeg = picture(false, 20);
    // an APP1 segment right after the JPEG's start: Exif, big-endian TIFF, one entry Orientation (0x0112) = 6
    byte[] exif = {(byte) 0xff, (byte) 0xe1, 0, 34, 'E', 'x', 'i', 'f', 0, 0, 'M', 'M', 0, 42, 0, 0, 0, 8,
        0, 1, 1, 0x12, 0, 3, 0, 0, 0, 1, 0, 6, 0, 0, 0, 0, 0, 0};
    ByteArrayOutputStream tagged = new ByteArrayOutputStream();
    // The segment goes right after the JPEG's two start bytes, ahead of the JPEG's own segments.
    tagged.write(jpeg, 0, 2);
    tagged.write(exif);
    tagged.write(jpeg, 2, jpeg.length - 2);
    pick(activity, tagged.toByteArray());
    await(() -> activity.imageTranslator.resultView.getVisibility() == View.VISIBLE);

    Bitmap turned = activity.imageTranslator.lastBitmap;
    // The expected size shows the 200x120 picture turned to 120x200.
    assertEquals(120, turned.getWidth());
    assertEquals(200, turned.getHeight());
    // the band of rows 20-39 is now the band of columns 80-99 (turned clockwise)
    assertTrue(Color.red(turned.getPixel(90, 100)) < 64);
    assertTrue(Color.red(turned.getPixel(30, 100)) > 192);
  }
}
