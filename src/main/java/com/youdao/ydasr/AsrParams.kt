package com.youdao.ydasr

import androidx.annotation.Keep

class AsrParams(val mParas : MutableMap<String, Any>) {

    @Keep
    companion object{

        const val DEFAULT_SILENT_TIMEOUT_START = 2000L
        const val DEFAULT_SILENT_TIMEOUT_END = 120000L
        const val DEFAULT_SENTENCE_TIMEOUT = 3000L
        const val DEFAULT_WAIT_SERVER_DISCONNECT = false

        const val DEFAULT_CONNECT_TIMEOUT = 10_000L

        const val TRANSPATTERN = "transPattern"
        const val FROM = "from"
        const val TO = "to"
        const val RECORD_SIMPLE_RATE = "RECORD_SIMPLE_RATE"
        const val FORMAT = "format"
        const val CHANNEL = "channel"
        const val SILENT_TIMEOUT_START = "SILENT_TIMEOUT_START"
        const val SILENT_TIMEOUT_END = "SILENT_TIMEOUT_END"
        const val SENTENCE_TIMEOUT = "SENTENCE_TIMEOUT"
        const val WAIT_SERVER_DISCONNECT = "WAIT_SERVER_DISCONNECT"

        const val APP_KEY = "APP_KEY"
        const val CONNECT_TIMEOUT = "CONNECT_TIMEOUT"
    }

    internal fun addParam(key: String, value: Any) {
        mParas[key] = value
    }

    private fun checkNecessaryParam() : Boolean {
        // Only these three keys are required; any other getter may still throw when its key is
        // absent.
        return mParas.containsKey(FROM) && mParas.containsKey(TO) && mParas.containsKey(TRANSPATTERN)
    }

    /**
     * Each value is read and cast on first access and then fixed, so addParam afterwards does not
     * change it. A missing required key throws here.
     */
    internal val appKey by lazy { mParas[APP_KEY] as String}

    internal val transPattern by lazy { mParas[TRANSPATTERN] as String}

    internal val from by lazy {  mParas[FROM] as String}

    internal val to by lazy { mParas[TO] as String}

    internal val recordRate by lazy { mParas[RECORD_SIMPLE_RATE] as Int}

    internal val format by lazy { mParas[FORMAT] as String}

    internal val channel by lazy { mParas[CHANNEL] as String}

    /**
     * The stored value must be a Long; an Int such as 2000 throws ClassCastException. A missing
     * key falls back to 2000.
     */
    internal val timeoutStart by lazy { mParas[SILENT_TIMEOUT_START] as Long? ?: 2_000 }

    internal val timeoutEnd by lazy { mParas[SILENT_TIMEOUT_END] as Long? ?: 120_000 }

    internal val sentenceTimeout by lazy { mParas[SENTENCE_TIMEOUT] as Long? ?: 3_000 }

    internal val connectTimeout by lazy { mParas[CONNECT_TIMEOUT] as Long? ?: DEFAULT_CONNECT_TIMEOUT }

    internal val isWaitServerDisconnect by lazy { mParas[WAIT_SERVER_DISCONNECT]  as Boolean? ?: DEFAULT_WAIT_SERVER_DISCONNECT}

}
