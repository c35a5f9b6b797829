package app.speech;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Implemented by both SegmentInfo and its builder; adds no members to MessageLiteOrBuilder.
 */
public interface SegmentInfoOrBuilder extends MessageLiteOrBuilder {
}
