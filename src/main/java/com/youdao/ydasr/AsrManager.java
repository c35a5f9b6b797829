/*
 * Runs one process-wide streaming speech recognition session and its connection.
 * Companion.getInstance creates the manager once with double-checked locking. setASRLanguage
 * prepares request parameters; startConnect checks permissions, stops any earlier session, starts
 * Bluetooth SCO when it is available off-call, and opens a WebSocket through a new
 * StreamAsrEngine. insertAudioBytes forwards frames while isHasConnected is true; stop sends an
 * end message and closes the socket; destroy additionally clears the singleton. Engine, recorder
 * and headset events go to helper objects constructed with a reference to this manager, and timed
 * tasks are cancelled through MainThread.
 */
package com.youdao.ydasr;

import app.asr.listener.EngineEventHandler;
import app.asr.listener.HeadsetEventHandler;
import asr.speech.core.RecorderListener;
import asr.speech.core.SentenceTask;
import asr.speech.core.SilentEndTask;
import app.asr.listener.SilentStartTask;
import com.youdao.audio.recorder.AudioRecordConfig;
import app.audio.bluetooth.BluetoothScoManager;
import app.asr.engine.AsrEngine;
import app.asr.engine.StreamAsrEngine;
import app.log.Messages;
import app.mainthread.MainThread;
import app.asr.network.ConnectionStatusListener;
import app.asr.network.WebSocketClient;
import app.audio.WavWriter;

import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.os.Environment;

import androidx.annotation.Keep;
import androidx.core.content.ContextCompat;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.youdao.ydasr.asrengine.model.AsrResult;
import com.youdao.ydasr.asrengine.model.AsrResultCode;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.OkHttpClient;
import okhttp3.WebSocket;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.Map;

import okio.ByteString;

