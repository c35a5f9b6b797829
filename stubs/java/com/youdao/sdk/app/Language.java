/*
 * Stand-in for the Youdao translate SDK's language enum (the SDK is not on Maven Central): each
 * constant carries the Youdao API language code and its Chinese display name.
 */
package com.youdao.sdk.app;

public enum Language {
    AUTO("auto", "自动"),
    CHINESE("zh-CHS", "中文"),
    JAPANESE("ja", "日文"),
    ENGLISH("en", "英文"),
    KOREAN("ko", "韩文"),
    FRENCH("fr", "法文"),
    SPANISH("es", "西班牙文"),
    RUSSIAN("ru", "俄文"),
    PORTUGUESE("pt", "葡萄牙文"),
    Vietnamese("vi", "越南文"),
    TraditionalChinese("zh-CHT", "中文繁体"),
    GERMAN("de", "德文"),
    ARABIC("ar", "阿拉伯文"),
    INDONESIAN("id", "印尼文"),
    POLISH("pl", "波兰文"),
    DANISH("da", "丹麦文"),
    NEDERLANDS("nl", "荷兰文"),
    NORWAY("no", "挪威文"),
    ITALIAN("it", "意大利文"),
    HUNGARY("hu", "匈牙利文"),
    INDIAN("hi", "印地文"),
    THAI("th", "泰文"),
    MALAY("ms", "马来文");

    private final String code;
    private final String name;

    Language(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
