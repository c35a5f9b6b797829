/*
 * Adapts DownloadListener callbacks to the speech synthesizer listener, numbering each callback
 * from a shared AtomicInteger. Downloaders sharing one counter thus report 1, 2, 3 and so on in
 * completion order, whatever order they started in.
 */
package app.speech.download;

import com.youdao.speechsynthesizer.online.TTSErrorCode;
import com.youdao.speechsynthesizer.online.TTSResult;
import com.youdao.speechsynthesizer.online.YoudaoSpeechSynthesizerListener;

import app.util.AppUtils;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 有序监听器适配。
 *
 */
public final class SequencedListenerAdapter implements AudioDownloader.DownloadListener {
  public final YoudaoSpeechSynthesizerListener listener;
  public final AtomicInteger sequence;
  public final String requestId;

  public SequencedListenerAdapter(YoudaoSpeechSynthesizerListener listener, AtomicInteger sequence, String requestId) {
    this.listener = listener;
    this.sequence = sequence;
    this.requestId = requestId;
  }

  @Override
  public void onError(String url, int errorCode, String tag) {
    TTSErrorCode error = AppUtils.toTtsError(errorCode);
    if (listener != null) {
      // The counter only advances when a listener is present; incrementAndGet keeps numbers unique
      // across download threads.
      int current = sequence.incrementAndGet();
      listener.onError(error, tag, current, requestId);
    }
  }

  @Override
  public void onResult(String url, String filePath, String tag) {
    TTSResult result = new TTSResult();
    result.setSpeechUrl(url);
    result.setInput(tag);
    result.setSpeechFilePath(filePath);
    // Error code 0 marks the result as success.
    result.setErrorCode(0);

    if (listener != null) {
      int current = sequence.incrementAndGet();
      listener.onResult(result, tag, current, requestId);
    }
  }
}
