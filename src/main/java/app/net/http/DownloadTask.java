/*
 * Saves an HTTP response body to a local file, then hands the saved path to a translate request's
 * callback, speech cache and voice playback. download does the writing and deliver is the
 * completion step.
 */
package app.net.http;

import app.speech.microsoft.TranslateRequest;
import app.util.AppUtils;

import okhttp3.Response;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

public abstract class DownloadTask {

    public String path;

    public DownloadTask(String path, long seek) {
        this.path = path;
    }

    /**
     * Ignores url and result and takes everything from the TranslateRequest this must be. The
     * callback is told first, then the path is cached and played.
     */
    public void deliver(String url, Object result) {
        TranslateRequest task = (TranslateRequest) this;
        HttpCallback callback = task.callback;
        if (callback != null) {
            callback.onSuccess(task.filePath);
        }
        task.repository.speechFileCache.put(task.cacheKey, task.filePath);
        AppUtils.playVoice("file://" + task.filePath, task.playbackCallback);
    }

    /**
     * Streams the body into path in 8 KB chunks, starting at offset zero, and returns the file. It
     * returns null when the response has no body, leaving the newly created file empty. path must
     * have a parent directory.
     */
    public File download(Response response, String url) throws IOException {
        RandomAccessFile randomAccessFile = null;
        InputStream is = null;
        byte[] buffer = new byte[1024 * 8];
        int len = 0;
        File file = new File(path);
        try {
            if (!file.exists()) {
                file.getParentFile().mkdirs();
            }
            if (!file.exists()) {

                file.createNewFile();
            }

            if(response.body() == null) {
                return null;
            }

            is = response.body().byteStream();
            randomAccessFile = new RandomAccessFile(file, "rw");
            while ((len = is.read(buffer)) != -1) {
                randomAccessFile.write(buffer, 0, len);
            }
            // Truncates the file to the bytes just written, so an older, longer file leaves no
            // tail. For example, a 10,000-byte file overwritten by a 3,000-byte body ends at 3,000
            // bytes.
            randomAccessFile.setLength(randomAccessFile.getFilePointer());

            return file;

        } finally {
            if (is != null) {
                is.close();
            }
            if (randomAccessFile != null) {
                randomAccessFile.close();
            }
        }
    }

}
