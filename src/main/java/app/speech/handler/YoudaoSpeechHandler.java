/*
 * Sends microphone audio to the Youdao streaming speech service and reports the recognized text
 * with its translation to listener. attach builds the AsrManager and a WAV file recorder once, and
 * each recorded frame is pushed into the AsrManager. start records side, starts the recorder, maps
 * both language codes and connects. Results come back through asrListener.onAsrNext, which
 * forwards them with the stored side. attach must run before start or stop, because both use
 * asrManager and wavRecorder without null checks.
 */
package app.speech.handler;

import android.app.Activity;
import android.media.AudioFormat;
import android.media.MediaRecorder;
import android.text.TextUtils;
import android.util.Log;

import com.youdao.audio.common.AudioChunkWrapper;
import com.youdao.audio.common.SilenceMode;
import com.youdao.audio.recorder.AudioDefaultWavFileRecorder;
import com.youdao.audio.recorder.AudioRecordConfig;
import com.youdao.audio.recorder.OnAudioRecordListener;
import com.youdao.audio.recorder.SilenceDetectorConfig;
import com.youdao.ydasr.ASRParams;
import com.youdao.ydasr.AsrListener;
import com.youdao.ydasr.AsrManager;
import com.youdao.ydasr.asrengine.model.AsrResult;
import com.youdao.ydasr.asrengine.model.AsrResultCode;

import java.io.File;

public class YoudaoSpeechHandler implements SpeechHandler {
    public AsrManager asrManager;
    public AudioDefaultWavFileRecorder wavRecorder;
    public TranslationListener listener;
    public int side;

    @Override
    public void attach(Activity activity) {
        // The manager and recorder are built only on the first attach; later calls leave them
        // unchanged.
        if (asrManager == null) {
            ASRParams asrParams = new ASRParams.Builder()
                    // 设置类型 流式stream|非流式nonstream
                    .transPattern("stream")
                    // 设置静音多久后认为超时
                    .timeoutStart(5000L)
                    // 设置说话多久后认为句子已经结束
                    .timeoutEnd(10000L)
                    // 设置静音多久后认为句子已经结束
                    .sentenceTimeout(3000L)
                    // 设置连接超时：连接超过设置时间，认为连接失败
                    .connectTimeout(10000L)
                    .isWaitServerDisconnect(true)
                    .build();

            asrManager = AsrManager.getInstance(
                    activity, "YOUR_YOUDAO_APP_KEY", asrParams,
                    asrListener
            );


            // Records 16000 Hz mono 16-bit PCM, which is 32000 bytes per second, so the 6400-byte
            // buffer holds 0.2 seconds of audio.
            AudioRecordConfig config = new AudioRecordConfig(
                    MediaRecorder.AudioSource.VOICE_RECOGNITION, // 音频源
                    AudioFormat.CHANNEL_IN_MONO,
                    16 * 1000, // 采样率 8000 16000
                    AudioFormat.ENCODING_PCM_16BIT,
                    100 * 64 // 用于配置 AudioRecord 的 buffer size 大小
            );

            // Any leftover file from an earlier session is deleted so that recording starts from
            // an empty file.
            File rawFile = new File(activity.getCacheDir(), "ydspeech/audio_temp.wav");
            if (rawFile.exists()) {
                rawFile.delete();
            }

            //创建父级目录
            rawFile.getParentFile().mkdirs();

            // This is the same directory as the raw file's parent, so mkdirs here changes nothing
            // if that directory already exists.
            File tempDir = new File(activity.getCacheDir(), "ydspeech");
            tempDir.mkdirs();
            wavRecorder = new AudioDefaultWavFileRecorder(
                    config, // 录音相关配置
                    rawFile, // 原始音频文件
                    SilenceDetectorConfig.NO_SILENCE_CONFIG,
                    SilenceMode.SILENCE_MODE_WITHOUT_SILENCE_FRAME, // 在检测到静音后，不会录制该帧
                    tempDir, // 缓存目录
                    new OnAudioRecordListener() {
                        @Override
                        public void onAudioFrameRecorded(AudioChunkWrapper chunk) {
                            Log.d("YoudaoSpeechHandler", "recorder onAudioFrameRecorded");
                            byte[] bytes = chunk.toBytes();
                            // Each recorded chunk is passed to the recognizer at once, and the
                            // clone gives the manager its own array.
                            asrManager.insertAudioBytes(bytes.clone());
                        }

                        @Override
                        public void onError(int error) {
                            Log.d("YoudaoSpeechHandler", "recorder onError" + error);
                        }

                        @Override
                        public void onReady() {
                            Log.d("YoudaoSpeechHandler", "recorder onReady");
                        }

                        @Override
                        public void onRelease() {
                            Log.d("YoudaoSpeechHandler", "recorder onRelease");
                        }

                        @Override
                        public void onSilence(long silenceTime) {
                            Log.d("YoudaoSpeechHandler", "recorder onSilence");
                        }

                        @Override
                        public void onStart() {
                            Log.d("YoudaoSpeechHandler", "recorder onStart");
                        }

                        @Override
                        public void onStop() {
                            Log.d("YoudaoSpeechHandler", "recorder onStop");
                        }
                    }
            );
        }

    }

