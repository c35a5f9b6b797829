package com.quavetor.translate.fly.api.entity.speechtotext;

import java.io.Serializable;

/**
 * The audio of a Google speech-to-text REST request: inline content or a uri.
 */
public class RecognitionAudio implements Serializable {
    public String content;
    public String uri;
}
