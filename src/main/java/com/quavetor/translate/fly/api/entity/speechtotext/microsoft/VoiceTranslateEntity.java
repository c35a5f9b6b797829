/*
 * One recognition response: status text, display text, and integer Offset and Duration, each
 * behind a getter and setter.
 */
package com.quavetor.translate.fly.api.entity.speechtotext.microsoft;

import java.io.Serializable;

public class VoiceTranslateEntity implements Serializable {

    /**
     * Field names start with capitals, so setters can assign without this, because the lower-case
     * parameters are distinct names.
     */
    public String RecognitionStatus;
    public String DisplayText;
    /**
     * Plain ints; no unit is fixed here.
     */
    public int Offset;
    public int Duration;

    public String getRecognitionStatus() {
        return RecognitionStatus;
    }

    public void setRecognitionStatus(String recognitionStatus) {
        RecognitionStatus = recognitionStatus;
    }

    public String getDisplayText() {
        return DisplayText;
    }

    public void setDisplayText(String displayText) {
        DisplayText = displayText;
    }

    public int getOffset() {
        return Offset;
    }

    public void setOffset(int offset) {
        Offset = offset;
    }

    public int getDuration() {
        return Duration;
    }

    public void setDuration(int duration) {
        Duration = duration;
    }
}
