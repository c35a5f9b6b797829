/*
 * Stores variable-length audio frames one after another in a random-access file and reads them
 * back by index or in sequence. byteSizes holds frame boundary offsets: after adding frames of 3
 * and 5 bytes it is [0, 3, 8], so frame 1 is read from offset 3 with length 5. getBytes() walks
 * the frames with mPos and returns END_BYTES past the last one. resetCache starts over at offset
 * 0, and releaseCache closes and deletes the file.
 */
package com.youdao.audio.common;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;

public class AudioFrameROMBuffer
{
    /**
     * getBytes() compares these by identity, so only this instance ends a walk. A zero-length
     * frame comes back as a new empty array instead.
     */
    public static final byte[] END_BYTES = new byte[0];
    public static final byte[] EMPTY_BYTES = new byte[0];

    public RandomAccessFile mAudioFrameCache;
    public File mAudioFrameFile;
    public ArrayList<Integer> byteSizes = new ArrayList<>();
    /**
     * -1 means positioned before the first frame.
     */
    public int mPos = -1;

    public AudioFrameROMBuffer(File bufferFile) throws RuntimeException
    {
        try
        {
            this.mAudioFrameFile = bufferFile;
            mAudioFrameCache = new RandomAccessFile(mAudioFrameFile, "rw");
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
            // The checked error is rethrown unchecked, so a bad file fails construction.
            throw new RuntimeException("buffer 创建失败，请检查 file ");
        }
    }

    public void addBytes(byte[] bytes)
    {
        try
        {
            if (byteSizes.size() > 0)
            {
                Integer lastEnd = byteSizes.get(byteSizes.size() - 1);
                byteSizes.add(lastEnd + bytes.length);
            }
            else
            {
                byteSizes.add(0);
                byteSizes.add(bytes.length);
            }
            // Writes at the new frame's stored start, wherever a read left the file pointer.
            mAudioFrameCache.seek(byteSizes.get(byteSizes.size() - 2));
            mAudioFrameCache.write(bytes, 0, bytes.length);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Advances first and then reads, so the first call returns frame 0. At the end, mPos goes back
     * to -1 and the next call starts over.
     */
    public byte[] getBytes()
    {
        ++mPos;
        byte[] bytes = getBytes(mPos);
        if (bytes == END_BYTES)
        {
            mPos = -1;
        }
        return bytes;
    }

    public byte[] getBytes(int index)
    {
        // With n frames there are n+1 offsets, so any index of n or above ends the walk. A
        // negative index is not handled here.
        if (index >= byteSizes.size() - 1)
        {
            return END_BYTES;
        }
        Integer from = byteSizes.get(index);
        Integer end = byteSizes.get(index + 1);
        Integer len = end - from;
        try
        {
            // Seeking moves the same file pointer; addBytes seeks back to its own offset.
            mAudioFrameCache.seek(from);
            byte[] result = new byte[len];
            mAudioFrameCache.read(result, 0, len);
            return result;
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        // An I/O failure also yields END_BYTES, so a sequential walk resets just as it does at the
        // end.
        return END_BYTES;
    }

    public int getSize()
    {
        // Counts boundary offsets, which is one more than the number of frames once any frame has
        // been added.
        return byteSizes.size();
    }

    public void releaseCache()
    {
        try
        {
            mAudioFrameCache.close();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        finally
        {
            // The delete sits in finally, so the file is removed even if close throws.
            mAudioFrameFile.delete();
        }
    }

    public void resetCache()
    {
        mPos = -1;
        // The file is not truncated; old bytes stay until the next addBytes writes from offset 0
        // over them.
        byteSizes.clear();
        try
        {
            mAudioFrameCache.seek(0);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    public void setPos(int pos)
    {
        this.mPos = pos;
    }

    public void resetPos()
    {
        this.mPos = -1;
    }
}
