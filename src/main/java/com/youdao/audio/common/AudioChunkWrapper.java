package com.youdao.audio.common;

/**
 * One chunk of recorded audio; readResult is the count AudioRecord.read returned for it.
 */
public abstract class AudioChunkWrapper implements ISimpleSilenceSupporter
{
    public int readResult;

    public int getReadResult()
    {
        return readResult;
    }

    public void setReadResult(int readResult)
    {
        this.readResult = readResult;
    }

    public abstract byte[] toBytes();

    public abstract double maxAmplitude();

    public abstract double maxAmplitudeRatio();
}
