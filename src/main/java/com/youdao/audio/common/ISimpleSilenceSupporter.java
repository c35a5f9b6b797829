package com.youdao.audio.common;

/**
 * What SimpleSilenceDetector reads from a chunk.
 */
public interface ISimpleSilenceSupporter
{
    /**
     * Index of the first loud sample, or -1 for a quiet chunk.
     */
    int peakIndex();
}
