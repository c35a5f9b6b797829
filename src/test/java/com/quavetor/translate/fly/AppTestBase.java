package com.quavetor.translate.fly;

import android.os.Looper;
import app.speech.microsoft.MicrosoftVoiceRepository;
import app.speech.microsoft.TranslateService;
import com.quavetor.translate.fly.business.language.LanguageRepository;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import standin.StandInServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the stand-in server answers the app's outside calls, and the app's own start-up
 * (MainApplication.onCreate) has loaded the language and voice lists from it. Robolectric builds the application
 * before any @Before runs and keeps static state between tests, so the lists are emptied and the start-up is run
 * again here, with the stand-in up, and the language selection is read again from the fresh preferences.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
  protected StandInServer standIn;
  protected MainApplication app;

  @Before
  public void startApp() throws Exception {
    standIn = StandInServer.start();
    standIn.log.clear();
    TranslateService.languageList.clear();
    TranslateService.voiceMap.clear();
    MicrosoftVoiceRepository.languages.clear();
    MicrosoftVoiceRepository.languagesByCode.clear();
    MicrosoftVoiceRepository.getInstance().voicesByLocale.clear();
    app = (MainApplication) RuntimeEnvironment.getApplication();
    app.onCreate();
    // Bugly's crash handler, installed by the start-up, would end the test JVM on a background thread's exception.
    Thread.setDefaultUncaughtExceptionHandler((thread, e) -> e.printStackTrace());
    await(() -> !TranslateService.languageList.isEmpty() && !TranslateService.voiceMap.isEmpty()
        && !MicrosoftVoiceRepository.languages.isEmpty() && !MicrosoftVoiceRepository.getInstance().voicesByLocale.isEmpty());
    LanguageRepository.instance = new LanguageRepository();
  }

  /** ButterKnife blocks clicks until a task of the main looper has run: let it run before the next test. */
  @After
  public void idleMainLooper() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Runs the main looper until the condition holds (network answers arrive on other threads). */
  public static void await(BooleanSupplier condition) throws InterruptedException {
    long end = System.currentTimeMillis() + 10_000;
    while (!condition.getAsBoolean()) {
      assertTrue("timed out", System.currentTimeMillis() < end);
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(10);
    }
  }
}
