/*
 * Sets up process-wide state when the app starts: crash reporting, a dictionary parser, shared
 * config, the language and voice lists for the Google and Microsoft speech and translation
 * services, analytics, and the saved account. Each list is restored from JSON cached in
 * preferences only while its in-memory copy is empty, and is requested from the network when that
 * cache is missing or fails to parse. The static context fields are assigned first because every
 * later step reads preferences through them. Account data is restored last, and the saved id must
 * be read before the records keyed by it.
 */
package com.quavetor.translate.fly;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tencent.bugly.Bugly;
import com.quavetor.translate.fly.account.UserInfo;
import com.quavetor.translate.fly.account.VipInfo;
import com.quavetor.translate.fly.api.entity.GoogleVoiceEntity;
import com.quavetor.translate.fly.api.entity.GoogleVoiceListEntity;
import com.quavetor.translate.fly.api.entity.MicrosoftLanguageEntity;
import com.quavetor.translate.fly.api.entity.texttospeech.microsoft.MicrosoftVoiceEntry;
import com.quavetor.translate.fly.api.entity.translation.google.LanguageListEntity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import app.dict.translate.DictParser;
import app.account.AccountManager;
import app.net.http.HttpUtils;
import app.util2.UserPrefs;
import app.speech.microsoft.MicrosoftLanguageCallback;
import app.speech.microsoft.MicrosoftLanguageListType;
import app.speech.microsoft.MicrosoftVoiceListType;
import app.speech.microsoft.MicrosoftVoiceRepository;
import app.speech.microsoft.TranslateService;
import app.config.ConfigHolder;
import app.util.AppUtils;
import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The lint check is suppressed because the class keeps the context in static fields.
 */
@SuppressLint("StaticFieldLeak")
public class MainApplication extends Application {

    /**
     * Holds the application context and is null until onCreate runs, so code that reads it before
     * startup gets null.
     */
    public static Context appContext;
    public static Application application;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        // This is assigned before any preference read below, since those reads pass this field
        // rather than this.
        application = this;

        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

        // A new parser is built only when no shared instance exists or its context is unset, so an
        // existing parser survives repeated calls.
        if (DictParser.instance == null || DictParser.appContext == null || TextUtils.isEmpty("YOUR_DICT_APP_KEY")) {
            DictParser.instance = new DictParser(this, "YOUR_DICT_APP_KEY");
        }

        ConfigHolder.getInstance("YOUR_GOOGLE_API_KEY");

        // The cached lists are only restored when nothing is loaded yet. A missing or unparsable
        // cache falls back to TranslateService.fetchLanguageList("zh-CN").
        if (TranslateService.languageList.isEmpty()) {
            // An empty default marks a missing cache and sends control to the fetch branch.
            String str = (String) UserPrefs.getPref(application, "google_language_list", "");
            if (StringUtils.isNotEmpty(str)) {
                LanguageListEntity languageListEntity = AppUtils.fromJson(str, LanguageListEntity.class);
                if (languageListEntity != null) {
                    // The cached list replaces the field outright instead of being merged, which
                    // is safe only because the field was checked empty above.
                    TranslateService.languageList = languageListEntity.data.languages;
                } else {
                    TranslateService.fetchLanguageList("zh-CN");
                }
            } else {
                TranslateService.fetchLanguageList("zh-CN");
            }
        }

        if (TranslateService.voiceMap == null || TranslateService.voiceMap.isEmpty()) {
            String str = (String) UserPrefs.getPref(application, "google_voice_support_list", "");
            if (StringUtils.isNotEmpty(str)) {
                GoogleVoiceListEntity voiceList = AppUtils.fromJson(str, GoogleVoiceListEntity.class);
                if (voiceList != null) {
                    for (GoogleVoiceEntity voice : voiceList.voices) {
                        // Voices are keyed by their name, so later lookups by name find the voice
                        // restored from the cache.
                        TranslateService.voiceMap.put(voice.name, voice);
                    }
                } else {
                    TranslateService.fetchVoiceList();
                }
            } else {
                TranslateService.fetchVoiceList();
            }
        }

