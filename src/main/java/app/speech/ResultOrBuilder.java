package app.speech;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Implemented by both StreamingResult and its builder; adds no members to q0.
 */
public interface ResultOrBuilder extends MessageLiteOrBuilder {

}
