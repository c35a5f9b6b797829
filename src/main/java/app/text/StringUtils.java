/*
 * Both helpers return a new StringBuilder holding their arguments in order; a null String is
 * appended as the four letters null.
 */
package app.text;

/**
 * Small string-building helpers.
 */
public class StringUtils {

    public static StringBuilder newBuilder(String str) {
        return new StringBuilder().append(str);
    }

    public static StringBuilder concatWith(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }
}
