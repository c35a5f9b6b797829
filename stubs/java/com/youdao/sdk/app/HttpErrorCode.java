/*
 * Stand-in for the Youdao SDK's request error codes (the SDK is not on Maven Central).
 */
package com.youdao.sdk.app;

public enum HttpErrorCode {
    REQUEST_ERROR
}
