package com.quavetor.translate.fly.api.entity.texttospeech.microsoft;

import java.io.Serializable;

/**
 * One voice of the Azure TTS voices list; the field names are those of its JSON.
 */
public class MicrosoftVoiceEntry implements Serializable {
    public String Name;
    public String Locale;
}
