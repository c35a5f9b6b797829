/*
 * Describes one voice by its languageCodes, name, ssmlGender and natural sample rate, each with a
 * plain getter and setter that store and return the reference exactly as given.
 */
package com.quavetor.translate.fly.api.entity;

import java.io.Serializable;
import java.util.List;

public class GoogleVoiceEntity implements Serializable {

    public List<String> languageCodes;
    public String name;
    public String ssmlGender;
    /**
     * Kept as a String, so a caller must parse it before using it as a number.
     */
    public String naturalSampleRateHertz;

    public List<String> getLanguageCodes() {
        return languageCodes;
    }

    public void setLanguageCodes(List<String> languageCodes) {
        this.languageCodes = languageCodes;
    }

    public String getSsmlGender() {
        return ssmlGender;
    }

    public void setSsmlGender(String ssmlGender) {
        this.ssmlGender = ssmlGender;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNaturalSampleRateHertz() {
        return naturalSampleRateHertz;
    }

    public void setNaturalSampleRateHertz(String naturalSampleRateHertz) {
        this.naturalSampleRateHertz = naturalSampleRateHertz;
    }
}
