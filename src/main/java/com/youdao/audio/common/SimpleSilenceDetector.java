/*
 * Decides, from successive audio chunks, when a silence has lasted long enough to end an
 * utterance. Each chunk goes through checkSilence. A chunk with a loud sample counts as noise,
 * clears the silence start and bumps a noise counter. A quiet chunk starts or continues a silence
 * timer. Elapsed silence is wall-clock time minus the processing time that Helper accumulates
 * between audioChunkStart and audioChunkEnd, so callers bracket their per-chunk work with those
 * two calls. The result is either a silence duration or one of three negative status codes.
 */
package com.youdao.audio.common;

import android.util.Log;

public class SimpleSilenceDetector
{
    public static final long NO_SILENCE_FOUND = -3;
    public static final long NOISE_AFTER_SILENCE_EVENT_FOUND = -2;
    public static final long SILENCE_NO_FIRST_FOUND = -1;

    /**
     * The constructor clamps the threshold into the range 1000 to 10000 ms, so 500 becomes 1000
     * and 20000 becomes 10000.
     */
    public static final long MIN_SILENCE_TIME_THRESHOLD = 1000L;
    /**
     * Cap applied only through setMaxSilenceTimeThresholdEnable.
     */
    public static final long MAX_RAM_SILENCE_TIME_THRESHOLD = 3000L;
    public static final long MAX_ROM_SILENCE_TIME_THRESHOLD = 10000L;

    /**
     * Set when noise arrives while a silence is running and no noise has been counted yet. It is
     * cleared once the counter reaches 3.
     */
    public boolean noiseAfterSilence;
    /**
     * Counts noisy chunks since the last reported silence or reset; consecutive noise is not
     * required.
     */
    public int noiseRecordedAfterFirstSilenceThreshold;

    public final SilenceMode silenceMode;

    /**
     * 0 means no silence is in progress.
     */
    public long firstSilenceMoment;
    public long silenceTimeThreshold;
    public boolean maxSilenceTimeThresholdEnable;

    public final Helper helper;

    public SimpleSilenceDetector(long silenceTimeThreshold, SilenceMode silenceMode)
    {
        // 修正过短或过长的静音时间阈值
        silenceTimeThreshold = silenceTimeThreshold >= MIN_SILENCE_TIME_THRESHOLD ? silenceTimeThreshold
                : MIN_SILENCE_TIME_THRESHOLD;
        if (silenceTimeThreshold <= MAX_ROM_SILENCE_TIME_THRESHOLD)
        {
            this.silenceTimeThreshold = silenceTimeThreshold;
        }
        else
        {
            this.silenceTimeThreshold = MAX_ROM_SILENCE_TIME_THRESHOLD;
        }

        this.silenceMode = silenceMode;
        helper = new Helper();
    }

    public SilenceMode getSilenceMode()
    {
        return silenceMode;
    }

    /**
     * 检查静音事件
     * <ul>
     *     <li>如果发生非静音事件，则认为没有静音事件发生。同时考虑噪声，如果连续有噪声，则返回<code>NOISE_AFTER_SILENCE_EVENT_FOUND</code></li>
     *     <li>如果静音事件结束，则返回静音事件时长；如果此前非静音次数不足，则返回<code>SILENCE_NO_FIRST_FOUND</code></li>
     *     <li>静音事件未结束，继续监测静音</li>
     * </ul>
     * @param chunk 数据分片
     * @return 静音事件时长或状态码
     */
    public long checkSilence(ISimpleSilenceSupporter chunk)
    {
        // Trace on a fresh detector: a quiet chunk sets firstSilenceMoment and returns
        // NO_SILENCE_FOUND. A noisy chunk then sets noiseAfterSilence and makes the counter 1,
        // returning NOISE_AFTER_SILENCE_EVENT_FOUND unless the mode is whole-frame.
        if (chunk.peakIndex() > -1)
        {
            // 检测到噪音，只有在之前就已经检测到第一个静音事件 且 之前的静音事件未被噪音影响才起效
            if (firstSilenceMoment != 0 && noiseRecordedAfterFirstSilenceThreshold == 0)
            {
                noiseAfterSilence = true;
            }

            firstSilenceMoment = 0;
            ++noiseRecordedAfterFirstSilenceThreshold;
            // From the third noisy chunk on, the flag is cleared on every noisy chunk.
            if (noiseRecordedAfterFirstSilenceThreshold >= 3)
            {
                noiseAfterSilence = false;
            }

            if (!noiseAfterSilence
                    //整句模式下即使发生了噪声仍然允许上传
                    || silenceMode == SilenceMode.SILENCE_MODE_WITH_ALL_FRAME)
            {
                return NO_SILENCE_FOUND;
            }
            else
            {
                return NOISE_AFTER_SILENCE_EVENT_FOUND;
            }
        }
        else
        {
            if (firstSilenceMoment == 0)
            {
                firstSilenceMoment = System.currentTimeMillis();
                // Processing time is reset at the start of each silence, so only time spent during
                // this silence is subtracted.
                helper.reset();
            }
            // 计算当前时间，考虑音频的发送延迟，实际应该是减去已发送数据的时间总消耗
            long currentTime = System.currentTimeMillis() - helper.getTotalChunkConsumeTime();
            // Example: silence began at 10000, the clock reads 12500 and processing took 300, so
            // silenceTime is 2200. With a 2000 ms threshold, the silence ends.
            long silenceTime = currentTime - firstSilenceMoment;
            // 静音事件结束
            if (firstSilenceMoment != 0 && silenceTime > silenceTimeThreshold)
            {
                // 此前至少检测到三次非静音，才算有效
                if (noiseRecordedAfterFirstSilenceThreshold >= 3)
                {
                    // The next silence needs three fresh noisy chunks before it can be reported.
                    // firstSilenceMoment is kept, so further quiet chunks keep measuring from the
                    // same start.
                    noiseRecordedAfterFirstSilenceThreshold = 0;
                    return silenceTime;
                }
                else
                {
                    // firstSilenceMoment is not cleared here, so later quiet chunks keep returning
                    // this until enough noise is counted.
                    return SILENCE_NO_FIRST_FOUND;
                }
            }
            else if (!noiseAfterSilence
                    //整句模式下即使发生了噪声仍然允许上传
                    || silenceMode == SilenceMode.SILENCE_MODE_WITH_ALL_FRAME)
            {
                return NO_SILENCE_FOUND;
            }
            else
            {
                return NOISE_AFTER_SILENCE_EVENT_FOUND;
            }
        }
    }

