/*
 * Adapts DownloadListener callbacks to the speech synthesizer listener for a single download,
 * passing a fixed sequence number of 1 and the same requestId with each result or error.
 */
package app.speech.download;

import com.youdao.speechsynthesizer.online.TTSErrorCode;
import com.youdao.speechsynthesizer.online.TTSResult;
import com.youdao.speechsynthesizer.online.YoudaoSpeechSynthesizerListener;

import app.util.AppUtils;

/**
 * 无序监听器适配。
 *
 */
public final class SimpleListenerAdapter implements AudioDownloader.DownloadListener {
  public final YoudaoSpeechSynthesizerListener listener;
  public final String requestId;

  public SimpleListenerAdapter(YoudaoSpeechSynthesizerListener listener, String requestId) {
    this.listener = listener;
    this.requestId = requestId;
  }

  @Override
  public void onError(String url, int errorCode, String tag) {
    // The raw code, taken from the server's JSON or from a TTSErrorCode, is converted back to a
    // TTSErrorCode by AppUtils.toTtsError before reporting.
    TTSErrorCode error = AppUtils.toTtsError(errorCode);
    if (listener != null) {
      listener.onError(error, tag, 1, requestId);
    }
  }

  @Override
  public void onResult(String url, String filePath, String tag) {
    TTSResult result = new TTSResult();
    result.setSpeechUrl(url);
    result.setInput(tag);
    result.setSpeechFilePath(filePath);
    result.setErrorCode(0);

    if (listener != null) {
      listener.onResult(result, tag, 1, requestId);
    }
  }
}
