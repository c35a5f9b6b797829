/*
 * Youdao's stand-ins behind StandInServer: streaming speech recognition + translation (a websocket) and online TTS.
 * Both read their query as the SDK sends it: DES/CBC over the parameters, Base64, with the SDK's placeholder key.
 * Recognition is not done: each audio frame is answered with a partial result telling how much audio came so far
 * ("[from] N ms of audio", translated as the other stand-ins do), the end frame with the final result, then a close.
 */
package standin;

import java.nio.charset.StandardCharsets;
import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;
import com.google.gson.JsonObject;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import okio.ByteString;

final class Youdao {
  /** The TTS query's key and IV: com.youdao.sdk.ydtranslate.TranslateSdk.signKey(), a placeholder. */
  static final String TTS_KEY = "YOUR_KEY";
  /** The recognition query's key and IV: app.asr.engine.StreamAsrEngine.buildUrl(), placeholders. */
  static final String ASR_KEY = "YOUR_KEY";
  static final String ASR_IV = "YOUR_IV_";

  private Youdao() {}

  static MockResponse answer(RecordedRequest request) throws Exception {
    String path = request.getRequestUrl().encodedPath();
    if (path.startsWith("/ttsopenapi")) {
      String query = "1".equals(request.getRequestUrl().queryParameter("et"))
          ? new String(java.util.Base64.getDecoder().decode(request.getRequestUrl().queryParameter("s")), StandardCharsets.UTF_8)
          : decrypt(request.getRequestUrl().queryParameter("s"), TTS_KEY, TTS_KEY);
      String q = StandInServer.param(query, "q");
      if (!Services.notEmpty(q) || !Services.notEmpty(StandInServer.param(query, "sign"))) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody("{\"errorCode\":\"108\"}");
      }
      return new MockResponse().setHeader("Content-Type", "audio/wav").setBody(new Buffer().write(Services.tone(q)));
    }
    if (path.equals("/stream_speech_trans")) {
      String query;
      try {
        query = decrypt(request.getRequestUrl().queryParameter("s"), ASR_KEY, ASR_IV);
      } catch (Exception e) {
        query = null;
      }
      return new MockResponse().withWebSocketUpgrade(new Recognition(query));
    }
    return null;
  }

  /** One recognition stream: PCM16 frames (the first one a WAV file) and the end mark come in, JSON results go out. */
  private static final class Recognition extends WebSocketListener {
    private static final ByteString END = ByteString.encodeUtf8("{\"end\": \"true\"}");
    private final String query;
    private final boolean valid;
    private long pcmBytes;
    private boolean first = true;

    Recognition(String query) {
      this.query = query;
      boolean valid = query != null;
      for (String name : new String[] {"appKey", "from", "to", "sign", "salt", "curtime"}) {
        valid &= Services.notEmpty(StandInServer.param(query, name));
      }
      this.valid = valid;
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
      if (!valid) {
        webSocket.send("{\"errorCode\":\"108\"}");
        webSocket.close(1000, "bad query");
      }
    }

    @Override
    public void onMessage(WebSocket webSocket, ByteString bytes) {
      if (!valid) {
        return;
      }
      boolean end = bytes.equals(END);
      if (!end) {
        pcmBytes += bytes.size() - (first && bytes.startsWith(ByteString.encodeUtf8("RIFF")) ? 44 : 0);
        first = false;
      }
      String rate = StandInServer.param(query, "rate");
      String context = "[" + StandInServer.param(query, "from") + "] "
          + pcmBytes * 1000 / (2 * (Services.notEmpty(rate) ? Integer.parseInt(rate) : 16000)) + " ms of audio";
      JsonObject result = new JsonObject();
      result.addProperty("context", context);
      result.addProperty("tranContent", Services.translate(context, StandInServer.param(query, "to")));
      result.addProperty("partial", !end);
      JsonObject answer = new JsonObject();
      answer.addProperty("errorCode", "0");
      answer.add("result", result);
      webSocket.send(answer.toString());
      if (end) {
        webSocket.close(1000, "end");
      }
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
      webSocket.close(1000, null);
    }
  }

  /** DES/CBC/PKCS5 of Base64 text, as the SDK encrypts its queries. */
  static String decrypt(String base64, String key, String iv) throws Exception {
    Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
    cipher.init(Cipher.DECRYPT_MODE,
        SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes(StandardCharsets.UTF_8))),
        new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
    return new String(cipher.doFinal(java.util.Base64.getDecoder().decode(base64)), StandardCharsets.UTF_8);
  }
}
