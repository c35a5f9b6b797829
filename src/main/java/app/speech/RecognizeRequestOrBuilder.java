package app.speech;

import d.e.i.q0;

/**
 * Read-side type for RecognizeRequest; it declares no members of its own.
 */
public interface RecognizeRequestOrBuilder extends
        q0 {

}
