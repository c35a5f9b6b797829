/*
 * Wraps one chunk of 16-bit PCM audio, held either as shorts or as little-endian bytes, behind a
 * single interface. Each form converts to the other, so callers can use whichever form they need.
 * The shared peakIndex finds the first loud sample. maxAmplitude turns the largest positive sample
 * into a rough decibel-like integer, and maxAmplitudeRatio scales that by MAX_AMPLITUDE.
 */
package com.youdao.audio.common;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public abstract class AudioChunkWrapper16bit extends AudioChunkWrapper
{

    /**
     * Divisor for maxAmplitudeRatio. It is public, static and not final, so a change here affects
     * every chunk.
     */
    public static double MAX_AMPLITUDE = 95.0;
    /**
     * This is 2700 in decimal; a sample counts as loud when its magnitude is at least this value.
     */
    public static final short SILENCE_THRESHOLD = 0x0a8c;

    public abstract short[] toShorts();

    /**
     * Returns the index of the first sample at or beyond ±2700, or -1 for an empty or quiet array.
     * For example, {100, -3000, 5000} gives 1.
     */
    public int peakIndex(short[] samples)
    {

        int loudIndex = -1;
        int i;
        for (i = 0; i < samples.length; i++)
        {
            if (samples[i] >= SILENCE_THRESHOLD || samples[i] <= -SILENCE_THRESHOLD)
            {
                loudIndex = i;
                break;
            }
        }
        return loudIndex;
    }

    public static final class Shorts extends AudioChunkWrapper16bit
    {
        public final short[] shorts;

        public Shorts(short[] chunk)
        {
            shorts = chunk;
        }
        @Override
        public int getReadResult()
        {
            return readResult;
        }
        @Override
        public void setReadResult(int readResult)
        {
            this.readResult = readResult;
        }

        @Override
        public byte[] toBytes()
        {
            // Converts only the first readResult samples, so readResult must not exceed
            // shorts.length. Each sample becomes a low byte followed by a high byte, for example
            // 0x1234 becomes 0x34, 0x12.
            byte[] bytes = new byte[readResult * 2];
            int j = 0;
            for (int i = 0; i != readResult; ++i, j += 2)
            {
                // cast int to byte will discard higher 8bit and
                // keep bits between 0-8
                bytes[j] = (byte) (shorts[i] & 0xff);
                bytes[j + 1] = (byte) ((shorts[i] & 0xff00) >> 8);
            }
            return bytes;
        }

        @Override
        public short[] toShorts()
        {
            return shorts;
        }

        @Override
        public double maxAmplitude()
        {
            // Starting at 1 keeps the logarithm defined; negative samples never raise the peak.
            short peak = 1;
            for (int i = 0, length = shorts.length; i < length; i++)
            {
                peak = shorts[i] >= peak ? shorts[i] : peak;
            }
            // The result is truncated to an int. A peak of 600 gives log10(1000)*20 = 60, and a
            // quiet chunk with peak 1 gives 4.
            return (int) (Math.log10(peak / 0.6) * 20);
        }

        @Override
        public double maxAmplitudeRatio()
        {
            return maxAmplitude() / MAX_AMPLITUDE;
        }

        @Override
        public int peakIndex()
        {
            // Scans the whole array, not just the first readResult samples.
            return super.peakIndex(shorts);
        }
    }

    public static final class Bytes extends AudioChunkWrapper16bit
    {

        public final byte[] bytes;

        public Bytes(byte[] chunk)
        {
            bytes = chunk;
        }

        @Override
        public byte[] toBytes()
        {
            return bytes;
        }

        @Override
        public short[] toShorts()
        {
            // An odd trailing byte is dropped. Little-endian order matches the byte layout that
            // Shorts.toBytes produces.
            short[] result = new short[bytes.length / 2];
            ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(result);
            return result;
        }

        @Override
        public double maxAmplitude()
        {
            short[] shorts = toShorts();
            short peak = 1;
            for (int i = 0, length = shorts.length; i < length; i++)
            {
                peak = shorts[i] >= peak ? shorts[i] : peak;
            }
            return (int) (Math.log10(peak / 0.6) * 20);
        }

        @Override
        public double maxAmplitudeRatio()
        {
            return maxAmplitude() / MAX_AMPLITUDE;
        }

        @Override
        public int peakIndex()
        {
            return super.peakIndex(toShorts());
        }

        /**
         * The array is copied, so the clone and the original never share storage.
         */
        @Override
        public Bytes clone() throws CloneNotSupportedException
        {
            return new Bytes(Arrays.copyOf(bytes, bytes.length));
        }

        /**
         * This returns null only if clone throws, which the override above does not do.
         */
        public Bytes getBytes()
        {
            try
            {
                return clone();
            }
            catch (CloneNotSupportedException e)
            {
                e.printStackTrace();
            }
            return null;
        }
    }
}