/**
 * Singleton entry point for streaming speech recognition.
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public final class AsrManager implements LifecycleObserver {

    public static final Companion Companion = new Companion((kotlin.jvm.internal.DefaultConstructorMarker) null);
    @Keep
    public static final class Companion {
        public Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }

        /**
         * A null argument fails inside Intrinsics.checkNotNullParameter, which throws, so the
         * following throw null is never reached. Arguments matter only on first creation: later
         * calls return the existing instance and ignore the new context, key, params and listener.
         */
        public final AsrManager getInstance(Context context, String appKey, ASRParams asrParams, AsrListener asrListener) {
            if (context == null) {
                Intrinsics.checkNotNullParameter(context, "context");
                throw null;
            } else if (appKey == null) {
                Intrinsics.checkNotNullParameter(appKey, "appKey");
                throw null;
            } else if (asrParams == null) {
                Intrinsics.checkNotNullParameter(asrParams, "asrParams");
                throw null;
            } else if (asrListener == null) {
                Intrinsics.checkNotNullParameter(asrListener, "asrListener");
                throw null;
            } else {
                // The outer check skips locking once an instance exists; the inner check stops two
                // threads that both saw null from creating two managers, and volatile makes the
                // finished instance visible to other threads.
                if (INSTANCE == null) {
                    synchronized (AsrManager.class) {
                        if (INSTANCE == null) {
                            INSTANCE = new AsrManager(context, appKey, asrParams, asrListener);
                        }
                    }
                }

                return INSTANCE;
            }
        }
    }

    // Set back to null by destroy, after which getInstance builds a fresh manager.
    public static volatile AsrManager INSTANCE;
    // When true, the first frame of each session is sent wrapped in a wav header by
    // sendHeaderWithData instead of raw.
    public boolean addWavHead;
    // Gates insertAudioBytes; stop resets it to false, so frames inserted after stop are dropped.
    public boolean isHasConnected;
    public AsrEngine mAsrEngine;
    public AsrResult mLastResult;
    public byte[] wavByteArray;
    public final String mAppKey;
    public final ASRParams asrParams;
    // Null until setASRLanguage runs; startConnect fills in default languages when it is still
    // null.
    public AsrParams mAsrParams;
    public final AsrListener mAsrListener;
    public AudioRecordConfig mAudioRecordConfig;
    // Reset to true by startConnect, so every new session sends its first frame with a header when
    // addWavHead is set.
    public boolean mIsFirstFrame;
    public int mLastSegId;
    public final EngineEventHandler mAsrEngineListener;
    // True from startConnect until stop; stop does nothing at all while it is false.
    public volatile boolean mHasStart;
    public volatile boolean mHasReconnect;
    public final Runnable silentStartRunnable;
    public final Runnable silentEndRunnable;
    public final Runnable sentenceRunnable;
    public BluetoothScoManager mBluetoothController;
    public final RecorderListener mRecorderListener;
    // A weak reference, so the manager held in the static INSTANCE field does not keep the context
    // alive; startConnect reports INTERNAL_CONTEXT_LOST once it has been collected.
    public final WeakReference<Context> mContextReference;



    public AsrManager(Context context, String appKey, ASRParams asrParams, AsrListener asrListener) {
        this.mAppKey = appKey;
        this.asrParams = asrParams;
        this.mAsrListener = asrListener;
        // sendHeaderWithData reads sample rate, channel config and encoding from this config, so
        // the header matches it.
        AudioRecordConfig defaultConfig = AudioRecordConfig.SAMPLE_16K_16BIT;
        Intrinsics.checkExpressionValueIsNotNull(defaultConfig, "AudioRecordConfig.SAMPLE_16K_16BIT");

        this.mAudioRecordConfig = defaultConfig;
        this.mIsFirstFrame = true;
        this.mLastSegId = -1;
        this.mAsrEngineListener = new EngineEventHandler(this);

        this.silentStartRunnable = new SilentStartTask(this);
        this.silentEndRunnable = new SilentEndTask(this);
        // The sentence task is a shared static instance, unlike the two silent tasks which are
        // built per manager.
        this.sentenceRunnable = SentenceTask.instance;
        this.mRecorderListener = new RecorderListener(this);
        this.mContextReference = new WeakReference<>(context);
        this.mBluetoothController = new BluetoothScoManager(context, new HeadsetEventHandler(this));
    }

    public AsrManager(Context context, String appKey, ASRParams asrParams, AsrListener asrListener, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this(context, appKey, asrParams, asrListener);
    }

    // Checks storage before microphone and reports the first missing one through onAsrError; both
    // cases use INTERNAL_PERMISSION_ERROR. Storage matters here because sendHeaderWithData writes
    // a file on external storage.
    private final boolean checkPermission(final Context context, AsrListener callback) {
        if (ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_DENIED) {
            callback.onAsrError(AsrResultCode.INTERNAL_PERMISSION_ERROR);
            return false;
        } else if (ContextCompat.checkSelfPermission(context, "android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_DENIED) {
            callback.onAsrError(AsrResultCode.INTERNAL_PERMISSION_ERROR);
            return false;
        } else {
            return true;
        }
    }

    public static final AsrManager getInstance(Context context, String appKey, ASRParams asrParams, AsrListener asrListener) {
        return Companion.getInstance(context, appKey, asrParams, asrListener);
    }

    // Runs stop first, then clears the singleton. Unlike stop, it also cancels sentenceRunnable
    // and performs its resets even when no session was started.
    public final void destroy() {
        Messages.validator.requireMessage("Asr Destroy");
        this.stop();
        INSTANCE = null;
        this.mHasStart = false;
        this.mHasReconnect = false;
        this.mLastResult = null;
        MainThread.cancel(this.silentStartRunnable);
        MainThread.cancel(this.silentEndRunnable);
        MainThread.cancel(this.sentenceRunnable);
    }

    // Frames that arrive while not connected are dropped rather than buffered.
    public final void insertAudioBytes(byte[] byteArray) {
        if (byteArray == null) {
            Intrinsics.checkNotNullParameter(byteArray, "byteArray");
            throw null;
        } else {
            if (this.isHasConnected) {
                // mIsFirstFrame is cleared before sending, so only one frame per session gets the
                // header even if writing or sending it fails.
                if (this.addWavHead && this.mIsFirstFrame) {
                    this.mIsFirstFrame = false;
                    this.sendHeaderWithData(byteArray);
                } else {
                    AsrEngine asrEngine = this.mAsrEngine;
                    if (null != asrEngine) {
                        asrEngine.sendAudio(byteArray);
                    }
                }
            }

        }
    }

    // Invoked on ON_DESTROY of any lifecycle this observer has been added to, tying the manager's
    // teardown to that owner.
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(LifecycleOwner owner) {
        if (owner == null) {
            Intrinsics.checkNotNullParameter(owner, "owner");
            throw null;
        }
        this.destroy();
    }

    public final void setASRLanguage(String from, String to) {
        if (from == null) {
            Intrinsics.checkNotNullParameter(from, "from");
            throw null;
        } else if (to == null) {
             Intrinsics.checkNotNullParameter(to, "to");
            throw null;
        } else {
            // Each call rebuilds mAsrParams from asrParams.params(), so values added earlier,
            // including a previous from and to, are dropped before the new from, to and APP_KEY
            // are added.
            Map<String, Object> params = this.asrParams.params();
            Intrinsics.checkExpressionValueIsNotNull(params, "asrParams.params()");
            this.mAsrParams = new AsrParams(params);
            AsrParams currentParams = this.mAsrParams;
            if (null == currentParams) {
                Intrinsics.throwUninitializedPropertyAccessException("mAsrParams");
                throw null;
            } else {
                currentParams.addParam("from", from);
                currentParams = this.mAsrParams;
                if (null == currentParams) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAsrParams");
                    throw null;
                } else {
                    currentParams.addParam("to", to);
                    currentParams = this.mAsrParams;
                    if (null == currentParams) {
                        Intrinsics.throwUninitializedPropertyAccessException("mAsrParams");
                        throw null;
                    } else {
                        currentParams.addParam("APP_KEY", this.mAppKey);
                    }
                }
            }
        }
    }

    // Returns at once unless a session was started, so calls after the first stop, or before any
    // start, have no effect.
    public final void stop() {
        if (this.mHasStart) {
            BluetoothScoManager bluetoothController = this.mBluetoothController;
            if (bluetoothController.receiverRegistered) {
                // receiverRegistered is cleared before unregistering, so a repeated stop does not
                // unregister the receiver twice.
                bluetoothController.receiverRegistered = false;
                bluetoothController.stopSco();
                bluetoothController.context.unregisterReceiver(bluetoothController.scoReceiver);
                // The audio manager's SCO is also stopped if still on; an error thrown there is
                // only logged.
                if (bluetoothController.audioManager.isBluetoothScoOn()) {
                    try {
                        bluetoothController.audioManager.stopBluetoothSco();
                    } catch (Throwable e) {
                        Messages.validator.requireMessage("stopBluetoothSco throwable");
                    }
                }
            }

            AsrEngine asrEngine = this.mAsrEngine;
            if (null != asrEngine) {
                StreamAsrEngine streamEngine = (StreamAsrEngine) asrEngine;
                WebSocketClient client = streamEngine.webSocket;
                if (client != null) {
                    // Tells the server the audio stream is over before the socket is closed.
                    ByteString endMessage = ByteString.encodeUtf8("{\"end\": \"true\"}");
                    Intrinsics.checkExpressionValueIsNotNull(endMessage, "ByteString.encodeUtf8(\"\"\"{\"end\": \"true\"}\"\"\")");
                    client.send(endMessage);
                }
                WebSocketClient socketClient = streamEngine.webSocket;
                if (socketClient != null) {
                    // Marked before closing; startConnect clears it again before the next connect.
                    socketClient.closedByUser = true;
                    // A state of -1 is set at the end of this block, so the close steps run only
                    // once per client.
                    if (socketClient.state != -1) {
                        MainThread.cancel(socketClient.reconnectRunnable);
                        socketClient.cancelReconnect();
                        AsrParams socketParams = socketClient.params;
                        // When the params ask to wait for the server to disconnect, the socket is
                        // left open and state is not set to -1 here.
                        if (socketParams == null || !socketParams.isWaitServerDisconnect()) {
                            OkHttpClient httpClient = socketClient.okHttpClient;
                            if (httpClient != null) {
                                // Cancels every queued and running call on this client's OkHttp
                                // dispatcher.
                                httpClient.dispatcher().cancelAll();
                            }
                            WebSocket webSocket = socketClient.socket;
                            // fall back to notifying listeners when the close frame could not be queued
                            if (webSocket != null && !webSocket.close(1000, "normal close")) {
                                Iterable<ConnectionStatusListener> listeners = socketClient.listeners;
                                if (listeners != null) {
                                    for (ConnectionStatusListener statusListener : listeners) {
                                        // Listeners are told 1001 "abnormal close" although 1000
                                        // was the requested close code.
                                        statusListener.onClosed(1001, "abnormal close");
                                    }
                                }
                            }
                            socketClient.state = -1;
                        }
                    }
                }
            }

            // These resets run whether or not an engine or socket existed.
            this.mHasStart = false;
            this.mHasReconnect = false;
            this.isHasConnected = false;
            this.mLastResult = null;
            MainThread.cancel(this.silentStartRunnable);
            MainThread.cancel(this.silentEndRunnable);
        }
    }

    public final void startConnect() {
        AsrParams currentParams = this.mAsrParams;
        // Defaults to zh-CHS into en only when setASRLanguage was never called; an earlier choice
        // is kept.
        if (null == currentParams) {
            this.setASRLanguage("zh-CHS", "en");
        }

        // Reset before the context and permission checks, so even a start that fails clears the
        // last result.
        this.mIsFirstFrame = true;
        this.mLastResult = null;

        Context context = this.mContextReference.get();
        if (context == null) {
            this.mAsrEngineListener.handleError(AsrResultCode.INTERNAL_CONTEXT_LOST);
        } else {
            if (!this.checkPermission(context, this.mAsrListener)) {
                return;
            }

            // Any running session is stopped first, so calling startConnect twice restarts the
            // session rather than opening a second socket.
            this.stop();
            BluetoothScoManager bluetoothController = this.mBluetoothController;

            // SCO is started only when off-call SCO is available. Otherwise receiverRegistered ends up
            // false, so stop will not unregister receivers that were never registered.
            if (!bluetoothController.receiverRegistered) {
                bluetoothController.receiverRegistered = true;

                boolean scoAvailable = false;
                // Receivers are registered only in this branch; otherwise receiverRegistered
                // becomes false below and no SCO is requested.
                if (bluetoothController.audioManager.isBluetoothScoAvailableOffCall()) {
                    bluetoothController.context.registerReceiver(bluetoothController.scoReceiver, new IntentFilter("android.bluetooth.device.action.ACL_CONNECTED"));
                    bluetoothController.context.registerReceiver(bluetoothController.scoReceiver, new IntentFilter("android.bluetooth.device.action.ACL_DISCONNECTED"));
                    bluetoothController.context.registerReceiver(bluetoothController.scoReceiver, new IntentFilter("android.media.ACTION_SCO_AUDIO_STATE_UPDATED"));

                    bluetoothController.startSco();
                    bluetoothController.scoRequested = true;
                    scoAvailable = true;
                }

                bluetoothController.receiverRegistered = scoAvailable;
            }

            // Set before the engine exists; stop checks only this flag, so cleanup runs even if
            // connecting fails afterwards.
            this.mHasStart = true;

            EngineEventHandler asrEngineListener = this.mAsrEngineListener;
            AsrParams params = this.mAsrParams;
            if (params == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAsrParams");
                throw null;
            }

            // A new engine is created for every start; when it has no client yet, the branch below
            // builds its url and creates a WebSocketClient from it.
            this.mAsrEngine = new StreamAsrEngine(context, asrEngineListener, params);
            AsrEngine asrEngine = this.mAsrEngine;
            if (null != asrEngine) {
                StreamAsrEngine streamEngine = (StreamAsrEngine) asrEngine;
                if (streamEngine.webSocket == null) {
                    streamEngine.buildUrl();
                    Context engineContext = streamEngine.context;
                    String url = streamEngine.url;
                    if (url == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mUrl");
                        throw null;
                    }
                    AsrParams engineParams = streamEngine.params;
                    streamEngine.webSocket = new WebSocketClient(engineContext, url, true, engineParams);
                }
                WebSocketClient client = streamEngine.webSocket;
                if (client != null) {
                    // The engine's socket listener is added to a lazily created
                    // CopyOnWriteArrayList, which lets stop iterate the listeners while others are
                    // added.
                    ConnectionStatusListener connectionListener = streamEngine.socketListener;
                    Intrinsics.checkParameterIsNotNull(connectionListener, "listener");
                    if (client.listeners == null) {
                        client.listeners = new CopyOnWriteArrayList<>();
                    }
                    CopyOnWriteArrayList<ConnectionStatusListener> listeners = client.listeners;
                    if (listeners == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    listeners.add(connectionListener);
                }
                WebSocketClient socketClient = streamEngine.webSocket;
                if (socketClient != null) {
                    // Cleared before connecting, so this new session is not seen as one the user
                    // closed.
                    socketClient.closedByUser = false;
                    socketClient.connect();
                }
            }
        }
    }

    // Writes the first frame to ydasr/first.wav on external storage with a header matching
    // mAudioRecordConfig, reads the whole file back, and sends it as one message; later frames go
    // out raw.
    private final void sendHeaderWithData(byte[] byteArray) {
        try {
            File sdCard = Environment.getExternalStorageDirectory();

            StringBuilder builder = new StringBuilder();
            builder.append(File.separator);
            builder.append("ydasr");
            builder.append(File.separator);
            String filePath = builder.toString();

            File dir = new File(sdCard, filePath);

            if (!dir.exists() || !dir.isDirectory()) {
                dir.mkdirs();
            }

            File wavFile = new File(dir, "first.wav");
            // Deleted first so each session's first frame starts a new file instead of adding to
            // an old one.
            if (wavFile.exists()) {
                wavFile.delete();
            }

            int channelConfig;
            byte[] wavBytes;
            WavWriter writer = new WavWriter();
            String absolutePath = wavFile.getAbsolutePath();
            int sampleRate = this.mAudioRecordConfig.sampleRate;
            channelConfig = this.mAudioRecordConfig.channelConfig;
            // Example: CHANNEL_IN_STEREO gives 2 channels and any other config 1;
            // ENCODING_PCM_8BIT gives 8 bits per sample and any other encoding 16.
            int channels = channelConfig == AudioFormat.CHANNEL_IN_STEREO ? 2 : 1;

            int encoding = this.mAudioRecordConfig.audioFormat;
            int bitsPerSample = encoding == AudioFormat.ENCODING_PCM_8BIT ? 8 : 16;

            // write the first frame with a wav header, then send the whole file
            writer.open(absolutePath, sampleRate, channels, bitsPerSample);
            writer.write(byteArray, 0, byteArray.length);
            writer.finish();

            try {
                BufferedInputStream inputStream = new BufferedInputStream((new FileInputStream(wavFile)));
                wavBytes = new byte[inputStream.available()];

                inputStream.read(wavBytes);
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
                // On a read failure nothing is sent, and since mIsFirstFrame is already false,
                // that first frame is lost for this session.
                wavBytes = null;
            }

            if (wavBytes != null) {
                AsrEngine asrEngine = this.mAsrEngine;
                if (null != asrEngine) {
                    asrEngine.sendAudio(wavBytes);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
