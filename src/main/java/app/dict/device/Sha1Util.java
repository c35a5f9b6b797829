/*
 * Hashes a string's UTF-8 bytes with SHA-1 and returns the digest as lowercase hexadecimal text,
 * or an empty string if any step throws.
 */
package app.dict.device;

import java.security.MessageDigest;
import java.util.concurrent.atomic.AtomicLong;

public class Sha1Util {

    private final static AtomicLong counter = new AtomicLong(1L);

    public static String sha1Hex(String str){
        StringBuilder builder = new StringBuilder();
        try {
            /** 获取 SHA1 消息摘要实例 md */
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            /** 把字符串添加到消息摘要 */
            byte[] bytes = str.getBytes("UTF-8");
            md.update(bytes, 0, bytes.length);
            /** 获取 20 位 SHA1 字节数组 */
            bytes = md.digest();

            /** 数组打印 */
            for (byte b : bytes) builder.append(String.format("%02X", b));
        } catch (Exception e) {
            // Any failure, including a null input string, yields an empty string instead of
            // propagating an exception.
            return "";
        }
        // Each of the 20 digest bytes became two uppercase hex digits, so the result is 40
        // characters, lowercased here.
        return builder.toString().toLowerCase();
    }
}
