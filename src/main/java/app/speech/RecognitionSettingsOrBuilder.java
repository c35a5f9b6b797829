/*
 * Empty read-only view of RecognitionSettings, shared by the message and its builder.
 */
package app.speech;

import com.google.protobuf.MessageLiteOrBuilder;

public interface RecognitionSettingsOrBuilder extends MessageLiteOrBuilder {
}
