package app.translate.voice.player.ui;

import android.widget.Toast;

import com.quavetor.translate.fly.MainApplication;

/**
 * Shows a short toast with the given text; posted to the main thread by AppUtils.postResourceTask.
 */
public class MainThreadTask implements Runnable {

    public final String text;

    public MainThreadTask(String text) {
        this.text = text;
    }

    @Override
    public void run() {
        Toast.makeText(MainApplication.appContext, text, Toast.LENGTH_SHORT).show();
    }
}
