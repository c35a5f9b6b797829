/*
 * Bundles a SpeechResult config with a RecognitionAudio payload so both travel as one Serializable
 * object.
 */
package com.quavetor.translate.fly.api.entity.speechtotext;

import app.speech.model.SpeechResult;

import java.io.Serializable;

public class RecognitionParams implements Serializable {
    public SpeechResult config;
    public RecognitionAudio audio;

    // Always returns null, regardless of the stored config.
    public SpeechResult getConfig() {
        return null;
    }

    public void setConfig(SpeechResult config) {
        this.config = config;
    }

    /**
     * Returns the stored audio reference as set, or null if setAudio was never called.
     */
    public RecognitionAudio getAudio() {
        return audio;
    }

    public void setAudio(RecognitionAudio audio) {
        this.audio = audio;
    }
}
