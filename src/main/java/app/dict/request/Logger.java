package app.dict.request;

import android.util.Log;

import java.util.logging.Level;

/**
 * Log helper of the dictionary and speech SDK code: messages go to logcat under one tag.
 */
public class Logger {
    public static final String TAG = "YoudaoSDK";

    /**
     * For callers that pick their own level.
     */
    public static final java.util.logging.Logger LOGGER = java.util.logging.Logger.getLogger(TAG);

    public static void log(String message, Throwable throwable) {
        Log.d(TAG, message, throwable);
    }

    public static void error(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }

    public static void logError(String message, Throwable throwable) {
        LOGGER.log(Level.SEVERE, message, throwable);
    }
}
