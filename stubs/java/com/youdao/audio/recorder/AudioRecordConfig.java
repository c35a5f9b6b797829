/*
 * Stand-in for the Youdao audio-recorder SDK's AudioRecordConfig (the SDK is not served on Maven Central):
 * the android.media.AudioRecord settings that AudioDefaultWavFileRecorder and AsrManager use.
 */
package com.youdao.audio.recorder;

import android.media.AudioFormat;
import android.media.MediaRecorder;

public class AudioRecordConfig {
    /** microphone, 16 kHz, mono, 16-bit PCM, 6400-byte reads (200 ms) */
    public static final AudioRecordConfig SAMPLE_16K_16BIT = new AudioRecordConfig(
            MediaRecorder.AudioSource.MIC, AudioFormat.CHANNEL_IN_MONO, 16000, AudioFormat.ENCODING_PCM_16BIT, 6400);

    public final int audioSource;
    public final int channelConfig;
    public final int sampleRate;
    public final int audioFormat;
    public final int bufferSize;

    public AudioRecordConfig(int audioSource, int channelConfig, int sampleRate, int audioFormat, int bufferSize) {
        this.audioSource = audioSource;
        this.channelConfig = channelConfig;
        this.sampleRate = sampleRate;
        this.audioFormat = audioFormat;
        this.bufferSize = bufferSize;
    }
}
