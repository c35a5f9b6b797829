/*
 * Joins two or three strings with +, so a null argument becomes the text null.
 */
package common.text;

/**
 * Small string-joining helpers.
 */
public class StringUtils {

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
