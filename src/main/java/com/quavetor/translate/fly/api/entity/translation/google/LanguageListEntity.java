/*
 * The nested Data class mirrors the reply's JSON nesting, so the language list is read as
 * data.languages.
 */
package com.quavetor.translate.fly.api.entity.translation.google;

import java.io.Serializable;
import java.util.List;

/**
 * The Google Translation v2 languages reply: {"data":{"languages":[{"language","name"}]}}.
 */
public class LanguageListEntity implements Serializable {
    public Data data;

    public static class Data implements Serializable {
        public List<LanguageEntity> languages;
    }
}
