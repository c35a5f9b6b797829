/*
 * Declares an empty read-side interface for a lite protobuf message type.
 */
package app.speech;

import com.google.protobuf.MessageLiteOrBuilder;

public interface MetadataOrBuilder extends
        MessageLiteOrBuilder {
}
