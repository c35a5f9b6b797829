/*
 * Wraps one Handler bound to the main looper so any thread can post, delay or cancel Runnables
 * that then run on the main thread.
 */
package app.mainthread;

import android.os.Handler;
import android.os.Looper;

public class MainThread {
    public static final Handler handler;

    public static void cancel(Runnable runnable) {
        // Removal matches the same Runnable instance, so callers must keep the object they posted.
        handler.removeCallbacks(runnable);
    }

    public static boolean runDelayed(Runnable runnable, long delayMillis) {
        return handler.postDelayed(runnable, delayMillis);
    }

    public static boolean runOnMain(Runnable runnable) {
        return handler.post(runnable);
    }

    static {
        handler = new Handler(Looper.getMainLooper());
    }
}
