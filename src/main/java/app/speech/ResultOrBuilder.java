package app.speech;

import d.e.i.q0;

/**
 * Implemented by both StreamingResult and its builder; adds no members to q0.
 */
public interface ResultOrBuilder extends q0 {

}
