/*
 * Nested Data and Translation classes mirror the reply's JSON nesting, so a result's text is read
 * as data.translations[i].translatedText.
 */
package com.quavetor.translate.fly.api.entity.translation.google;

import java.io.Serializable;
import java.util.List;

/**
 * The Google Translation v2 reply: {"data":{"translations":[{"translatedText"}]}}.
 */
public class TranslateResponse implements Serializable {
    public Data data;

    public static class Data implements Serializable {
        public List<Translation> translations;
    }

    public static class Translation implements Serializable {
        public String translatedText;
    }
}
