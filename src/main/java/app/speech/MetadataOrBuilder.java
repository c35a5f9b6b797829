package app.speech;

import d.e.i.q0;

/**
 * Read-side type for Metadata; it declares no members of its own.
 */
public interface MetadataOrBuilder extends
        q0 {
}
