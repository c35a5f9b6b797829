/*
 * Stand-in for the Youdao audio-recorder SDK's OnAudioRecordListener (not served on Maven Central):
 * the callbacks of AudioDefaultWavFileRecorder. onAudioFrameRecorded runs on the recording thread.
 */
package com.youdao.audio.recorder;

import com.youdao.audio.common.AudioChunkWrapper;

public interface OnAudioRecordListener {
    void onAudioFrameRecorded(AudioChunkWrapper chunk);

    void onError(int error);

    void onReady();

    void onRelease();

    void onSilence(long silenceTime);

    void onStart();

    void onStop();
}
