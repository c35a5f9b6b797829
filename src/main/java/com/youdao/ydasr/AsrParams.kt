/*
 * Wraps a mutable map of speech recognition settings, with constant key names and typed lazy
 * getters. Each getter casts its entry once on first read and caches the result, so addParam for
 * that key after the read does not change the value returned.
 */
package com.youdao.ydasr

import androidx.annotation.Keep

class AsrParams(val mParams : MutableMap<String, Any>) {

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
        const val RECORD_SAMPLE_RATE = "RECORD_SIMPLE_RATE"
        const val FORMAT = "format"
        const val CHANNEL = "channel"
        const val SILENT_TIMEOUT_START = "SILENT_TIMEOUT_START"
        const val SILENT_TIMEOUT_END = "SILENT_TIMEOUT_END"
        const val SENTENCE_TIMEOUT = "SENTENCE_TIMEOUT"
        const val WAIT_SERVER_DISCONNECT = "WAIT_SERVER_DISCONNECT"

        const val APP_KEY = "APP_KEY"
        const val CONNECT_TIMEOUT = "CONNECT_TIMEOUT"
    }

    fun addParam(key: String, value: Any) {
        mParams[key] = value
    }

    /**
     * True only when from, to and transPattern are all present as keys; their values are not
     * checked.
     */
    private fun checkNecessaryParam() : Boolean {
        return mParams.containsKey(FROM) && mParams.containsKey(TO) && mParams.containsKey(TRANSPATTERN)
    }

    /**
     * Reads throw when the key is missing or holds another type, because the cast is to a non-null
     * type.
     */
    val appKey by lazy { mParams[APP_KEY] as String}

    val transPattern by lazy { mParams[TRANSPATTERN] as String}

    val from by lazy {  mParams[FROM] as String}

    val to by lazy { mParams[TO] as String}

    val recordRate by lazy { mParams[RECORD_SAMPLE_RATE] as Int}

    val format by lazy { mParams[FORMAT] as String}

    val channel by lazy { mParams[CHANNEL] as String}

    /**
     * An absent key yields 2000 ms, but the entry must be a Long: addParam(SILENT_TIMEOUT_START,
     * 500) stores an Int, and reading then throws.
     */
    val timeoutStart by lazy { mParams[SILENT_TIMEOUT_START] as Long? ?: 2_000 }

    val timeoutEnd by lazy { mParams[SILENT_TIMEOUT_END] as Long? ?: 120_000 }

    val sentenceTimeout by lazy { mParams[SENTENCE_TIMEOUT] as Long? ?: 3_000 }

    /**
     * WebSocketClient reads this as its connect timeout, so an absent key gives
     * DEFAULT_CONNECT_TIMEOUT there.
     */
    val connectTimeout by lazy { mParams[CONNECT_TIMEOUT] as Long? ?: DEFAULT_CONNECT_TIMEOUT }

    val isWaitServerDisconnect by lazy { mParams[WAIT_SERVER_DISCONNECT]  as Boolean? ?: DEFAULT_WAIT_SERVER_DISCONNECT}

}
