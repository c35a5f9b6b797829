package app.util2;

import android.widget.Toast;

import com.quavetor.translate.fly.MainApplication;

/**
 * Runnable that shows a short Toast with a predefined message.
 */
public final class ToastRunnable implements Runnable {
    public final String message;

    public ToastRunnable(String message) {
        this.message = message;
    }

    @Override
    public void run() {
        // Toast needs a Looper thread, so post this to the main thread, for example through
        // MainHandlerHolder.mainHandler.
        Toast.makeText(MainApplication.appContext, message, Toast.LENGTH_SHORT).show();
    }
}
