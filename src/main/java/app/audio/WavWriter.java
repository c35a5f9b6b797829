/*
 * Writes PCM audio to a WAV file: open writes a 44-byte header with zero size fields, write
 * appends raw sample bytes and counts them, and finish reopens the file to patch both size fields
 * before closing the stream. Calls must go open, then any number of writes, then finish; opening
 * again while a file is open finishes that file first.
 */
package app.audio;

import app.log.HashUtilsKt;

import android.util.Log;

import java.io.DataOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

public class WavWriter {
    public String path;
    public DataOutputStream stream;
    public int dataSize = 0;

    public WavWriter() {

    }

    public boolean open(String path, int sampleRate, int channels, int bitsPerSample) throws IOException {
        boolean result = true;
        if (stream != null) {
            finish();
        }
        this.path = path;
        dataSize = 0;
        stream = new DataOutputStream(new FileOutputStream(path));
        if (stream != null) {
            // For 16000 Hz mono 16-bit audio, blockAlign is 1 * 16 / 8 = 2 bytes per frame and
            // bytesRate is 16000 * 1 * 16 / 8 = 32000 bytes per second.
            short blockAlign = (short) ((short) channels * (short) bitsPerSample / 8);
            int bytesRate = sampleRate * (short) channels * (short) bitsPerSample / 8;
            try {
                stream.writeBytes("RIFF");
                // Zero placeholder; finish patches it once the data length is known.
                stream.write(HashUtilsKt.intToBytes(0), 0, 4);
                stream.writeBytes("WAVE");
                stream.writeBytes("fmt ");
                stream.write(HashUtilsKt.intToBytes(16), 0, 4);
                stream.write(HashUtilsKt.shortToBytes((short) 1), 0, 2);
                stream.write(HashUtilsKt.shortToBytes((short) channels), 0, 2);
                stream.write(HashUtilsKt.intToBytes(sampleRate), 0, 4);
                stream.write(HashUtilsKt.intToBytes(bytesRate), 0, 4);
                stream.write(HashUtilsKt.shortToBytes(blockAlign), 0, 2);
                stream.write(HashUtilsKt.shortToBytes((short) bitsPerSample), 0, 2);
                stream.writeBytes("data");
                stream.write(HashUtilsKt.intToBytes(0), 0, 4);
            } catch (Exception e) {
                result = false;
                e.printStackTrace();
            }
        } else {
            result = false;
        }
        return result;
    }


    public boolean finish() throws IOException {
        boolean result = true;
        if (stream != null) {
            try {
                // Patch the RIFF chunk size and the data chunk size into the header.
                RandomAccessFile accessFile = new RandomAccessFile(path, "rw");
                accessFile.seek(4);
                // Offset 4 holds 36 header bytes plus the data, so 32000 data bytes give 32036;
                // offset 40 holds the data size alone.
                accessFile.write(HashUtilsKt.intToBytes(36 + dataSize), 0, 4);
                accessFile.seek(40);
                accessFile.write(HashUtilsKt.intToBytes(dataSize), 0, 4);
                accessFile.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                result = false;
            } catch (IOException e) {
                e.printStackTrace();
                result = false;
            }
            stream.close();
            stream = null;
        }
        return result;
    }

    public boolean write(byte[] bytes, int offset, int length) {
        boolean result = true;
        if (stream == null) {
            // Writing before open or after finish returns false without throwing.
            result = false;
        } else {
            try {
                stream.write(bytes, offset, length);
                // Only bytes that reached the stream are counted.
                dataSize += length;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            Log.d("AudioCaptor", "BYTES mDataSize = " + dataSize + "," + bytes[0] + "," + bytes[bytes.length - 1] + "," + bytes[bytes.length / 2]);
        }

        return result;
    }
}
