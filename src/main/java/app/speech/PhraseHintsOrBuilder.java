package app.speech;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Implemented by both PhraseHints and its builder; adds no members to MessageLiteOrBuilder.
 */
public interface PhraseHintsOrBuilder extends MessageLiteOrBuilder {

}
