package com.quavetor.translate.fly.business.language;

import android.icu.util.ULocale;
import android.text.TextUtils;

import com.quavetor.translate.fly.MainApplication;
import com.quavetor.translate.fly.api.ApiPlatform;
import com.quavetor.translate.fly.api.entity.texttospeech.microsoft.MicrosoftVoiceEntry;
import com.quavetor.translate.fly.api.entity.translation.google.LanguageEntity;

import app.account.AccountManager;
import app.lang.table.LanguageTable;
import app.speech.microsoft.MicrosoftVoiceRepository;
import app.speech.microsoft.TranslateService;
import app.util.AppUtils;
import app.util2.RecentLanguageMapToken;
import app.util2.SelectedLanguageMapToken;
import app.util2.UserPrefs;
import app.voice.chat.LanguageList;
import translate.params.LanguageListItem;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The selected source/target pair and the recently used languages of each translation slot
 * (1 text, 2 voice, 3 picture, 4 sync), kept in the "RSY_Translate" preferences, plus the
 * language lists the slots choose from.
 */
public class LanguageRepository {

    public static LanguageRepository instance = new LanguageRepository();

    public Map<Integer, SelectedLanguageEntity> selectedLanguages;
    public Map<Integer, RecentSelectedLanguageEntity> recentLanguages;

    /**
     * Slots 1 and 3: the Google languages loaded at start-up. TranslateService replaces its list
     * when the fetch returns, so this reads through to whichever list it holds.
     */
    public List<LanguageEntity> defaultLanguages = new AbstractList<LanguageEntity>() {
        @Override
        public LanguageEntity get(int index) {
            return TranslateService.languageList.get(index);
        }

        @Override
        public int size() {
            return TranslateService.languageList.size();
        }
    };
    /** Slot 2 (voice). */
    public List<LanguageEntity> voiceLanguages = LanguageList.languages;
    /** Slot 4 (sync). */
    public List<LanguageEntity> syncLanguages = LanguageTable.languageEntities;

    public Runnable languageCallback;

    public LanguageRepository() {
        String selected = (String) UserPrefs.getPref(MainApplication.appContext, selectedKey(), "");
        selectedLanguages = TextUtils.isEmpty(selected) ? null
                : AppUtils.<Map<Integer, SelectedLanguageEntity>>fromJson(selected, new SelectedLanguageMapToken().getType());
        if (selectedLanguages == null) {
            selectedLanguages = new HashMap<>();
        }
        String recent = (String) UserPrefs.getPref(MainApplication.appContext, recentKey(), "");
        recentLanguages = TextUtils.isEmpty(recent) ? null
                : AppUtils.<Map<Integer, RecentSelectedLanguageEntity>>fromJson(recent, new RecentLanguageMapToken().getType());
        if (recentLanguages == null) {
            recentLanguages = new HashMap<>();
        }
        // Slots never chosen before start with Chinese and English.
        putDefault(1, find(defaultLanguages, "zh-CN", "中文（简体）"), find(defaultLanguages, "en", "英语"));
        putDefault(2, find(voiceLanguages, "zh-CN", "简体中文"), find(voiceLanguages, "en", "英语"));
        putDefault(3, find(defaultLanguages, "en", "英语"), find(defaultLanguages, "zh-CN", "中文（简体）"));
        putDefault(4, find(syncLanguages, "zh", "简体中文"), find(syncLanguages, "en", "通用英语"));
    }

    private void putDefault(int slot, LanguageEntity src, LanguageEntity target) {
        if (selectedLanguages.get(slot) == null) {
            selectedLanguages.put(slot, new SelectedLanguageEntity(src, target));
        }
        if (recentLanguages.get(slot) == null) {
            recentLanguages.put(slot, new RecentSelectedLanguageEntity());
        }
    }

    private static LanguageEntity find(List<LanguageEntity> list, String code, String name) {
        for (LanguageEntity language : list) {
            if (code.equals(language.language)) {
                return language;
            }
        }
        return new LanguageEntity(code, name);
    }

    public static String selectedKey() {
        return "selected_language_select_info" + AccountManager.getInstance().getUserId();
    }

    /** The key UserPrefs.saveRecentLanguages writes. */
    public static String recentKey() {
        return "recent_language_select_info" + AccountManager.getInstance().getUserId();
    }

    /**
     * Stores the pair for one slot and saves all pairs.
     */
    public void saveSelectedLanguage(int slot, LanguageEntity src, LanguageEntity target) {
        selectedLanguages.put(slot, new SelectedLanguageEntity(src, target));
        UserPrefs.putPref(MainApplication.appContext, selectedKey(), AppUtils.toJson(selectedLanguages));
        if (languageCallback != null) {
            languageCallback.run();
        }
    }

    /**
     * Turns a language code of one service into the code another service uses for the same
     * language: Youdao names Chinese zh-CHS / zh-CHT; Microsoft speech wants a locale that has a
     * voice (en -> en-US).
     */
    public String convertLanguageCode(String code, ApiPlatform from, ApiPlatform to) {
        if (code == null || from == to) {
            return code;
        }
        if (to == ApiPlatform.YOUDAO) {
            if (code.equals("zh-CN") || code.equals("zh")) {
                return "zh-CHS";
            }
            if (code.equals("zh-TW")) {
                return "zh-CHT";
            }
            return code;
        }
        if (from == ApiPlatform.YOUDAO) {
            if (code.equals("zh-CHS")) {
                code = "zh-CN";
            } else if (code.equals("zh-CHT")) {
                code = "zh-TW";
            }
        }
        if (to == ApiPlatform.GOOGLE) {
            for (LanguageEntity language : defaultLanguages) {
                if (code.equals(language.language)) {
                    return code;
                }
            }
            // A locale such as en-US is known to Google by its language alone.
            return ULocale.forLanguageTag(code).getLanguage();
        }
        Map<String, MicrosoftVoiceEntry> voices = MicrosoftVoiceRepository.getInstance().voicesByLocale;
        if (voices.containsKey(code)) {
            return code;
        }
        ULocale locale = ULocale.addLikelySubtags(ULocale.forLanguageTag(code));
        String likely = TextUtils.isEmpty(locale.getCountry()) ? locale.getLanguage() : locale.getLanguage() + "-" + locale.getCountry();
        if (voices.containsKey(likely)) {
            return likely;
        }
        for (String key : voices.keySet()) {
            if (key.startsWith(locale.getLanguage() + "-")) {
                return key;
            }
        }
        return likely;
    }

    /**
     * One language row (mode 1) per entry of list, the slot's current source (labelType 1) or
     * target (otherwise) marked.
     */
    public List<LanguageListItem> buildLanguageItems(List<LanguageEntity> list, int slot, int labelType) {
        List<LanguageListItem> items = new ArrayList<>();
        SelectedLanguageEntity selected = selectedLanguages.get(slot);
        LanguageEntity current = selected == null ? null : (labelType == 1 ? selected.src : selected.target);
        for (LanguageEntity language : list) {
            boolean isSelected = current != null && current.language != null && current.language.equals(language.language);
            items.add(new LanguageListItem(1, language, isSelected));
        }
        return items;
    }
}
