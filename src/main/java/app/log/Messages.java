package app.log;

import f.p.b.m;
import f.p.b.o;

public final class Messages {

    public static final Validator validator;

    public static final class Validator {
        /**
         * A null msg ends in an exception; any other value passes through with no effect.
         */
        public final void requireMessage(String msg) {
            if (msg == null) {
                o.a("msg");
                throw null;
            }
        }

        public Validator(m marker) {
        }
    }

    static {
        validator = new Validator(null);
    }
}
