package app.speech;

import d.e.i.q0;

/**
 * Implemented by both SpeechResponse and its builder; adds no members to q0.
 */
public interface ResponseOrBuilder extends q0 {

}
