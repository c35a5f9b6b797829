package com.youdao.ydasr.asrengine.model;

/**
 * errorCode values of the recognition socket ("0" is a result), and the manager's own errors.
 */
public enum AsrResultCode {
    SUCCESS("0", "success"),
    END_MSG_MISSING("8001", "end message missing"),
    INTERNAL_CONNECT_FAILED("-1001", "connect failed"),
    INTERNAL_PERMISSION_ERROR("-1002", "permission denied"),
    INTERNAL_CONTEXT_LOST("-1003", "context lost"),
    UNKNOWN_ERROR("-1", "unknown error");

    public static final Companion Companion = new Companion();
    public final String code;
    public final String des;

    AsrResultCode(String code, String des) {
        this.code = code;
        this.des = des;
    }

    public String getCode() {
        return code;
    }

    public String getDes() {
        return des;
    }

    public static final class Companion {
        /**
         * A code that names no constant gives UNKNOWN_ERROR.
         */
        public final AsrResultCode getEnumByCode(String code) {
            for (AsrResultCode value : values()) {
                if (value.code.equals(code)) {
                    return value;
                }
            }
            return UNKNOWN_ERROR;
        }
    }
}
