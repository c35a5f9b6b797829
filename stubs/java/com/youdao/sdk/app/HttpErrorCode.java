package com.youdao.sdk.app;

/**
 * Stand-in for the Youdao SDK's request error codes (the SDK is not on Maven Central).
 */
public enum HttpErrorCode {
    REQUEST_ERROR
}
