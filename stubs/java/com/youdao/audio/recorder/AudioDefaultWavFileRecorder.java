/*
 * Stand-in for the Youdao audio-recorder SDK's AudioDefaultWavFileRecorder (not served on Maven Central).
 * start() opens an android.media.AudioRecord with the given config and reads it on a thread of its own;
 * each read (config.bufferSize bytes of PCM) goes to the listener as an AudioChunkWrapper16bit.Bytes and
 * into rawFile as a WAV file. stop() ends the thread and waits for it; release() also reports onRelease.
 * Silence detection is not done: the only config passed is SilenceDetectorConfig.NO_SILENCE_CONFIG.
 */
package com.youdao.audio.recorder;

import android.media.AudioFormat;
import android.media.AudioRecord;

import app.audio.WavWriter;

import com.youdao.audio.common.AudioChunkWrapper16bit;
import com.youdao.audio.common.SilenceMode;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

public class AudioDefaultWavFileRecorder {
    private final AudioRecordConfig config;
    private final File rawFile;
    private final OnAudioRecordListener listener;
    private volatile Thread thread;

    public AudioDefaultWavFileRecorder(AudioRecordConfig config, File rawFile, SilenceDetectorConfig silenceConfig,
                                       SilenceMode silenceMode, File tempDir, OnAudioRecordListener listener) {
        this.config = config;
        this.rawFile = rawFile;
        this.listener = listener;
    }

    public synchronized void start() {
        if (thread != null) {
            return;
        }
        final AudioRecord record = new AudioRecord(config.audioSource, config.sampleRate, config.channelConfig,
                config.audioFormat, config.bufferSize);
        if (record.getState() != AudioRecord.STATE_INITIALIZED) {
            record.release();
            listener.onError(AudioRecord.ERROR);
            return;
        }
        listener.onReady();
        thread = new Thread(() -> record(record), "AudioDefaultWavFileRecorder");
        thread.start();
    }

    private void record(AudioRecord record) {
        WavWriter writer = new WavWriter();
        try {
            writer.open(rawFile.getAbsolutePath(), config.sampleRate, config.channelConfig == AudioFormat.CHANNEL_IN_STEREO ? 2 : 1,
                    config.audioFormat == AudioFormat.ENCODING_PCM_8BIT ? 8 : 16);
        } catch (IOException e) {
            e.printStackTrace();
        }
        record.startRecording();
        listener.onStart();
        byte[] buffer = new byte[config.bufferSize];
        while (thread == Thread.currentThread()) {
            int read = record.read(buffer, 0, buffer.length);
            if (read < 0) {
                listener.onError(read);
                break;
            }
            if (read == 0) {
                continue;
            }
            byte[] chunk = Arrays.copyOf(buffer, read);
            writer.write(chunk, 0, read);
            AudioChunkWrapper16bit.Bytes wrapper = new AudioChunkWrapper16bit.Bytes(chunk);
            wrapper.setReadResult(read);
            listener.onAudioFrameRecorded(wrapper);
        }
        record.stop();
        record.release();
        try {
            writer.finish();
        } catch (IOException e) {
            e.printStackTrace();
        }
        listener.onStop();
    }

    public void stop() {
        Thread running;
        synchronized (this) {
            running = thread;
            thread = null;
        }
        if (running != null && running != Thread.currentThread()) {
            try {
                running.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    public void release() {
        stop();
        listener.onRelease();
    }
}
