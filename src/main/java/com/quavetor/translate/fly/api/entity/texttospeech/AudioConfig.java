/*
 * Output audio settings: an encoding name plus four integer values, each with a getter and a
 * setter that store values unchecked.
 */
package com.quavetor.translate.fly.api.entity.texttospeech;

import java.io.Serializable;

public class AudioConfig implements Serializable {
    public String audioEncoding;
    /**
     * Every numeric field is an int, so an unset config reads as 0 for rate, pitch, gain and
     * sample rate; the setters accept any int, negatives included.
     */
    public int speakingRate;
    public int pitch;
    public int volumeGainDb;
    public int sampleRateHertz;

    /**
     * Null until set; no list of allowed encodings is checked.
     */
    public String getAudioEncoding() {
        return audioEncoding;
    }

    public void setAudioEncoding(String audioEncoding) {
        this.audioEncoding = audioEncoding;
    }

    public int getSpeakingRate() {
        return speakingRate;
    }

    public void setSpeakingRate(int speakingRate) {
        this.speakingRate = speakingRate;
    }

    public int getPitch() {
        return pitch;
    }

    public void setPitch(int pitch) {
        this.pitch = pitch;
    }

    public int getVolumeGainDb() {
        return volumeGainDb;
    }

    public void setVolumeGainDb(int volumeGainDb) {
        this.volumeGainDb = volumeGainDb;
    }

    public int getSampleRateHertz() {
        return sampleRateHertz;
    }

    public void setSampleRateHertz(int sampleRateHertz) {
        this.sampleRateHertz = sampleRateHertz;
    }
}
