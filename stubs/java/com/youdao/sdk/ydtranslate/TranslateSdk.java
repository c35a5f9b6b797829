/*
 * Stand-in for the signing part of the Youdao translate SDK (outside code, not served on Maven Central;
 * the real SDK keeps its signing secrets in a native library). It signs requests the way the Youdao
 * open API "v1" sign is made, MD5(appKey + q + salt + appSecret) as upper-case hex, with a placeholder
 * app secret, and hands out a placeholder 8-byte DES key for the TTS parameter string
 * (AppUtils.encryptTtsParam: DES/CBC/PKCS5Padding, key and IV both these bytes).
 */
package com.youdao.sdk.ydtranslate;

import android.content.Context;

public class TranslateSdk {

    /** Placeholder app secret; the real one comes with an app key of the Youdao open platform. */
    public static final String APP_SECRET = "YOUR_YOUDAO_APP_SECRET";

    /** Placeholder DES key (exactly 8 bytes: it is used as both key and IV). */
    public static final String SIGN_KEY = "YOUR_KEY";

    public TranslateSdk() {
    }

    /**
     * MD5(appKey + q + salt + extra + APP_SECRET), upper-case hex. signType names the scheme ("v1").
     */
    public String sign(Context context, String appKey, String q, String salt, String extra, String signType) {
        return EncryptionUtil.MD5(nonNull(appKey) + nonNull(q) + nonNull(salt) + nonNull(extra) + APP_SECRET);
    }

    public String signKey() {
        return SIGN_KEY;
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
