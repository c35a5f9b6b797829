package com.youdao.audio.common;

public enum SilenceMode
{
    /** every frame is kept, silent or not */
    SILENCE_MODE_WITH_ALL_FRAME,
    /** frames found silent are left out */
    SILENCE_MODE_WITHOUT_SILENCE_FRAME
}
