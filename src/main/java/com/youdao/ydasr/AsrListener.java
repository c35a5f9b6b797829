package com.youdao.ydasr;

import com.youdao.ydasr.asrengine.model.AsrResult;
import com.youdao.ydasr.asrengine.model.AsrResultCode;

/**
 * Session events of AsrManager, called on the main thread.
 */
public interface AsrListener {
    void onAsrStart();

    void onAsrStop();

    void onAsrRestart();

    void onAsrReconnecting();

    void onAsrError(AsrResultCode asrResultCode);

    void onAsrSilentStart();

    void onAsrSilentEnd();

    void onBluetoothAudioConnected();

    void onBluetoothAudioDisconnected();

    /**
     * isFinish is true when the result is not partial, i.e. the sentence is complete.
     */
    void onAsrNext(AsrResult asrResult, boolean isFinish);

    void onAsrVolumeChange(float volume);
}
