/*
 * Holds the speech service endpoint URLs, the language and voice tables, and a lazily created
 * shared instance, and fetches the list of available voices. loadVoices sends an asynchronous
 * request with subscription headers. When the response is non-empty, the callback parses the JSON
 * into voice entries, indexes them by locale in voicesByLocale, and stores the raw response text
 * in preferences under voiceListKey.
 */
package app.speech.microsoft;

import android.util.Log;

import app.net.http.HttpCallback;
import app.net.http.HttpUtils;
import app.util2.UserPrefs;

import com.quavetor.translate.fly.MainApplication;
import com.quavetor.translate.fly.api.entity.MicrosoftLanguageEntity;
import com.quavetor.translate.fly.api.entity.texttospeech.microsoft.MicrosoftVoiceEntry;

import app.util.AppUtils;

import com.google.gson.reflect.TypeToken;
import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MicrosoftVoiceRepository extends SpeechServiceBase {

    public static String region = "eastasia";
    public static String ttsRegion = "eastasia";

    /**
     * These URLs are concatenated once, when the class initializes, so assigning a new region or
     * ttsRegion afterwards does not change them.
     */
    public static String voicesListUrl = "https" +
            "://" + ttsRegion + ".tts.speech.microsoft.com/cognitiveservices/voices/list";
    public static final String ttsUrl = "https" +
            "://" + ttsRegion + ".tts.speech.microsoft.com/cognitiveservices/v1";
    public static String ocrUrl = "https" +
            "://" + region + ".api.cognitive.microsoft.com/vision/v3.0/ocr";
    public static List<MicrosoftLanguageEntity> languages = new ArrayList<>();
    public static Map<String, MicrosoftLanguageEntity> languagesByCode = new HashMap<>();
    /**
     * Keyed by each entry's Locale; if two voices share a locale, the one later in the response
     * replaces the earlier.
     */
    public Map<String, MicrosoftVoiceEntry> voicesByLocale = new HashMap<>();

    public static MicrosoftVoiceRepository instance;

    /**
     * Synchronized, so concurrent first calls still create exactly one instance.
     */
    public static synchronized MicrosoftVoiceRepository getInstance() {
        if (instance == null)
            instance = new MicrosoftVoiceRepository();
        return instance;
    }

    /**
     * Evaluated at class load, so MainApplication.application must already be set.
     */
    public static final String speechCacheDir = MainApplication.application.getCacheDir() + "/speech/";

    public static String languageListKey = "microsoft_language_list";
    public static String voiceListKey = "microsoft_voice_list";

    public Map<String, String> speechFileCache = new HashMap<>();

    public void loadVoices(){
        Map<String, String> headers = new HashMap<>();
        headers.put("Ocp-Apim-Subscription-Key","YOUR_SUBSCRIPTION_KEY");
        headers.put("Ocp-Apim-Subscription-Region","eastasia");
        HttpUtils.enqueueRequest(voicesListUrl,headers,null,new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                Log.d("res",result);
                // StringUtils.isNotEmpty is false for null or empty text, so nothing is parsed or
                // cached and the earlier map and preference stay as they were.
                if (StringUtils.isNotEmpty(result)){
                    List<MicrosoftVoiceEntry> voices = AppUtils.fromJsonList(result,new TypeToken<List<MicrosoftVoiceEntry>>(){}.getType());
                    // A null parse result skips indexing, but the raw text is still written to
                    // preferences below.
                    if(voices!=null)
                        for(MicrosoftVoiceEntry voice: voices) {
                            voicesByLocale.put(voice.Locale, voice);
                        }

                    // cache the raw voice list
                    UserPrefs.putPref(MainApplication.application,voiceListKey,result);
                }
            }

            @Override
            public void onFailure(Exception e) {
                // Failures are only logged and voicesByLocale is left unchanged; String.valueOf
                // turns a null message into "null" instead of throwing.
                Log.d("res", String.valueOf(e.getMessage()));
            }
        });

    }
}
