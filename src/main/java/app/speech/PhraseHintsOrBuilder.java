package app.speech;

import d.e.i.q0;

/**
 * Implemented by both PhraseHints and its builder; adds no members to q0.
 */
public interface PhraseHintsOrBuilder extends q0 {

}
