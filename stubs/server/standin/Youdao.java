/*
 * Youdao's stand-ins behind StandInServer: streaming speech recognition + translation (a websocket) and online TTS.
 */
package standin;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

final class Youdao {
  private Youdao() {}

  static MockResponse answer(RecordedRequest request) {
    return null;
  }
}
