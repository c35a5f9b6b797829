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

    public final String code;
    public final String description;

    AsrResultCode(String code, String description) {
        this.code = code;
        this.description = description;
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    /**
     * A code that names no constant gives UNKNOWN_ERROR.
     */
    public static AsrResultCode getEnumByCode(String code) {
        for (AsrResultCode value : values()) {
            if (value.code.equals(code)) {
                return value;
            }
        }
        return UNKNOWN_ERROR;
    }
}
