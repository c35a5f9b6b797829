/*
 * Wraps the list of voices; getVoices returns the stored list itself, which stays null until set.
 */
package com.quavetor.translate.fly.api.entity;

import java.io.Serializable;
import java.util.List;

public class GoogleVoiceListEntity implements Serializable {
    public List<GoogleVoiceEntity> voices;

    public List<GoogleVoiceEntity> getVoices() {
        return voices;
    }

    public void setVoices(List<GoogleVoiceEntity> voices) {
        this.voices = voices;
    }
}
