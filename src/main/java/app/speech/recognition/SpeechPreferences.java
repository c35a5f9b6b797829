/*
 * Exposes one shared private SharedPreferences file named speech_pref, created once when the class
 * first loads.
 */
package app.speech.recognition;

import android.content.Context;
import android.content.SharedPreferences;

import com.quavetor.translate.fly.MainApplication;

public class SpeechPreferences {
    /**
     * Created at class load, which requires MainApplication.application.
     */
    public static final SharedPreferences preferences = MainApplication.application.getSharedPreferences("speech_pref", Context.MODE_PRIVATE);
}
