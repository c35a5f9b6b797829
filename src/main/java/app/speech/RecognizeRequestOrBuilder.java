/*
 * Empty read-side interface implemented by the request message and its builder.
 */
package app.speech;

import com.google.protobuf.MessageLiteOrBuilder;

public interface RecognizeRequestOrBuilder extends
        MessageLiteOrBuilder {

}
