/*
 * Holds the outcome of one speech synthesis request: an error code, the speech url, the local file
 * path and the input text. It is Serializable so it can be passed between components. success()
 * treats error code 0 as success and any other value as failure.
 */
package com.youdao.speechsynthesizer.online;

import java.io.Serializable;

public class TTSResult implements Serializable {
    public int errorCode;
    public String speechUrl;
    public String speechFilePath;
    public String input;


    public int getErrorCode() {
        return errorCode;
    }

    public String getInput() {
        return input;
    }

    public String getSpeechFilePath() {
        return speechFilePath;
    }


    public String getSpeechUrl() {
        return speechUrl;
    }


    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setInput(String input) {
        this.input = input;
    }

    public void setSpeechFilePath(String speechFilePath) {
        this.speechFilePath = speechFilePath;
    }

    public void setSpeechUrl(String speechUrl) {
        this.speechUrl = speechUrl;
    }

    /**
     * Only errorCode is checked, so a result with code 0 counts as success even when speechUrl or
     * speechFilePath is null.
     */
    public boolean success(){
        return this.errorCode == 0;
    }
}
