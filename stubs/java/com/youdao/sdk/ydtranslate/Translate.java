/*
 * Stand-in for the Youdao translate SDK's result (the SDK jar is not on Maven Central): the query
 * with its translations, dictionary explains and web explains, as the SDK hands them over.
 */
package com.youdao.sdk.ydtranslate;

import java.io.Serializable;
import java.util.List;

public class Translate implements Serializable {
    public String query;
    public List<String> translations;
    public List<String> explains;
    public List<WebExplain> webExplains;

    public String getQuery() {
        return query;
    }

    public List<String> getTranslations() {
        return translations;
    }

    public List<String> getExplains() {
        return explains;
    }

    public List<WebExplain> getWebExplains() {
        return webExplains;
    }
}
