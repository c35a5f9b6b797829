/*
 * Exercises YoudaoSpeechSynthesizer.synthesizeAndCache against the HTTP routes behind standIn. The
 * synthesize helper grants storage, points the synthesizer at a new temporary directory, and
 * collects each listener callback, whether a result or an error code, into outcomes. It waits for
 * the first outcome and joins any AudioDownloader download threads before asserting that exactly
 * one outcome arrived. One test checks the WAV file that is downloaded and the request that was
 * sent; the other maps an errorCode reply to its TTSErrorCode.
 */
package com.youdao.speechsynthesizer.online;

import app.speech.download.AudioDownloader;
import com.quavetor.translate.fly.AppTestBase;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Youdao online TTS: the request the stand-in decrypts, the downloaded file, and an error reply. */
public class YoudaoSpeechSynthesizerTest extends AppTestBase {
  /**
   * Listener callbacks write to this list and the test thread reads it, so it is a
   * CopyOnWriteArrayList.
   */
  private final List<Object> outcomes = new CopyOnWriteArrayList<>();

  /** Synthesizes the text into a fresh directory and waits for the download to end: one outcome, no more. */
  private Object synthesize(String text) throws Exception {
    shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
    // A new temporary directory on each call means no earlier file can be reused.
    String dir = Files.createTempDirectory("tts").toString() + "/";
    YoudaoSpeechSynthesizer.getInstance(new YoudaoSpeechSynthesizerParameters.Builder().filePath(dir).build())
        .synthesizeAndCache(text, new YoudaoSpeechSynthesizerListener() {
          @Override
          public void onResult(TTSResult result, String input, int sequence, String requestId) {
            outcomes.add(result);
          }

          @Override
          public void onError(TTSErrorCode errorCode, String input, int sequence, String requestId) {
            outcomes.add(errorCode);
          }
        }, "req1");
    await(() -> !outcomes.isEmpty());
    // Joining every DownloadThread ensures that a late second callback would land before the count
    // is checked.
    for (Thread thread : Thread.getAllStackTraces().keySet()) {
      if (thread instanceof AudioDownloader.DownloadThread) {
        thread.join();
      }
    }
    assertEquals(1, outcomes.size());
    return outcomes.get(0);
  }

  @Test
  public void synthesizeAndCacheReturnsTheDownloadedFilesPath() throws Exception {
    TTSResult result = (TTSResult) synthesize("hello");
    assertTrue(result.success());
    assertEquals("hello", result.getInput());
    File file = new File(result.getSpeechFilePath());
    assertTrue(file.getName().endsWith(".wav"));
    // The file must begin with a WAV "RIFF" header.
    assertEquals("RIFF", new String(Files.readAllBytes(file.toPath()), 0, 4, "US-ASCII"));
    // The last logged request is the TTS GET to openapi.youdao.com with its query.
    assertTrue(standIn.log.get(standIn.log.size() - 1).startsWith("openapi.youdao.com /ttsopenapi?s="));
  }

  @Test
  public void anErrorReplyIsReportedByItsCode() throws Exception {
    standIn.route("openapi.youdao.com", new Dispatcher() {
      @Override
      public MockResponse dispatch(RecordedRequest request) {
        // The route answers with a JSON error body in place of audio.
        return new MockResponse().setHeader("Content-Type", "application/json").setBody("{\"errorCode\":\"411\"}");
      }
    });
    try {
      assertEquals(TTSErrorCode.TTS_MAX_QUERY_COUNT_ERROR, synthesize("hello"));
    } finally {
      // Clearing the route restores the default handling for the tests that follow.
      standIn.route("openapi.youdao.com", null);
    }
  }
}
