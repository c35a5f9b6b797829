package app.speech.recognition;

import android.content.SharedPreferences;

import com.quavetor.translate.fly.MainApplication;

public class SpeechPreferences {
    /**
     * Created at class load, which requires MainApplication.instance. Mode 0 is MODE_PRIVATE.
     */
    public static final SharedPreferences preferences = MainApplication.instance.getSharedPreferences("speech_pref", 0);
}
