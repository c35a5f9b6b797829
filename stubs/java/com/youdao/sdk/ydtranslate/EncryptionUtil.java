/*
 * Stand-in for the Youdao translate SDK's EncryptionUtil (outside code, not served on Maven Central):
 * only MD5, as upper-case hex of the UTF-8 bytes.
 */
package com.youdao.sdk.ydtranslate;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class EncryptionUtil {

    public static String MD5(String input) {
        if (input == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(input.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                sb.append(String.format("%02X", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}
