/*
 * Shows a speaker icon that becomes a progress spinner while speech is being prepared and a frame
 * animation while it plays. speak first looks for a cached audio file for the locale and text. On
 * a hit it reports success and plays that file at once; on a miss it picks a voice, builds SSML
 * and sends it to the text-to-speech URL asynchronously. The HTTP and playback callbacks post to
 * handler before touching views: success starts the animation, failure brings back the icon, and
 * playback completion or stop restores the default image. startAnimation expects animationResource
 * to be an AnimationDrawable, so setImageAnimationDrawable must be called before playback begins.
 */
package com.quavetor.translate.fly.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.quavetor.translate.fly.R;
import com.quavetor.translate.fly.api.entity.texttospeech.microsoft.MicrosoftVoiceEntry;

import app.util.AppUtils;
import lib.translate.core.app.callback.PlaybackCallback;
import app.net.http.HttpCallback;
import app.net.http.HttpUtils;
import lib.translate.core.app.http.ResponseCallback;
import app.voice.chat.PlayerHolder;
import app.speech.microsoft.MicrosoftVoiceRepository;
import app.speech.microsoft.TranslateRequest;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import org.apache.commons.lang3.RandomStringUtils;
import org.apache.commons.lang3.StringUtils;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * Description : 播放语音View
 */
public class PlayVoiceView extends LinearLayout {

    /**
     * The icon slot. It shows defaultResource when idle and animationResource while playing, and
     * it is hidden while progressBar is visible.
     */
    public ImageView imageView;
    public ProgressBar progressBar;

    public int defaultResource;
    /**
     * Must resolve to an AnimationDrawable, because startAnimation casts the drawable it sets from
     * this id.
     */
    public int animationResource;

    public PlayVoiceView(Context context) {
        this(context, null);
    }

