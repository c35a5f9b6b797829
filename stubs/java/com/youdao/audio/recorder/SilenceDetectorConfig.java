/*
 * Stand-in for the Youdao audio-recorder SDK's SilenceDetectorConfig (not served on Maven Central).
 * Only NO_SILENCE_CONFIG is used: the recorder then does no silence detection.
 */
package com.youdao.audio.recorder;

public class SilenceDetectorConfig {
    public static final SilenceDetectorConfig NO_SILENCE_CONFIG = new SilenceDetectorConfig();

    private SilenceDetectorConfig() {
    }
}
