package com.quavetor.translate.fly.api.entity.translation.google;

import java.io.Serializable;

/**
 * One language of the Google Translation v2 language list: its code and its display name.
 */
public class LanguageEntity implements Serializable {
    public String language;
    public String name;

    public LanguageEntity() {
    }

    public LanguageEntity(String language, String name) {
        this.language = language;
        this.name = name;
    }
}