    @Override
    public void stop() {
        // Stops the recorder before the manager, so no new audio is inserted after recognition
        // stops.
        wavRecorder.stop();
        asrManager.stop();
    }

    @Override
    public void start(int side, String from, String to) {
        // side is stored for onAsrNext, which tags every result until the next start.
        this.side = side;
        asrManager.addWavHead = true;
        wavRecorder.start();
        // Both codes pass through toYoudaoLanguage before reaching the manager.
        String fromLanguage = toYoudaoLanguage(from);
        String toLanguage = toYoudaoLanguage(to);
        Log.d("YoudaoSpeechHandler", "startRecord: from = " + fromLanguage + ", to = " + toLanguage);
        asrManager.setASRLanguage(fromLanguage, toLanguage);
        asrManager.startConnect();
    }

    /**
     * Maps app language codes to Youdao codes: null or empty gives "en", "zh" and "zh-CN" give
     * "zh-CHS", "en-US" gives "en", and any other code such as "fr" is returned as it is.
     */
    public final String toYoudaoLanguage(String language) {
        if (TextUtils.isEmpty(language)) {
            return "en";
        }
        if (language.equals("zh") || language.equals("zh-CN")) {
            return "zh-CHS";
        } else if (language.equals("en-US")) {
            return "en";
        }
        return language;
    }

    /**
     * Most callbacks here only log; onAsrNext is the only one that passes results on.
     */
    public final AsrListener asrListener = new AsrListener() {

        @Override
        public void onAsrStart() {
            Log.d("YoudaoSpeechHandler", "onAsrStart: ");
        }

        @Override
        public void onAsrStop() {
            Log.d("YoudaoSpeechHandler", "onAsrStop: ");
        }

        @Override
        public void onAsrRestart() {
            Log.d("YoudaoSpeechHandler", "onAsrRestart: ");
        }

        @Override
        public void onAsrReconnecting() {
            Log.d("YoudaoSpeechHandler", "onAsrReconnecting: ");
        }

        @Override
        public void onAsrError(AsrResultCode asrResultCode) {
            Log.d("YoudaoSpeechHandler", "onAsrError: " + asrResultCode.description);
        }

        @Override
        public void onAsrSilentStart() {
            Log.d("YoudaoSpeechHandler", "onAsrSilentStart: ");
        }

        @Override
        public void onAsrSilentEnd() {
            Log.d("YoudaoSpeechHandler", "onAsrSilentEnd: ");
        }

        @Override
        public void onBluetoothAudioConnected() {
            Log.d("YoudaoSpeechHandler", "onBluetoothAudioConnected: ");
        }

        @Override
        public void onBluetoothAudioDisconnected() {
            Log.d("YoudaoSpeechHandler", "onBluetoothAudioDisconnected: ");
        }

        @Override
        public void onAsrNext(AsrResult asrResult, boolean isFinish) {
            // With no listener set, results are dropped.
            if (listener == null) {
                return;
            }
            // The result's context holds the recognized text and its tranContent holds the
            // translation.
            String text = asrResult.result.context;
            String translation = asrResult.result.tranContent;
            // side is the value stored by start, and isFinish is passed on as isFinal.
            listener.onResult(side, text, translation, isFinish);
        }

        @Override
        public void onAsrVolumeChange(float volume) {
            Log.d("YoudaoSpeechHandler", "onAsrVolumeChange: " + volume);
        }
    };

}
