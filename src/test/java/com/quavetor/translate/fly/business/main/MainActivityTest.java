/*
 * Exercises the main translate screen against standIn: typing, translating, copying, swapping, the
 * pro gate and purchase, the keyboard, playback and back navigation. The screen moves between
 * PAGE_DEFAULT, PAGE_INPUT and PAGE_TRANSLATION, and most checks read currentPage and view
 * visibility after a tap. Every tap goes through tap(), which idles the main looper so that the
 * next click counts. Network answers arrive on other threads, so results are awaited. As the
 * assertions show, a translation comes back as the source text prefixed with the target code in
 * brackets.
 */
package com.quavetor.translate.fly.business.main;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import app.account.AccountManager;
import app.voice.chat.PlayerHolder;
import com.quavetor.translate.fly.AppTestBase;
import com.quavetor.translate.fly.R;
import com.quavetor.translate.fly.business.language.LanguageRepository;
import com.quavetor.translate.fly.business.language.SelectedLanguageEntity;
import com.quavetor.translate.fly.business.picture.PictureTranslateActivity;
import com.quavetor.translate.fly.business.pro.ProIntroduceActivity;
import com.quavetor.translate.fly.business.pro.ProPayDoneActivity;
import com.quavetor.translate.fly.business.setting.SettingActivity;
import com.quavetor.translate.fly.business.sync.SyncTranslateActivity;
import com.quavetor.translate.fly.wxapi.FakeWeChat;
import java.time.Duration;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import static com.quavetor.translate.fly.business.main.MainActivity.PageID.PAGE_DEFAULT;
import static com.quavetor.translate.fly.business.main.MainActivity.PageID.PAGE_INPUT;
import static com.quavetor.translate.fly.business.main.MainActivity.PageID.PAGE_TRANSLATION;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTestBase {

  /**
   * Removes the handlers that the purchase and failed-reply tests install, so that later tests get
   * the default answers.
   */
  @After
  public void payBackendToTheStandIn() {
    standIn.route("pay.example", null);
    standIn.route("translation.googleapis.com", null);
  }

  private MainActivity open() {
    return Robolectric.buildActivity(MainActivity.class).setup().get();
  }

  /** Clicks a view and lets ButterKnife's debounce reset, so that the next click counts. */
  private static void tap(View view) {
    view.performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  /**
   * Opens the input page from the default page's text, types, translates and waits for the
   * translation page. Tests that need a finished translation use it.
   */
  private MainActivity translated(String text) throws Exception {
    MainActivity main = open();
    tap(main.tvFromText2);
    main.etFromText.setText(text);
    tap(main.findViewById(R.id.tv_translate));
    await(() -> main.currentPage == PAGE_TRANSLATION);
    return main;
  }

  /** Types the text on the input page and leaves it with the hide-keyboard button: the text stays pending on the default page. */
  private MainActivity pending(String text) {
    // The text is left pending in tvFromText2 on the default page, so the test's next tap on
    // tvFromText2 carries it back into the editor.
    MainActivity main = open();
    tap(main.tvFromText2);
    main.etFromText.setText(text);
    tap(main.findViewById(R.id.iv_hide_soft_input));
    return main;
  }

  private long translateRequests() {
    // The '?' right after the path counts only translate calls and leaves out the language-list
    // request.
    return standIn.log.stream().filter(line -> line.startsWith("translation.googleapis.com /language/translate/v2?")).count();
  }

  @Test
  public void typedTextComesBackTranslatedOnTheTranslationPage() throws Exception {
    MainActivity main = translated("你好");

    // en is the starting target, so the reply carries [en].
    assertEquals("[en] 你好", main.tvToText.getText().toString());
    assertEquals("你好", main.tvFromText1.getText().toString());
    assertEquals(View.VISIBLE, main.viewTranslationPage.getVisibility());
    assertEquals(View.GONE, main.viewInputPage.getVisibility());
    assertEquals(View.VISIBLE, main.pvvPlayVoice.getVisibility());
  }

  @Test
  public void emptyAndOverlongInputAreRefusedWithoutARequest() throws Exception {
    MainActivity main = open();
    // On a fresh screen the input is empty, so this tap is refused with a toast and no request is
    // made.
    tap(main.findViewById(R.id.tv_translate));
    assertEquals("输入不能为空", ShadowToast.getTextOfLatestToast());

    // 501 characters is one over the limit. The screen refuses it without a request and stays on
    // the default page.
    main.etFromText.setText("a".repeat(501));
    tap(main.findViewById(R.id.tv_translate));
    assertEquals("翻译失败", ShadowToast.getTextOfLatestToast());
    assertEquals(PAGE_DEFAULT, main.currentPage);
    assertEquals(0, translateRequests());

    // 500 characters is accepted and makes exactly one request.
    main.etFromText.setText("a".repeat(500));
    tap(main.findViewById(R.id.tv_translate));
    await(() -> main.currentPage == PAGE_TRANSLATION);
    assertEquals(1, translateRequests());
  }

  @Test
  public void aReplyWithoutATranslationShowsAFailureAndStaysOnTheInputPage() throws Exception {
    // Every translate call gets a body whose data holds no translations, and the screen treats
    // that as a failure.
    standIn.route("translation.googleapis.com", new Dispatcher() {
      @Override public MockResponse dispatch(RecordedRequest request) {
        return new MockResponse().setBody("{\"data\":{}}");
      }
    });
    MainActivity main = open();
    tap(main.tvFromText2);
    main.etFromText.setText("你好");
    tap(main.findViewById(R.id.tv_translate));
    // The toast comes after the network answer, so it is awaited.
    await(() -> "翻译失败".equals(ShadowToast.getTextOfLatestToast()));

    // The failure returns the screen to the input page and closes the loading dialog.
    assertEquals(PAGE_INPUT, main.currentPage);
    assertFalse(main.loadingDialog.isShowing());
  }

  @Test
  public void copyPutsTheTranslationOnTheClipboard() throws Exception {
    MainActivity main = translated("早上好");
    tap(main.findViewById(R.id.iv_copy));

    ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
    assertEquals("[en] 早上好", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    assertEquals("文本已复制", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void swapExchangesTheLanguagesAndSavesThem() {
    MainActivity main = open();
    String from = main.tvFrom.getText().toString();
    String to = main.tvTo.getText().toString();
    // The swap is saved to slot 1: a fresh repository reads en as the source and zh-CN as the
    // target, the reverse of the start.
    tap(main.findViewById(R.id.iv_exchange));

    assertEquals(to, main.tvFrom.getText().toString());
    assertEquals(from, main.tvTo.getText().toString());
    SelectedLanguageEntity saved = new LanguageRepository().selectedLanguages.get(1);
    assertEquals("en", saved.src.language);
    assertEquals("zh-CN", saved.target.language);
  }

  @Test
  public void withoutVipTheProTilesAndTheBadgeOpenTheProIntro() {
    MainActivity main = open();
    assertEquals(View.VISIBLE, main.ivProGuide.getVisibility());
    // Each pair is a gated view and the EXTRA_FROM code that the intro should receive, e.g. the
    // picture tile sends 4.
    int[][] gates = {{R.id.ll_voice, 2}, {R.id.ll_picture, 4}, {R.id.ll_sync, 5}, {R.id.iv_pro_guide, 3}};
    for (int[] gate : gates) {
      tap(main.findViewById(gate[0]));
      // getNextStartedActivity takes the intent off the queue, so each turn of the loop sees only
      // its own tap.
      Intent intro = shadowOf(main).getNextStartedActivity();
      assertEquals(ProIntroduceActivity.class.getName(), intro.getComponent().getClassName());
      assertEquals(gate[1], intro.getIntExtra(ProIntroduceActivity.EXTRA_FROM, 0));
    }
  }

  @Test
  public void aVipFromAPaidPurchaseIsOfferedBindingAndOpensThePictureAndSyncScreens() throws Exception {
    // FakeWeChat is installed before paying. The app's intent is checked by its package below, and
    // replyToPayment later sends back the payment result.
    FakeWeChat.install();
    MainActivity main = open();
    tap(main.findViewById(R.id.ll_picture));
    ProIntroduceActivity intro = Robolectric.buildActivity(ProIntroduceActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    tap(intro.findViewById(R.id.btn_to_pay));
    // Paying starts the payment app asynchronously, and the intent lands on the application's
    // shadow, not the activity's.
    await(() -> shadowOf(app).peekNextStartedActivity() != null);
    assertEquals("com.tencent.mm", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
    // After payment, the pay host answers the order query with a successful trade for user U1 and
    // term 3, which the app then holds as VIP.
    standIn.route("pay.example", new Dispatcher() {
      @Override
      public MockResponse dispatch(RecordedRequest request) {
        return new MockResponse().setBody("{\"error\":{\"returnCode\":0},\"data\":{\"userID\":\"U1\",\"tradeState\":\"SUCCESS\","
            + "\"term\":3,\"paySuccessDate\":0,\"vipTips\":\"\"}}");
      }
    });
    // The reply with code 0 leads to the order query above and to the VIP state checked below.
    FakeWeChat.replyToPayment(0);
    await(() -> {
      // idleFor also advances the looper's clock, so tasks posted with a delay can run while the
      // intro closes.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      return intro.isFinishing();
    });
    assertTrue(AccountManager.getInstance().isVip());
    assertEquals(ProPayDoneActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());

    MainActivity vip = open();
    assertEquals(View.GONE, vip.ivProGuide.getVisibility());
    // A VIP opening the main screen is shown the binding dialog. Its right button closes it and
    // starts the authorization request with the state translate_wx_flg.
    Dialog bind = ShadowDialog.getLatestDialog();
    assertTrue(bind.isShowing());
    tap(bind.findViewById(R.id.tv_right_btn));
    assertFalse(bind.isShowing());
    assertEquals("translate_wx_flg", shadowOf(app).getNextStartedActivity().getStringExtra("_wxapi_sendauth_req_state"));

    // The picture and sync tiles check these permissions first. Once they are granted, the tiles
    // open their screens asynchronously, hence the awaits.
    shadowOf(app).grantPermissions("android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA");
    tap(vip.findViewById(R.id.ll_picture));
    await(() -> shadowOf(vip).peekNextStartedActivity() != null);
    assertEquals(PictureTranslateActivity.class.getName(), shadowOf(vip).getNextStartedActivity().getComponent().getClassName());
    tap(vip.findViewById(R.id.ll_sync));
    await(() -> shadowOf(vip).peekNextStartedActivity() != null);
    assertEquals(SyncTranslateActivity.class.getName(), shadowOf(vip).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void hideKeyboardKeepsNewTextPendingOnTheDefaultPageAndGoesBackToAnUneditedTranslation() throws Exception {
    MainActivity main = open();
    tap(main.tvFromText2);
    InputMethodManager keyboard = main.getSystemService(InputMethodManager.class);
    assertTrue(shadowOf(keyboard).isSoftInputVisible());
    main.etFromText.setText("晚安");
    // Hiding the keyboard with new text returns to the default page, moves the text into
    // tvFromText2 and leaves the editor empty.
    tap(main.findViewById(R.id.iv_hide_soft_input));
    assertFalse(shadowOf(keyboard).isSoftInputVisible());
    assertEquals(PAGE_DEFAULT, main.currentPage);
    assertEquals("晚安", main.tvFromText2.getText().toString());
    assertEquals("", main.etFromText.getText().toString());

    tap(main.tvFromText2);
    tap(main.findViewById(R.id.tv_translate));
    await(() -> main.currentPage == PAGE_TRANSLATION);
    // Reopening the input from the translation page refills the editor with the translated text.
    // Hiding the keyboard without an edit goes back to the translation page.
    tap(main.findViewById(R.id.rl_from_text));
    assertEquals("晚安", main.etFromText.getText().toString());
    tap(main.findViewById(R.id.iv_hide_soft_input));
    assertEquals(PAGE_TRANSLATION, main.currentPage);
    assertFalse(shadowOf(keyboard).isSoftInputVisible());
  }

  @Test
  public void clearAllEmptiesTheInputAndClearStopsPlaybackAndReturnsToAnEmptyDefaultPage() throws Exception {
    MainActivity main = pending("晚安");
    tap(main.tvFromText2);
    // Clear all empties both the editor and the pending text but stays on the input page.
    tap(main.findViewById(R.id.tv_clear_all));
    assertEquals("", main.etFromText.getText().toString());
    assertEquals("", main.tvFromText2.getText().toString());
    assertEquals(PAGE_INPUT, main.currentPage);

    // Every media source reports a 500 ms duration and no preparation delay, so playback can
    // start. player is reset so that the await sees only the player this tap creates.
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
    PlayerHolder.player = null;
    MainActivity translated = pending("晚安");
    tap(translated.tvFromText2);
    tap(translated.findViewById(R.id.tv_translate));
    await(() -> translated.currentPage == PAGE_TRANSLATION);
    tap(translated.pvvPlayVoice);
    await(() -> PlayerHolder.player != null && shadowOf(PlayerHolder.player).getState() == ShadowMediaPlayer.State.STARTED);
    // Clear on the translation page stops the player and returns to an empty default page.
    tap(translated.findViewById(R.id.iv_clear));
    assertEquals(PAGE_DEFAULT, translated.currentPage);
    assertEquals(View.VISIBLE, translated.viewDefaultPage.getVisibility());
    assertEquals(View.GONE, translated.viewTranslationPage.getVisibility());
    assertEquals("", translated.tvFromText2.getText().toString());
    assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(PlayerHolder.player).getState());
  }

  @Test
  public void theFoldButtonShowsTheWholeSourceTextAndFoldsItBackToFourLines() throws Exception {
    MainActivity main = translated("晚安");
    // The source text starts folded to four lines. Unfolding removes the limit and flips the icon.
    assertEquals(4, main.tvFromText1.getMaxLines());
    tap(main.ivShortenButton);
    assertEquals(Integer.MAX_VALUE, main.tvFromText1.getMaxLines());
    assertEquals(R.mipmap.ic_fold_up, shadowOf(main.ivShortenButton.getDrawable()).getCreatedFromResId());
    tap(main.ivShortenButton);
    assertEquals(4, main.tvFromText1.getMaxLines());
    assertEquals(R.mipmap.ic_fold_down, shadowOf(main.ivShortenButton.getDrawable()).getCreatedFromResId());
  }

  @Test
  public void fullScreenShowsTheTranslationAndItsExitButtonClosesIt() throws Exception {
    MainActivity main = translated("晚安");
    tap(main.findViewById(R.id.iv_full_screen));
    Intent intent = shadowOf(main).getNextStartedActivity();
    // The full-screen intent is built into its own activity, which shows the same translated text.
    FullScreenActivity full = Robolectric.buildActivity(FullScreenActivity.class, intent).setup().get();
    assertEquals("[en] 晚安", ((TextView) full.findViewById(R.id.rsy_tv_text)).getText().toString());
    full.findViewById(R.id.rsy_iv_exit_full_screen).performClick();
    assertTrue(full.isFinishing());
  }

  @Test
  public void backLeavesTheInputPageForThePageBeforeItAndOnTheDefaultPageOpensSettings() throws Exception {
    MainActivity main = translated("晚安");
    // When the input is opened from the translation page, back returns to the translation page.
    tap(main.findViewById(R.id.rl_from_text));
    tap(main.ivBack);
    assertEquals(PAGE_TRANSLATION, main.currentPage);

    main = open();
    tap(main.tvFromText2);
    // When the input is opened from the default page, back returns there and starts nothing. Only
    // a back on the default page itself opens settings.
    tap(main.ivBack);
    assertEquals(PAGE_DEFAULT, main.currentPage);
    assertNull(shadowOf(main).getNextStartedActivity());
    tap(main.ivBack);
    assertEquals(SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
  }
}
