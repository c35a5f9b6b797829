package app.speech;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Implemented by both SpeechResponse and its builder; adds no members to MessageLiteOrBuilder.
 */
public interface ResponseOrBuilder extends MessageLiteOrBuilder {

}
