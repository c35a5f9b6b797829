/*
 * Holds one shared Validator whose requireMessage rejects a null message with a Kotlin
 * null-parameter exception and otherwise does nothing with the text.
 */
package app.log;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Messages {

    public static final Validator validator;

    public static final class Validator {
        public final void requireMessage(String msg) {
            if (msg == null) {
                Intrinsics.checkNotNullParameter(msg, "msg");
                throw null;
            }
        }

        public Validator(DefaultConstructorMarker marker) {
        }
    }

    static {
        validator = new Validator(null);
    }
}
