/*
 * Empty read-only view of BatchTranslateRequest, shared by the message and its builder.
 */
package d.e.d.translate;

import com.google.protobuf.MessageLiteOrBuilder;

public interface BatchTranslateRequestOrBuilder extends MessageLiteOrBuilder {
}
