package app.speech.recognition;

import android.content.SharedPreferences;

import com.quavetor.translate.fly.MainApplication;

public class SpeechPreferences {
    /**
     * Created at class load, which requires MainApplication.application. Mode 0 is MODE_PRIVATE.
     */
    public static final SharedPreferences preferences = MainApplication.application.getSharedPreferences("speech_pref", 0);
}