    public void reset()
    {
        // Leaves the threshold and Helper's accumulated time untouched.
        firstSilenceMoment = 0;
        noiseRecordedAfterFirstSilenceThreshold = 0;
        noiseAfterSilence = false;
    }

    public void audioChunkStart()
    {
        helper.setAudioChunkTimeStart();
    }

    public void audioChunkEnd()
    {
        helper.setAudioChunkTimeEnd();
    }

    public boolean isMaxSilenceTimeThresholdEnable()
    {
        return maxSilenceTimeThresholdEnable;
    }

    /**
     * 静音时长是否考虑最大阈值
     */
    public void setMaxSilenceTimeThresholdEnable(boolean maxSilenceTimeThresholdEnable)
    {
        // Turning this off later does not restore a threshold that was lowered to 3000.
        this.maxSilenceTimeThresholdEnable = maxSilenceTimeThresholdEnable;
        if (maxSilenceTimeThresholdEnable &&
                silenceTimeThreshold > MAX_RAM_SILENCE_TIME_THRESHOLD)
        {
            // 如果静音结束阈值大于最大静音时长阈值，则取最大静音时长阈值为静音结束阈值
            silenceTimeThreshold = MAX_RAM_SILENCE_TIME_THRESHOLD;
        }
    }

    /**
     * Changes only the flag, never the threshold, and only when the argument, not the stored mode,
     * is whole-frame.
     */
    public void setMaxSilenceTimeThresholdEnableOnly(boolean maxSilenceTimeThresholdEnable, SilenceMode silenceMode)
    {
        if (silenceMode == SilenceMode.SILENCE_MODE_WITH_ALL_FRAME)
        {
            this.maxSilenceTimeThresholdEnable = maxSilenceTimeThresholdEnable;
        }
    }

    public static class Helper
    {
        public static final String TAG = "Helper";

        /** 当前音频数据分片发送时间，单位毫秒 */
        public long audioChunkTimeStart;
        public long audioChunkTimeEnd;
        /** 分片处理耗时累计，单位毫秒 */
        public long totalChunkConsumeTime;

        public void setAudioChunkTimeStart()
        {
            // Both marks are set to now, so the end mark is never left behind the start.
            audioChunkTimeStart = audioChunkTimeEnd = System.currentTimeMillis();
        }

        public void setAudioChunkTimeEnd()
        {
            long now = System.currentTimeMillis();
            // If the clock has not advanced, nothing is added.
            if (now > audioChunkTimeStart)
            {
                audioChunkTimeEnd = now;
                totalChunkConsumeTime += now - audioChunkTimeStart;
            }
            Log.d(TAG, "totalChunkConsumeTime = " + totalChunkConsumeTime);
        }

        public long getTotalChunkConsumeTime()
        {
            return totalChunkConsumeTime;
        }

        public void reset()
        {
            // Only the total is cleared; the start and end marks keep their values.
            totalChunkConsumeTime = 0;
        }
    }
}
