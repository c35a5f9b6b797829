package com.quavetor.translate.fly.business.voice;

/**
 * States of the audio recorder.
 */
public enum ExtAudioRecorderState {
    /**
     * Ordinals follow this declaration order, so reordering changes any ordinal that is stored or
     * compared.
     */
    INITIALIZING, READY, RECORDING, ERROR, STOPPED
}
