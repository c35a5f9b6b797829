package app.util2;

import android.os.Handler;
import android.os.Looper;

/**
 * Holder for a Handler bound to the main Looper.
 */
public class MainHandlerHolder {

    /**
     * Handler associated with the application's main Looper.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

}
