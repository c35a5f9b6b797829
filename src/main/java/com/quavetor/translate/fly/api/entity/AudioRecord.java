/*
 * Holds one language pair, its two record strings and a speakUrl.
 */
package com.quavetor.translate.fly.api.entity;

import java.io.Serializable;

public class AudioRecord implements Serializable {
    public static final int LEFT_SIDE = 1;
    public static final int RIGHT_SIDE = 2;
    public String id;
    public String fromLanguage;
    public String toLanguage;
    public String fromRecord;
    public String toRecord;
    public String speakUrl;
    /**
     * Takes LEFT_SIDE (1) or RIGHT_SIDE (2); when unset it is 0, which matches neither.
     */
    public int whichSide;
}
