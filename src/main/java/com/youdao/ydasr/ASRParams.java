package com.youdao.ydasr;

import java.util.HashMap;
import java.util.Map;

/**
 * Session options set by the caller. params() gives the map that AsrParams reads, under its keys.
 */
public final class ASRParams {
    public final Map<String, Object> params;

    public ASRParams(Map<String, Object> params) {
        this.params = params;
    }

    /**
     * A fresh copy each call, so AsrParams.addParam does not change these options.
     */
    public Map<String, Object> params() {
        return new HashMap<>(params);
    }

    public static final class Builder {
        public final Map<String, Object> params = new HashMap<>();

        public Builder() {
            // 16 kHz mono wav, as the recorder and the wav header send it.
            params.put(AsrParams.RECORD_SAMPLE_RATE, 16000);
            params.put(AsrParams.FORMAT, "wav");
            params.put(AsrParams.CHANNEL, "1");
        }

        public Builder transPattern(String transPattern) {
            params.put(AsrParams.TRANSPATTERN, transPattern);
            return this;
        }

        public Builder timeoutStart(long timeoutStart) {
            params.put(AsrParams.SILENT_TIMEOUT_START, timeoutStart);
            return this;
        }

        public Builder timeoutEnd(long timeoutEnd) {
            params.put(AsrParams.SILENT_TIMEOUT_END, timeoutEnd);
            return this;
        }

        public Builder sentenceTimeout(long sentenceTimeout) {
            params.put(AsrParams.SENTENCE_TIMEOUT, sentenceTimeout);
            return this;
        }

        public Builder connectTimeout(long connectTimeout) {
            params.put(AsrParams.CONNECT_TIMEOUT, connectTimeout);
            return this;
        }

        public Builder isWaitServerDisconnect(boolean waitServerDisconnect) {
            params.put(AsrParams.WAIT_SERVER_DISCONNECT, waitServerDisconnect);
            return this;
        }

        public ASRParams build() {
            return new ASRParams(params);
        }
    }
}