    /**
     * Bound to the main looper so callbacks that arrive on network or player threads can post
     * their view changes to the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Inflates the layout into this view and starts in the idle state, with the icon visible and
     * the spinner hidden.
     */
    public PlayVoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(2131427395, this, true);
        imageView = findViewById(R.id.iv_voice);
        progressBar = findViewById(R.id.pb_voice);
        imageView.setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
    }

    /**
     * Must run on the main thread, because it changes view visibility directly before anything is
     * posted. callback is optional and receives only the file path on success; failures are not
     * passed to it.
     */
    public void speak(String text, String locale, HttpCallback callback) {
        // Enters the loading state before any lookup, so the spinner shows even on a cache hit
        // until the posted success runs.
        imageView.setVisibility(GONE);
        progressBar.setVisibility(VISIBLE);
        MicrosoftVoiceRepository repository = MicrosoftVoiceRepository.getInstance();
        // Wraps callback so that every view change runs through handler, whichever thread delivers
        // the result.
        HttpCallback httpCallback = new HttpCallback() {
            @Override
            public void onSuccess(String filePath) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if ( callback != null){
                            callback.onSuccess(filePath);
                        }
                        startAnimation(PlayVoiceView.this);
                    }
                });

            }

            @Override
            public void onFailure(Exception e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        imageView.setVisibility(VISIBLE);
                        progressBar.setVisibility(GONE);
                    }
                });
            }
        };
        // Both onComplete and onStop return the view to its default icon; onStart does nothing.
        PlaybackCallback playbackCallback = new PlaybackCallback() {
            @Override
            public void onComplete() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        reset();
                    }
                });
            }

            @Override
            public void onStop() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        reset();
                    }
                });
            }

            @Override
            public void onStart() {
            }
        };
        MicrosoftVoiceEntry entry = null;
        // cache key of an already synthesized audio file
        String key = locale + "_" + text;
        // Example: locale "en-US" and text "hello" give the key "en-US_hello". A null or empty
        // cached path counts as a miss.
        String cachedPath = repository.speechFileCache.get(key);
        // The double negation means this branch runs on a cache miss.
        if (!StringUtils.isNotEmpty(cachedPath)) {
            // Takes the first voice whose name contains locale, so with several matches the
            // iteration order of voicesByLocale decides which voice is used.
            for (String name : repository.voicesByLocale.keySet()) {
                // This is a substring match, so a voice qualifies when locale appears anywhere in
                // its name.
                if (name.contains(locale)) {
                    entry = repository.voicesByLocale.get(name);
                    break;
                }
            }
            // When no voice matched, it reports failure through the wrapper, which restores the
            // icon, and returns before any request is built.
            if (entry == null) {
                httpCallback.onFailure(new Exception("\u6ca1\u6709\u627e\u5230\u5339\u914d\u7684\u8bed\u8a00"));
                return;
            }
            // The voice's locale goes into both the speak and voice elements, and the text is
            // HTML-encoded so characters such as < and & cannot break the markup.
            String ssml = new StringBuilder("<speak version='1.0' xml:lang='").append(entry.Locale)
                    .append("'> <voice xml:lang='").append(entry.Locale).append("' xml:gender='Female' name='")
                    .append(entry.Name).append("'>").append(text == null ? null : TextUtils.htmlEncode(text))
                    .append("</voice> </speak>").toString();
            HashMap<String, String> headers = new HashMap<>();
            headers.put("Ocp-Apim-Subscription-Key", "YOUR_SUBSCRIPTION_KEY");
            headers.put("Ocp-Apim-Subscription-Region", "eastasia");
            headers.put("content-type", "application/ssml+xml");
            // Asks the service for mono MP3 audio.
            headers.put("X-Microsoft-OutputFormat", "audio-16khz-64kbitrate-mono-mp3");
            // Makes sure the cache directory exists before a response can be written into it.
            File dir = new File(MicrosoftVoiceRepository.speechCacheDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // Each request gets a fresh file name. The path is built by plain concatenation, so
            // speechCacheDir needs a trailing separator for the file to land inside it.
            String filePath = MicrosoftVoiceRepository.speechCacheDir + AppUtils.createFileName();
            String url = MicrosoftVoiceRepository.ttsUrl;
            RequestBody body = RequestBody.create(MediaType.parse("application/ssml+xml"), ssml);
            // Passes filePath, key and both callbacks along, so the response side reports through
            // the same wrappers as the cache-hit path.
            TranslateRequest request = new TranslateRequest(repository, filePath, 0L, httpCallback, filePath, key, playbackCallback);
            // Builds a new client for each call with a 10-second connect timeout; the other
            // timeouts keep OkHttp's defaults.
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.connectTimeout(10L, TimeUnit.SECONDS);
            OkHttpClient client = builder.build();
            // tag of the request
            String tag = RandomStringUtils.randomAlphanumeric(16);
            Call call = client.newCall(HttpUtils.buildRequest(url, headers, body));
            // enqueue returns at once and the response arrives on an OkHttp thread, which is why
            // the wrappers post to handler.
            call.enqueue(new ResponseCallback(tag, request));
            return;
        }
        // On a cache hit, success is posted first and then the cached file is played through a
        // file URI with the same playback callback.
        httpCallback.onSuccess(cachedPath);
        AppUtils.playVoice("file://" + cachedPath, playbackCallback);
    }

    /**
     * Enters the playing state: it shows the icon, hides the spinner, sets animationResource and
     * starts its frames.
     */
    public static void startAnimation(PlayVoiceView playVoiceView) {
        playVoiceView.imageView.setVisibility(VISIBLE);
        playVoiceView.progressBar.setVisibility(GONE);
        playVoiceView.imageView.setImageResource(playVoiceView.animationResource);
        AnimationDrawable animationDrawable = (AnimationDrawable) playVoiceView.imageView.getDrawable();
        animationDrawable.start();
    }

    /**
     * Returns to idle from either loading or playing. It stops the frame animation if one is
     * showing, hides the spinner and puts back defaultResource.
     */
    public void reset() {
        if (imageView.getDrawable() instanceof AnimationDrawable) {
            ((AnimationDrawable) imageView.getDrawable()).stop();
        }
        progressBar.setVisibility(GONE);
        imageView.setVisibility(VISIBLE);
        imageView.setImageResource(defaultResource);
    }

    /**
     * Resets the view before stopping the shared player.
     */
    public void stopPlaying() {
        reset();
        PlayerHolder.getInstance().getPlayer().stop();
    }

    /**
     * Applies the image at once, unlike setImageAnimationDrawable, which only stores its id until
     * startAnimation uses it.
     */
    public void setDefaultResource(int resId) {
        this.defaultResource = resId;
        imageView.setImageResource(resId);
    }

    public void setImageAnimationDrawable(int resId) {
        this.animationResource = resId;
    }

}
