/*
 * Constructing an instance stores the application context and key in static fields, overwriting
 * earlier values; class loading first loads the native dict-parser library.
 */
package app.dict.translate;

import android.content.Context;

public class DictParser {
    public static Context appContext;
    public static DictParser instance;
    public static String key;

    /**
     * init SDK
     */
    public DictParser(Context context, String key) {
        appContext = context.getApplicationContext();
        DictParser.key = key;
    }

    /**
     * 是否开启
     */
    public static boolean isEnabled() {
        return false;
    }

    /**
     * load native library
     */
    static {
        System.loadLibrary("dict-parser");
    }

}
