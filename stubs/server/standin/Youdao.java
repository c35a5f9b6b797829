/*
 * Youdao's stand-ins behind StandInServer: streaming speech recognition + translation (a websocket) and online TTS.
 * Both read their query as the SDK sends it: DES/CBC over the parameters, Base64, with the SDK's placeholder key.
 */
package standin;

import java.nio.charset.StandardCharsets;
import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

final class Youdao {
  /** The TTS query's key and IV: com.youdao.sdk.ydtranslate.TranslateSdk.signKey(), a placeholder. */
  static final String TTS_KEY = "YOUR_KEY";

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
    return null;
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