        MicrosoftVoiceRepository repository = MicrosoftVoiceRepository.getInstance();
        MicrosoftLanguageCallback callback;
        // Unlike the Google lists, the Microsoft language list is requested from the service again
        // even when it is already loaded.
        if (MicrosoftVoiceRepository.languages.isEmpty()) {
            String str = (String) UserPrefs.getPref(application, MicrosoftVoiceRepository.languageListKey, "");
            ArrayList<MicrosoftLanguageEntity> cached = StringUtils.isNotEmpty(str)
                    ? (ArrayList<MicrosoftLanguageEntity>) AppUtils.fromJsonList(str, new MicrosoftLanguageListType().getType()) : null;
            // An unparsable cache is fetched again, as a missing one is.
            if (cached != null) {
                // The code map is cleared so that it holds only the entries added in this loop,
                // matching the list being refilled.
                MicrosoftVoiceRepository.languagesByCode.clear();
                for (MicrosoftLanguageEntity entity : cached) {
                    MicrosoftVoiceRepository.languages.add(entity);
                    // Each entry is indexed by its language code so it can be found without
                    // scanning the list.
                    MicrosoftVoiceRepository.languagesByCode.put(entity.languageCode, entity);
                }
            } else {
                callback = new MicrosoftLanguageCallback();
                HttpUtils.enqueueRequest("https://api.cognitive.microsofttranslator.com/languages?api-version=3.0&scope=compact&accept-language=en",
                        null, null, callback);
            }
        } else {
            // Refresh the language list from the service
            callback = new MicrosoftLanguageCallback();
            HttpUtils.enqueueRequest("https://api.cognitive.microsofttranslator.com/languages?api-version=3.0&scope=compact&accept-language=en",
                    null, null, callback);
        }

        if (repository.voicesByLocale == null || repository.voicesByLocale.isEmpty()) {
            String str = (String) UserPrefs.getPref(application, MicrosoftVoiceRepository.voiceListKey, "");
            if (StringUtils.isNotEmpty(str)) {
                // The list type is built from the repository instance, and an unparsable cache
                // gives null and falls through to loading the voices.
                List list = AppUtils.fromJsonList(str, new MicrosoftVoiceListType(repository).getType());
                if (list != null) {
                    for (MicrosoftVoiceEntry entry : (List<MicrosoftVoiceEntry>) list) {
                        // Entries are stored under their Locale value.
                        repository.voicesByLocale.put(entry.Locale, entry);
                    }
                } else {
                    repository.loadVoices();
                }
            } else {
                repository.loadVoices();
            }
        }

        UMConfigure.init(appContext, "YOUR_UMENG_APP_KEY", "1", UMConfigure.DEVICE_TYPE_PHONE, null);
        // Page views are collected automatically only after the analytics SDK has been initialised
        // on the line above.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

        AccountManager accountManager = AccountManager.getInstance();
        // The saved id is read first because the user and VIP keys below are built by appending
        // it, for example an id of abc gives the keys user_infoabc and vip_infoabc.
        accountManager.wxId = appContext.getSharedPreferences("RSY_Translate", 0).getString("wx_id", "");
        accountManager.userInfo = (UserInfo) AppUtils.fromJson(appContext.getSharedPreferences("RSY_Translate", 0)
                .getString(app.text.StringUtils.newBuilder("user_info").append(AccountManager.getInstance().wxId).toString(), ""), UserInfo.class);
        accountManager.vipInfo = (VipInfo) AppUtils.fromJson(appContext.getSharedPreferences("RSY_Translate", 0)
                .getString(app.text.StringUtils.newBuilder("vip_info").append(AccountManager.getInstance().wxId).toString(), ""), VipInfo.class);
    }
}
