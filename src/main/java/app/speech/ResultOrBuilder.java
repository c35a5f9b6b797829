package app.speech;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Implemented by both StreamingResult and its builder; adds no members to MessageLiteOrBuilder.
 */
public interface ResultOrBuilder extends MessageLiteOrBuilder {

}
