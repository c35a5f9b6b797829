package com.quavetor.translate.fly.api.entity.speechtotext;

import java.io.Serializable;

/**
 * The audio of a Google speech-to-text REST request (the type of RecognitionParams.audio).
 */
public class RecognitionAudio implements Serializable {
}
