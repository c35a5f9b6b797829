/*
 * Wraps Google's translation and text-to-speech REST endpoints using the API key from
 * ConfigHolder. The static fetchers load the supported language and voice lists into static fields
 * and cache each raw reply in UserPrefs. translate posts one text as JSON and routes the reply
 * through TranslateCallback, which parses it on the HTTP callback. TranslateCallback then posts
 * either the first translated string or the error to the caller on the main looper.
 */
package app.speech.microsoft;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.quavetor.translate.fly.MainApplication;
import com.quavetor.translate.fly.api.entity.GoogleVoiceEntity;
import com.quavetor.translate.fly.api.entity.GoogleVoiceListEntity;
import com.quavetor.translate.fly.api.entity.translation.google.LanguageEntity;
import com.quavetor.translate.fly.api.entity.translation.google.LanguageListEntity;
import com.quavetor.translate.fly.api.entity.translation.google.TranslateParams;
import com.quavetor.translate.fly.api.entity.translation.google.TranslateResponse;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import app.config.ConfigHolder;
import app.net.http.HttpCallback;
import app.net.http.HttpUtils;
import app.util.AppUtils;
import app.util2.UserPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TranslateService extends SpeechServiceBase {
	/**
	 * Lazily created by getInstance, whose synchronized modifier keeps two threads from each
	 * creating one.
	 */
	public static TranslateService instance;
	/**
	 * Empty until fetchLanguageList replaces it as a whole with a parsed reply.
	 */
	public static List<LanguageEntity> languageList = new ArrayList<>();
	/**
	 * Keyed by voice name; fetchVoiceList adds and overwrites entries but never removes any, so
	 * voices from earlier fetches stay.
	 */
	public static Map<String, GoogleVoiceEntity> voiceMap = new HashMap<>();

	static {
		String speechCacheDir = MainApplication.application.getCacheDir() + "/speech/";
	}

	public static synchronized TranslateService getInstance() {
		if (instance == null) {
			instance = new TranslateService();
		}
		return instance;
	}

/**
 * Returns at once; the reply is parsed and cached later on the HTTP callback.
 */
public static void fetchLanguageList(String lang) {
	String url = "https://translation.googleapis.com/language/translate/v2/languages"
			+ "?key=" + ConfigHolder.instance.apiKey
			+ "&target=" + lang;
	HttpUtils.enqueueRequest(url, null, null, new HttpCallback() {
		@Override
		public void onSuccess(String s) {
			Log.d("res", s);
			// When s is empty, nothing is parsed or cached.
			if (!org.apache.commons.lang3.StringUtils.isNotEmpty(s)) {
				return;
			}
			// languageList changes only when s parses both as GoogleVoiceListEntity and as
			// LanguageListEntity; otherwise the old list stays.
			GoogleVoiceListEntity listEntity = AppUtils.fromJson(s, GoogleVoiceListEntity.class);
			if (listEntity != null) {
				LanguageListEntity entity = AppUtils.fromJson(s, LanguageListEntity.class);
				if (entity != null) {
					languageList = entity.data.languages;
				}
			}
			// The raw reply is stored even when neither parse succeeded, as long as it is not
			// empty.
			UserPrefs.putPref(MainApplication.application, "google_language_list", s);
		}

		@Override
		public void onFailure(Exception e) {
			Log.d("res", String.valueOf(e.getMessage()));
		}
	});
}

public static void fetchVoiceList() {
	String url = "https://texttospeech.googleapis.com/v1/voices"
			+ "?key=" + ConfigHolder.instance.apiKey;
	HttpUtils.enqueueRequest(url, null, null, new HttpCallback() {
		@Override
		public void onSuccess(String s) {
			Log.d("res", s);
			if (!org.apache.commons.lang3.StringUtils.isNotEmpty(s)) {
				return;
			}
			GoogleVoiceListEntity listEntity = AppUtils.fromJson(s, GoogleVoiceListEntity.class);
			if (listEntity != null) {
				for (GoogleVoiceEntity voice : listEntity.voices) {
					voiceMap.put(voice.name, voice);
				}
			}
			// As with the language list, the non-empty raw reply is cached whether or not it
			// parsed.
			UserPrefs.putPref(MainApplication.application, "google_voice_support_list", s);
		}

		@Override
		public void onFailure(Exception e) {
			Log.d("res", String.valueOf(e.getMessage()));
		}
	});
}

	
	/**
	 * Returns at once; callback later receives the translated text through onSuccess or an
	 * exception through onFailure, both on the main looper.
	 */
	public void translate(String text, String src, String target, HttpCallback callback) {
	TranslateParams param = new TranslateParams();
	param.q = text;
	param.source = src;
	param.target = target;
	String url = "https://translation.googleapis.com/language/translate/v2?key="
			+ ConfigHolder.instance.apiKey;
	// The key travels in the query string, while the text, source and target go in a JSON body
	// built from TranslateParams.
	HttpUtils.enqueueRequest(
			url,
			null,
			RequestBody.create(MediaType.parse("application/json"), AppUtils.toJson(param)),
			new TranslateCallback(this, callback));
}

	
	/**
	 * Adapts the raw HTTP reply to the caller's callback; the service argument is not kept.
	 */
	public static class TranslateCallback implements HttpCallback {
    public final HttpCallback callback;

    public TranslateCallback(TranslateService service, HttpCallback callback) {
        this.callback = callback;
    }

	@Override
    public void onSuccess(String result) {
        TranslateResponse response = AppUtils.fromJson(result, TranslateResponse.class);
        // A reply that does not parse or carries no translation is a failure.
        if (response == null || response.data == null || response.data.translations == null
                || response.data.translations.isEmpty()) {
            // Routing a bad reply through onFailure means the caller hears of it the same way as a
            // network error.
            onFailure(new Exception("翻译失败"));
            return;
        }
        // With no caller callback, a good reply is dropped.
        if (this.callback != null) {
            new Handler(Looper.getMainLooper()).post(new TranslateSuccessTask(this, response));
        }
    }

    @Override
    public void onFailure(Exception exception) {
        // Posted even when callback is null, because TranslateErrorTask checks for null on the
        // main thread.
        new Handler(Looper.getMainLooper()).post(new TranslateErrorTask(this, exception));
    }
    public static class TranslateSuccessTask implements Runnable {
        public final TranslateResponse response;
        public final TranslateCallback translateCallback;
		public TranslateSuccessTask(TranslateCallback translateCallback, TranslateResponse response) {
			super();
			this.translateCallback = translateCallback;
			this.response = response;
		}

		@Override
        public void run() {
            // Only the first entry is delivered: if translations hold hola and hi, the caller gets
            // hola. The check in onSuccess guarantees the list is non-empty here.
            this.translateCallback.callback.onSuccess(this.response.data.translations.get(0).translatedText);
        }
    }

    /**
     * Delivers a failure on the main looper and does nothing when the caller's callback is null.
     */
    public static class TranslateErrorTask implements Runnable {
        public final Exception exception;
        public final TranslateCallback translateCallback;

        public TranslateErrorTask(TranslateCallback translateCallback, Exception exception) {
            super();
			this.translateCallback = translateCallback;
			this.exception = exception;
        }

		@Override
        public void run() {
            HttpCallback listener = this.translateCallback.callback;
            if (listener != null) {
                listener.onFailure(this.exception);
            }

        }
    }
}
}
