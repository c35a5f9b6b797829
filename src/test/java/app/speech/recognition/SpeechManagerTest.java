/*
 * Runs whole recognition turns through SpeechManager against whatever standIn routes for HOST,
 * with FakeMicrophone supplying audio. Before each test, the recognizer is attached to a fresh
 * activity, and each translation callback is collected into results. The tests cover a normal
 * turn, a server error followed by a working turn, and a refused connection that is retried.
 */
package app.speech.recognition;

import android.app.Activity;
import android.os.Looper;
import app.asr.engine.StreamAsrEngine;
import app.asr.network.WebSocketClient;
import com.quavetor.translate.fly.AppTestBase;
import com.youdao.ydasr.AsrManager;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SpeechManagerTest extends AppTestBase {
  private static final String HOST = "openapi.youdao.com";
  /** What reached TranslationListener.onResult: side|text|translation|isFinal. */
  private final List<String> results = new ArrayList<>();
  private SpeechManager speech;

  @Before
  public void attach() {
    FakeMicrophone.install();
    speech = SpeechManager.getInstance();
    speech.translationListener = (side, text, translation, isFinal) -> results.add(side + "|" + text + "|" + translation + "|" + isFinal);
    speech.selectRecognizer().attach(Robolectric.buildActivity(Activity.class).setup().get());
  }

  @After
  public void release() {
    // Routing null for HOST drops any dispatcher a test installed, before the microphone and
    // recognizer are released.
    standIn.route(HOST, null);
    FakeMicrophone.release();
  }

  private AsrManager manager() {
    return speech.localRecognizer.asrManager;
  }

  private WebSocketClient client() {
    return ((StreamAsrEngine) manager().mAsrEngine).webSocket;
  }

  private long recognitionRequests() {
    // Counts logged requests to the recognition endpoint, which lets the tests see a retry.
    return standIn.log.stream().filter(l -> l.startsWith(HOST + " /stream_speech_trans")).count();
  }

  @Test
  public void turnGivesPartialsThenTheFinalTextTranslatedToTheTargetAndTheServerCloseIsTakenCleanly() throws Exception {
    speech.start(1, "zh-CN", "en");
    await(() -> !results.isEmpty());
    // zh-CN goes out as zh-CHS, and the translation is the text prefixed with the target code, as
    // in 1|[zh-CHS] 320 ms of audio|[en] [zh-CHS] 320 ms of audio|false.
    assertTrue(results.get(0), results.get(0).matches("1\\|\\[zh-CHS] [1-9]\\d* ms of audio\\|\\[en] \\[zh-CHS] \\d+ ms of audio\\|false"));
    speech.stop();
    await(() -> results.get(results.size() - 1).endsWith("|true"));
    String[] last = results.get(results.size() - 1).split("\\|");
    assertEquals("[en] " + last[1], last[2]);
    // the server's close reaches the client's listeners, which drop themselves while being notified
    WebSocketClient client = client();
    await(() -> client.listeners == null);
  }

  @Test
  public void serverErrorEndsTheTurnAndTheNextTurnWorks() throws Exception {
    standIn.route(HOST, new Dispatcher() {
      @Override
      public MockResponse dispatch(RecordedRequest request) {
        return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
          @Override
          public void onOpen(WebSocket webSocket, Response response) {
            // Sends an errorCode other than 0 and then a normal close. The test expects the
            // session to end unconnected and with no result.
            webSocket.send("{\"errorCode\":\"303\"}");
            webSocket.close(1000, null);
          }
        });
      }
    });
    speech.start(1, "zh-CN", "en");
    await(() -> !manager().mHasStart);
    assertFalse(manager().isHasConnected);
    assertTrue(results.isEmpty());

    speech.stop();
    standIn.route(HOST, null);
    // A second turn on side 2 with the languages reversed shows that the manager works again after
    // the error.
    speech.start(2, "en", "zh-CN");
    await(() -> !results.isEmpty());
    assertTrue(results.get(0), results.get(0).startsWith("2|[en] "));
  }

  @Test
  public void refusedConnectionIsRetriedAndTheTurnGoesOn() throws Exception {
    standIn.route(HOST, new Dispatcher() {
      @Override
      public MockResponse dispatch(RecordedRequest request) {
        // Only the first request gets 503, because the route is reset before replying, so the
        // retry reaches normal handling.
        standIn.route(HOST, null);
        return new MockResponse().setResponseCode(503);
      }
    });
    speech.start(1, "zh-CN", "en");
    // the retry waits 500 ms on the main looper's clock
    await(() -> {
      // Moves the main looper's clock forward in 100 ms steps until the retry's second request is
      // logged.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      return recognitionRequests() == 2;
    });
    await(() -> !results.isEmpty());
    assertTrue(results.get(0), results.get(0).startsWith("1|[zh-CHS] "));
  }
}
