/*
 * Turns text into speech-synthesis requests and starts background downloads of the resulting
 * audio. Each request builds a url from the text, the shared parameters and the application
 * context held in DictParser.appContext. It then hands that url to an AudioDownloader whose
 * DownloadThread is started right away, so results reach the listener asynchronously. Problems
 * found before any download begins are reported through listener.onError with a TTSErrorCode,
 * while a null listener is only logged. The single-text path also checks storage write permission,
 * and the list path shares one AtomicInteger across all of its downloads.
 */
package com.youdao.speechsynthesizer.online;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.PermissionChecker;

import app.dict.request.Logger;
import app.dict.translate.DictParser;
import app.speech.download.AudioDownloader;
import app.speech.download.SequencedListenerAdapter;
import app.speech.download.SimpleListenerAdapter;
import app.util.AppUtils;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class YoudaoSpeechSynthesizer {

    /**
     * <p>Creates a synthesizer with the given parameters.</p>
     */
    public static  YoudaoSpeechSynthesizer getInstance(YoudaoSpeechSynthesizerParameters parameters) {
        // Each call returns a new instance, so instances never share state except through the
        // parameters object passed in.
        return new YoudaoSpeechSynthesizer(parameters);
    }


    /**
     * Copied into a local at the start of each request, so replacing it affects only requests
     * started afterwards.
     */
    public YoudaoSpeechSynthesizerParameters parameters;

    public String speakUrl = null;

    public YoudaoSpeechSynthesizer(final YoudaoSpeechSynthesizerParameters parameters) {
        this.parameters = parameters;
    }

    /**
     * <p>Builds the speech url for the given text.</p>
     * @param content text to synthesize
     * @return the url, or null if the application context is not initialized
     */
    private String synthesize(String content) {
        Context context = DictParser.appContext;
        // Returns null instead of a url when appContext is unset, so any caller has to check the
        // result before using it.
        if (context == null) {
            Logger.error("This application may be not init,please use YouDaoApplication init", null);
            return null;
        }

        return AppUtils.buildTtsUrl(content, this.parameters, context);
    }

    /**
     * <P>Downloads and caches the speech of every string in the list.</P>
     * @param contents
     * @param listener
     * @param requestId
     */
    private void synthesizeAndCacheList(List<String> contents, YoudaoSpeechSynthesizerListener listener, String requestId) {
        // Without a listener there is nowhere to report results or errors, so the method only logs
        // and returns.
        if (listener == null) {
            Logger.error("translate result callback is null listener!", null);
            return;
        }

        // A null or empty list is reported with null content and 0 as the third argument, whereas
        // the single-text path passes the content and 1.
        if (contents == null || contents.size() == 0) {
            listener.onError(TTSErrorCode.INPUT_PARAM_ILLEGAL_MUST, null, 0, requestId);
            return;
        }

        Context context = DictParser.appContext;
        if (context == null) {
            Logger.error("This application may be not init,please use YouDaoApplication init", null);
        }

        YoudaoSpeechSynthesizerParameters parameters = this.parameters;
        int size = contents.size();
        if (size != 0) {
            String content;
            String speakUrl;
            AudioDownloader audioDownloader;
            // One counter is created per call and handed to every SequencedListenerAdapter built
            // in the loop below, so all downloads of this list see the same sequence.
            final AtomicInteger sequence = new AtomicInteger(0);

            for (int i = 0; i < contents.size(); i++) {
                content = contents.get(i);
                speakUrl = AppUtils.buildTtsUrl(content, parameters, context);
                // Each string gets its own downloader and its own thread, so a list of n strings
                // starts n concurrent downloads with no limit on their number.
                audioDownloader = new AudioDownloader(DictParser.appContext, speakUrl, content, parameters.getTimeout(), parameters.getFormat(), parameters.getFilePath(), parameters.getFileName());
                audioDownloader.listener = new SequencedListenerAdapter(listener, sequence, requestId);
                (audioDownloader.thread = audioDownloader.new DownloadThread(audioDownloader.context, audioDownloader.timeoutMillis)).start();
            }
        }
        return;
    }

    /**
     * <p>Downloads and caches the speech of the given text.</p>
     * @param content
     * @param listener
     */
    public void synthesizeAndCache(String content, YoudaoSpeechSynthesizerListener listener, String requestId) {
        // Checks run in a fixed order: listener, context, empty text, then storage permission; the
        // first failure is the only one reported.
        if (listener == null) {
            Logger.error("translate result callback is null listener!", null);
            return;
        }
        Context context = DictParser.appContext;
        if (context == null) {
            Logger.error("This application may be not init,please use YouDaoApplication init", null);
            listener.onError(TTSErrorCode.INPUT_PARAM_ILLEGAL_KEY_INVALID, content, 1, requestId);
            return;
        }

        // TextUtils.isEmpty is true for both null and "", so both are reported as
        // INPUT_PARAM_ILLEGAL_MUST.
        if (TextUtils.isEmpty(content)) {
            listener.onError(TTSErrorCode.INPUT_PARAM_ILLEGAL_MUST, content, 1, requestId);
            return;
        }
        // Stays false only on API 23 or later when the write permission is not granted; before API
        // 23 permissions are granted at install time, so no runtime check is made.
        boolean writeAllowed = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Kept at -1 when the package lookup throws; since -1 is below 23, that case falls
            // into the PermissionChecker branch.
            int appTargetSdkVersion = -1;

            try {
                PackageManager packageManager = context.getPackageManager();
                String packageName = context.getPackageName();
                PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
                appTargetSdkVersion = packageInfo.applicationInfo.targetSdkVersion;
            } catch (Exception e) {
            }

            boolean hasWritePermission;
            // Apps targeting 23 or higher use Context.checkSelfPermission instead.
            if (appTargetSdkVersion < Build.VERSION_CODES.M) {
                hasWritePermission = PermissionChecker.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
            } else {
                hasWritePermission = context.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
            }

            if (hasWritePermission) {
                writeAllowed = true;
            }
        } else {
            writeAllowed = true;
        }

        // Reported before any url is built or thread started, so a denied permission produces no
        // network traffic.
        if (!writeAllowed) {
            Logger.error("lookup failed, storage permission request.", null);
            listener.onError(TTSErrorCode.STORAGE_PERMISSION_ERROR, content, 1, requestId);
            return;
        }


        YoudaoSpeechSynthesizerParameters parameters = this.parameters;
        String speakUrl = AppUtils.buildTtsUrl(content, parameters, context);
        AudioDownloader downloader = new AudioDownloader(DictParser.appContext, speakUrl, content, parameters.getTimeout(), parameters.getFormat(), parameters.getFilePath(), parameters.getFileName());
        // The adapter ties the caller's listener to this requestId; the thread is stored on the
        // downloader and started at once, so the method returns before any audio arrives.
        downloader.listener = new SimpleListenerAdapter(listener, requestId);
        (downloader.thread = downloader.new DownloadThread(downloader.context, downloader.timeoutMillis)).start();
    }
}
