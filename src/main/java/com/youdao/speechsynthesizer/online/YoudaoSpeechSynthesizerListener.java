package com.youdao.speechsynthesizer.online;

/**
 * Outcome of synthesizeAndCache: exactly one call per text, on the download thread.
 * input is the synthesized text, sequence the callback's number, requestId the caller's key.
 */
public interface YoudaoSpeechSynthesizerListener {

    void onResult(TTSResult result, String input, int sequence, String requestId);

    void onError(TTSErrorCode errorCode, String input, int sequence, String requestId);
}
