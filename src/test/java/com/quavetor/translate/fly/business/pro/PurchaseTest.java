/*
 * Exercises the paid upgrade flow of ProPaymentActivity against FakeWeChat and the standIn
 * server's pay host. Tapping a plan creates an order and hands it to WeChat. The WeChat reply then
 * starts polling of getPayResult, and the backend answer decides between VIP with the done screen,
 * an unpaid message, a failure message, or a refusal. Tests install FakeWeChat only where WeChat
 * should exist, replace the pay host's answers through payAnswers, and advance the main looper so
 * delayed polls run. The file also checks the tips links and that ProPayDoneActivity only exits
 * toward MainActivity.
 */
package com.quavetor.translate.fly.business.pro;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import app.account.AccountManager;
import app.account.wx.WxAuthHelper;
import com.quavetor.translate.fly.AppTestBase;
import com.quavetor.translate.fly.R;
import com.quavetor.translate.fly.base.webview.BrowserActivity;
import com.quavetor.translate.fly.business.main.MainActivity;
import com.quavetor.translate.fly.business.setting.SettingActivity;
import com.quavetor.translate.fly.wxapi.FakeWeChat;
import java.time.Duration;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PurchaseTest extends AppTestBase {

  @Before
  public void noPaymentPending() {
    // Clears a pay listener left on the shared WxAuthHelper singleton by an earlier test, so that
    // listener cannot receive this test's payment replies.
    WxAuthHelper.INSTANCE.payListener = null;
  }

  @After
  public void payBackendToTheStandIn() {
    // Routing with null drops the dispatcher set by payAnswers, so the next test does not inherit
    // its fixed body.
    standIn.route("pay.example", null);
  }

  /** The pay host answers every request with this body. */
  private void payAnswers(String body) {
    standIn.route("pay.example", new Dispatcher() {
      @Override
      public MockResponse dispatch(RecordedRequest request) {
        // The body ignores the request path, so createOrder and getPayResult both get it once it
        // is set. Calling this after buy therefore changes only the polled result, while calling
        // it before buy makes the order creation itself get this answer.
        return new MockResponse().setBody(body);
      }
    });
  }

  /** Taps a buy view and waits until the order has been handed to WeChat (or refused with a toast). */
  private void buy(Activity screen, int viewId) throws Exception {
    screen.findViewById(viewId).performClick();
    // peekNextStartedActivity leaves the intent queued, so callers can still read and consume it
    // with getNextStartedActivity afterwards.
    await(() -> shadowOf(app).peekNextStartedActivity() != null || ShadowToast.getTextOfLatestToast() != null);
  }

  /** Lets the pay result polling run (it is posted a second later, and again after each unclear answer). */
  private void awaitPolling(java.util.function.BooleanSupplier done) throws Exception {
    // Each step moves the looper clock 100 ms so delayed poll tasks fall due, then checks the
    // condition. The await repeats this until the condition holds.
    await(() -> {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      return done.getAsBoolean();
    });
  }

  private long queries() {
    // Counts getPayResult requests recorded in the standIn log, which is how many times the pay
    // result has been polled.
    return standIn.log.stream().filter(line -> line.endsWith("/getPayResult")).count();
  }

  @Test
  public void aPaidYearPlanMakesTheUserVipAndOpensTheDoneScreen() throws Exception {
    FakeWeChat.install();
    ProPaymentActivity screen = Robolectric.buildActivity(ProPaymentActivity.class).setup().get();
    buy(screen, R.id.ll_year);
    // The order reaches WeChat as a started activity in WeChat's package. Reading it here also
    // removes it from the app-level queue.
    assertEquals("com.tencent.mm", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
    assertTrue(standIn.log.contains("pay.example //transfer/api/pay/createOrder"));
    // One year ahead in epoch seconds: current milliseconds / 1000 + 365 × 86400, which adds
    // 31,536,000 seconds. This keeps the year plan valid when VIP is checked.
    long paidUntil = System.currentTimeMillis() / 1000 + 365 * 86400; // the backend gives seconds
    payAnswers("{\"error\":{\"returnCode\":0},\"data\":{\"userID\":\"U1\",\"tradeState\":\"SUCCESS\",\"term\":1,"
        + "\"paySuccessDate\":" + paidUntil + ",\"vipTips\":\"\"}}");
    // Reply code 0 is a successful payment in WeChat, and it sets off the result polling that
    // reads the SUCCESS answer above.
    FakeWeChat.replyToPayment(0);
    awaitPolling(() -> screen.isFinishing());

    assertTrue(AccountManager.getInstance().isVip());
    // Reads the screen's own shadow, separate from the app-level queue already consumed for the
    // WeChat intent.
    assertEquals(ProPayDoneActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    // A settings screen opened afterwards must reflect the new VIP state in its description and
    // hide the go-to-pay entry.
    SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
    assertEquals("您是VIP会员", settings.tvTopDes.getText().toString());
    assertEquals(View.GONE, settings.flGotoPay.getVisibility());
  }

  @Test
  public void anUnpaidOrderIsReportedAndGivesNoVip() throws Exception {
    FakeWeChat.install();
    ProPaymentActivity screen = Robolectric.buildActivity(ProPaymentActivity.class).setup().get();
    buy(screen, R.id.ll_month);
    FakeWeChat.replyToPayment(0);
    awaitPolling(() -> ShadowToast.getTextOfLatestToast() != null);

    assertEquals("未支付", ShadowToast.getTextOfLatestToast());
    // One query only: the not-paid answer ends polling at once and leaves the payment screen open.
    assertEquals(1, queries());
    assertFalse(AccountManager.getInstance().isVip());
    assertFalse(screen.isFinishing());
  }

  @Test
  public void aRefusedOrderACancelledPaymentAndMissingWeChatEachSaySo() throws Exception {
    // FakeWeChat is not installed yet, so the first buy must stop at the install-WeChat toast
    // without starting anything.
    ProPaymentActivity screen = Robolectric.buildActivity(ProPaymentActivity.class).setup().get();
    buy(screen, R.id.ll_year);
    assertEquals("您还未安装微信，请先安装微信", ShadowToast.getTextOfLatestToast());

    FakeWeChat.install();
    // Clearing toasts makes buy's await wait for a new event rather than returning on the previous
    // toast.
    ShadowToast.reset();
    buy(screen, R.id.ll_year);
    // Consumes this buy's WeChat intent, so the later assertNull sees only what the refused order
    // would start.
    shadowOf(app).getNextStartedActivity();
    // Reply code -2 is a cancelled payment. The toast is checked right away, with no looper
    // advance.
    FakeWeChat.replyToPayment(-2);
    assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());

    // Set before buying, so createOrder itself gets the error, and its returnUserMessage must be
    // shown as the toast.
    payAnswers("{\"error\":{\"returnCode\":1001,\"returnUserMessage\":\"套餐已下架\"}}");
    ShadowToast.reset();
    buy(screen, R.id.ll_forever);
    assertEquals("套餐已下架", ShadowToast.getTextOfLatestToast());
    assertNull(shadowOf(app).getNextStartedActivity());
    assertFalse(AccountManager.getInstance().isVip());
  }

  @Test
  public void paymentFailsWhenNoQueryGetsAnAnswer() throws Exception {
    FakeWeChat.install();
    ProPaymentActivity screen = Robolectric.buildActivity(ProPaymentActivity.class).setup().get();
    buy(screen, R.id.ll_forever);
    payAnswers("{\"error\":{\"returnCode\":1002,\"returnUserMessage\":\"订单不存在\"}}");
    FakeWeChat.replyToPayment(0);
    awaitPolling(() -> ShadowToast.getTextOfLatestToast() != null);

    assertEquals("支付失败，未查询到支付状态", ShadowToast.getTextOfLatestToast());
    // Six queries: the backend keeps answering with an error, and after the sixth poll the flow
    // gives up with the failure toast.
    assertEquals(6, queries());
    assertFalse(AccountManager.getInstance().isVip());
  }

  @Test
  public void thePaymentTipsLinkTheTermsAndThePrivacyPolicy() {
    ProPaymentActivity screen = Robolectric.buildActivity(ProPaymentActivity.class).setup().get();
    Spanned tips = (Spanned) screen.tvTips.getText();
    // The loop expects the two spans in text order, terms first and privacy second, matching urls
    // by index.
    ClickableSpan[] links = tips.getSpans(0, tips.length(), ClickableSpan.class);
    assertEquals(2, links.length);
    String[] urls = {"https://www.legal-pages.example/service.html", "https://www.legal-pages.example/privacy.html"};
    for (int i = 0; i < 2; i++) {
      links[i].onClick(screen.tvTips);
      Intent browser = shadowOf(screen).getNextStartedActivity();
      assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
      assertEquals(urls[i], browser.getStringExtra("extra_url"));
    }
  }

  @Test
  public void theDoneScreenLeavesOnlyForTheMainScreen() {
    ProPayDoneActivity done = Robolectric.buildActivity(ProPayDoneActivity.class).setup().get();
    // Back is ignored on the done screen: it stays open.
    done.onBackPressed();
    assertFalse(done.isFinishing());
    // Each exit view is tried on a fresh instance. Idling the looper lets any posted click work
    // finish before the started intent is read.
    for (int id : new int[] {R.id.btn_done, R.id.iv_close}) {
      done = Robolectric.buildActivity(ProPayDoneActivity.class).setup().get();
      done.findViewById(id).performClick();
      shadowOf(Looper.getMainLooper()).idle();
      assertEquals(MainActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
      assertTrue(done.isFinishing());
    }
  }
}
