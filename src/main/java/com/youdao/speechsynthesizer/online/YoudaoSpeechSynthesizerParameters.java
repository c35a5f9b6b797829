/*
 * Holds immutable speech-synthesis settings created through a mutable Builder, and turns them plus
 * a text into request parameters. Builder fields start with defaults (format wav, voice 0, speed
 * and volume 1.0) and build() copies them into final fields. params() combines device fields from
 * DeviceParams with a fresh random salt and a signature over the app key, content and salt, then
 * adds the text and settings. paramString() encodes that map into a query string. Getters supply
 * fallbacks: English when no language is set and 10000 when the timeout is below 1.
 */
package com.youdao.speechsynthesizer.online;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import app.dict.request.DeviceParams;
import app.dict.translate.DictParser;

import com.youdao.sdk.app.Language;
import com.youdao.sdk.ydtranslate.TranslateSdk;

import java.util.Map;
import java.util.Random;

public final class YoudaoSpeechSynthesizerParameters  {

    /**
     * Setters return the builder for chaining; String fields left unset stay null, and timeout
     * stays 0, which getTimeout later maps to 10000.
     */
    public static final class Builder {
        public String lanType;
        public String source;
        public int timeout;
        public String format = "wav";
        public String voice = "0";
        public float speed = 1.0F;
        public float volume = 1.0F;
        public String filePath;
        public String fileName;

        public Builder() {
        }

        /**
         * Copies the current values into final fields, so changing the builder afterwards does not
         * alter an instance already built.
         */
        public final YoudaoSpeechSynthesizerParameters build() {
            return new YoudaoSpeechSynthesizerParameters(this);
        }

        public final Builder filePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        public final Builder fileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public final Builder format(String format) {
            this.format = format;
            return this;
        }

        public final Builder lanType(String lanType) {
            this.lanType = lanType;
            return this;
        }

        public final Builder source(String source) {
            this.source = source;
            return this;
        }

        public final Builder speed(float speed) {
            this.speed = speed;
            return this;
        }

        public final Builder timeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        public final Builder voice(String voice) {
            this.voice = voice;
            return this;
        }

        public final Builder volume(float volume) {
            this.volume = volume;
            return this;
        }
    }
    /**
     * Raw value as set on the builder, possibly null; getLanType supplies the fallback.
     */
    public final String mLanType;

    /**
     * Raw value; getTimeout and params both treat values below 1 as unset.
     */
    public final int mTimeout;

    public final String mSource;

    public final String mFormat;

    public final String mVoice;

    public final float mSpeed;

    public final float mVolume;
    public final String filePath;
    public final String fileName;

    public String getFileName() {
        return this.fileName;
    }

    public String getFilePath() {
        return this.filePath;
    }

    public String getFormat() {
        return this.mFormat;
    }

    /**
     * The key comes from the static DictParser.key rather than from these settings, so every
     * instance signs with the same key.
     */
    public final String getAppKey() {
        return DictParser.key;
    }

    public final String getLanType() {
        // isEmpty covers both null and "", so either falls back to the English code.
        if (TextUtils.isEmpty(this.mLanType)) {
            return Language.ENGLISH.getCode();
        }

        return this.mLanType;
    }

    public final int getTimeout() {
        // Example: a timeout of 0 or -5 yields 10000, while 3000 yields 3000.
        return this.mTimeout < 1 ? 10000 : this.mTimeout;
    }

    public Map<String, String> params(Context context, String content) {
        String appKey = this.getAppKey();
        DeviceParams deviceParams = new DeviceParams(context);
        deviceParams.appKey = appKey;
        Map<String, String> map = deviceParams.buildParams();
        // A new salt in the range 0 to 999 is drawn on every call and fed into the signature, so
        // two calls for the same text usually produce different salt and sign values.
        int saltInt = (new Random()).nextInt(1000);
        String saltStr = String.valueOf(saltInt);
        String signType = "v1";
        TranslateSdk translateSdk = new TranslateSdk();
        String sign = translateSdk.sign(context, appKey, content, saltStr, "", signType);
        map.put("q", content);
        map.put("langType", this.getLanType());
        map.put("type", "1");
        map.put("channel", "1");
        map.put("salt", saltStr);
        map.put("signType", signType);
        map.put("sign", sign);
        // The source stays null here when it was never set; paramString later skips null and empty
        // values.
        map.put("source", this.mSource);
        map.put("format", this.mFormat);
        map.put("voice", this.mVoice);
        // Floats use Java's default formatting, so the default 1.0F is sent as "1.0".
        map.put("speed", "" + this.mSpeed);
        map.put("volume", "" + this.mVolume);

        // Sent only when positive, and with the raw value rather than getTimeout's 10000 fallback.
        if (this.mTimeout > 0) {
            map.put("timeout", String.valueOf(this.mTimeout));
        }

        return map;
    }

    /**
     * Keys are appended as they are and values through Uri.encode, each pair followed by '&', so a
     * non-empty result ends with '&'. For example q "a b" becomes "q=a%20b&". Pair order follows
     * the map's iteration order.
     */
    public String paramString(Context context, String content) {
        Map<String, String> params = this.params(context, content);
        StringBuilder sb = new StringBuilder("");
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if (!TextUtils.isEmpty(value)) {
                sb.append(key)
                        .append("=")
                        .append(Uri.encode(value))
                        .append("&");
            }
        }

        return sb.toString();
    }



    public YoudaoSpeechSynthesizerParameters(final YoudaoSpeechSynthesizerParameters.Builder builder) {
        this.mTimeout = builder.timeout;
        this.mSource = builder.source;
        this.mLanType = builder.lanType;
        this.mFormat = builder.format;
        this.mVoice = builder.voice;
        this.mSpeed = builder.speed;
        this.mVolume = builder.volume;
        this.filePath = builder.filePath;
        this.fileName = builder.fileName;
    }
}
