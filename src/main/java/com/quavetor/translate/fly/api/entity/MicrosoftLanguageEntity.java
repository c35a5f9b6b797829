/*
 * Describes one language: its names, text direction, sort key, capability flags and codes, plus
 * lists of speech regions and voices whose element types are inner classes. Every member is a
 * plain field with a getter and setter that store or return the value unchanged; nothing is
 * validated or derived. The boolean flags default to false and the strings and lists to null when
 * never set. Because the inner classes are not static, their instances are bound to an enclosing
 * entity.
 */
package com.quavetor.translate.fly.api.entity;

import java.io.Serializable;
import java.util.List;

public class MicrosoftLanguageEntity implements Serializable {

    public String name;
    public String nativeName;
    /**
     * dir and sort are kept as raw strings; no code here interprets them.
     */
    public String dir;
    public String sort;
    /**
     * These five flags are independent; speech may be true while translation is false, since no
     * code ties them together.
     */
    public boolean translation;
    public boolean speech;
    public boolean truetext;
    public boolean customizableSpeech;
    public boolean conversationalSpeech;
    public String languageCode;
    public String speechCode;

    /**
     * Each element is an inner-class instance tied to some MicrosoftLanguageEntity, not
     * necessarily this one.
     */
    public List<LanguageSpeechregion> speechRegions;
    public List<LanguageVoice> voices;

    /**
     * Non-static inner class: creating one needs an outer instance, as in entity.new
     * LanguageVoice(), and serializing it also writes that outer entity, since the hidden
     * reference to it is an ordinary field.
     */
    public class LanguageVoice implements Serializable {
        public String locale;
        public String voice;
        public String gender;
        public String displayName;
        /**
         * nativeRegionName, region and regionName are set independently; nothing keeps them
         * consistent with one another.
         */
        public String nativeRegionName;
        public String region;
        public String regionName;

        public void setLocale(String locale) {
            this.locale = locale;
        }

        public void setVoice(String voice) {
            this.voice = voice;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        public void setNativeRegionName(String nativeRegionName) {
            this.nativeRegionName = nativeRegionName;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public void setRegionName(String regionName) {
            this.regionName = regionName;
        }

        public String getLocale() {

            return locale;
        }

        public String getVoice() {
            return voice;
        }

        public String getGender() {
            return gender;
        }

        public String getDisplayName() {
            return displayName;
        }

        public String getNativeRegionName() {
            return nativeRegionName;
        }

        public String getRegion() {
            return region;
        }

        public String getRegionName() {
            return regionName;
        }
    }

    /**
     * Also a non-static inner class, so the same rule applies: a new value needs an enclosing
     * entity and carries it along when serialized.
     */
    public class LanguageSpeechregion implements Serializable {
        public String code;
        public String name;
        public String nativeName;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNativeName() {
            return nativeName;
        }

        public void setNativeName(String nativeName) {
            this.nativeName = nativeName;
        }
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNativeName() {
        return nativeName;
    }

    public void setNativeName(String nativeName) {
        this.nativeName = nativeName;
    }

    public String getDir() {
        return dir;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public boolean isTranslation() {
        return translation;
    }

    public void setTranslation(boolean translation) {
        this.translation = translation;
    }

    public boolean isSpeech() {
        return speech;
    }

    public void setSpeech(boolean speech) {
        this.speech = speech;
    }

    public boolean isTruetext() {
        return truetext;
    }

    public void setTruetext(boolean truetext) {
        this.truetext = truetext;
    }

    public boolean isCustomizableSpeech() {
        return customizableSpeech;
    }

    public void setCustomizableSpeech(boolean customizableSpeech) {
        this.customizableSpeech = customizableSpeech;
    }

    public boolean isConversationalSpeech() {
        return conversationalSpeech;
    }

    public void setConversationalSpeech(boolean conversationalSpeech) {
        this.conversationalSpeech = conversationalSpeech;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public String getSpeechCode() {
        return speechCode;
    }

    public void setSpeechCode(String speechCode) {
        this.speechCode = speechCode;
    }

    /**
     * Returns the stored list itself, so adding to it changes this entity; the result is null
     * until set.
     */
    public List<LanguageSpeechregion> getSpeechRegions() {
        return speechRegions;
    }

    public void setSpeechRegions(List<LanguageSpeechregion> speechRegions) {
        this.speechRegions = speechRegions;
    }

    /**
     * Like getSpeechRegions, this returns the live voice list, or null.
     */
    public List<LanguageVoice> getVoices() {
        return voices;
    }

    public void setVoices(List<LanguageVoice> voices) {
        this.voices = voices;
    }


}
