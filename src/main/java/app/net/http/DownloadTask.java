package app.net.http;

import app.download.CachedDownloadTask;
import app.util.AppUtils;

import g.a0;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

public abstract class DownloadTask {

    public String path;

    public DownloadTask(String path, long seek) {
        this.path = path;
    }

    public void deliver(String url, Object result) {
        File file = (File) result;
        CachedDownloadTask task = (CachedDownloadTask) this;
        HttpCallback callback = task.callback;
        if (callback != null) {
            callback.onSuccess(task.localPath);
        }
        task.cache.paths.put(task.cacheKey, task.localPath);
        AppUtils.loadUri("file://" + task.localPath, task.target);
    }

    public File download(a0 response, String url) throws IOException {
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

            if(response.g_4 == null) {
                return null;
            }

            is = response.g_4.c().s();
            randomAccessFile = new RandomAccessFile(file, "rw");
            while ((len = is.read(buffer)) != -1) {
                randomAccessFile.write(buffer, 0, len);
            }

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
