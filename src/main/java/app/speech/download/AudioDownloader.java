/*
 * Downloads one audio file over HTTP into a temp file, resuming an earlier partial download, then
 * renames it and reports the final path or an error code to a DownloadListener. The outer object
 * holds the request settings; DownloadThread.run fills in a default directory and file name,
 * builds both paths, then calls download. download checks the Content-Type, works out the resume
 * offset and total size, and writes the stream through RandomAccessFile. JSON responses are passed
 * on as server errors, and run turns exceptions into listener errors.
 */
package app.speech.download;

import android.content.Context;
import android.text.TextUtils;

import com.youdao.sdk.ydtranslate.EncryptionUtil;
import com.youdao.speechsynthesizer.online.TTSErrorCode;

import app.dict.request.Logger;
import app.util.AppUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

public class AudioDownloader {
  public String url;
  public String tag;
  public DownloadListener listener;
  public Context context;
  public int timeoutMillis;
  public String directory;
  public String extension;
  public String fileName;
  public DownloadThread thread = null;
  /**
   * Set by download: Content-Length, plus the resume offset when the server honours ranges.
   */
  public long totalSize;

  public AudioDownloader(Context context, String url, String tag, int timeoutMillis, String extension,String directory, String fileName) {
    this.context = context;
    this.url = url;
    this.tag = tag;
    this.timeoutMillis = timeoutMillis;
    this.extension = extension;
    this.directory = directory;
    this.fileName = fileName;
  }

  /**
   * download and renameTempFile rely on run having set tempPath and filePath first.
   */
  public class DownloadThread extends Thread {
    public String tempPath = null;
    public String filePath = null;

    public final int timeout;
    public InputStream input = null;

    public DownloadThread(Context context, int timeoutMillis) {
      this.timeout = timeoutMillis;
    }

    @Override
    public void run() {
      try {
        if (TextUtils.isEmpty(directory)) {
          // Defaults are written back to the outer fields; directory is joined to the file name
          // without a separator, so it must end in one.
          directory = "/sdcard/update/";
        }

        if (TextUtils.isEmpty(fileName)) {
          // Without a file name the MD5 of the URL is used, so the same URL always maps to the
          // same final name.
          fileName = EncryptionUtil.MD5(url);
        }

        // 创建目录
        File dir = new File(directory);
        if (!dir.exists()) {
          dir.mkdirs();
        }

        // 最终生成路径
        filePath = directory + fileName + "." + extension;
        // The temp name depends only on the URL, so a later attempt for the same URL finds and
        // resumes the same partial file even with a different fileName.
        tempPath = directory + EncryptionUtil.MD5(url) + ".tmp";

        // 下载文件
        download(listener);
      } catch (TimeoutException | java.net.SocketTimeoutException e) {
        // 超时异常
        Logger.log("TimeoutException occured", e);
        if (listener == null) {
          return;
        }
        listener.onError(url, TTSErrorCode.HTTP_REQUEST_ERROR.getCode(), tag);
      } catch (Exception e) {
        // 其它异常
        Logger.log("error occured", e);
        if (listener == null) {
          return;
        }
        listener.onError(url, TTSErrorCode.UN_SPECIFIC_ERROR.getCode(), tag);
      }
    }

    // 下载完成后修改文件名
    public final void renameTempFile() {
      File tmpFile = new File(tempPath);
      if (tmpFile.exists()) {
        File newFile = new File(filePath);
        tmpFile.renameTo(newFile);
      }
    }

    // 执行网络操作
    public final void download(DownloadListener finalListener)
        throws IOException, InterruptedException, TimeoutException {
      int downloadedSize = 0;
      InputStream in = null;
      ByteArrayOutputStream baos = null;
      RandomAccessFile fos = null;
      HttpURLConnection httpUrlConnection = (HttpURLConnection) new URL(AudioDownloader.this.url).openConnection();
      httpUrlConnection.setConnectTimeout(this.timeout);
      httpUrlConnection.setReadTimeout(this.timeout);

      File file = new File(tempPath);

      if (file.exists()) {
        //为了有效的处理残缺文件，每次在原先的基础上减少附加内容部分的节区
        int tempFileLength = (int) file.length();
        // Example: a 300 KiB temp file is 307200 bytes, so the offset is 307200 - 262144 = 45056
        // and the request asks for bytes=45056-; a temp file under 256 KiB restarts from 0.
        downloadedSize = Math.max(0, tempFileLength - 256 * 1024);
      }
      httpUrlConnection.setRequestProperty("RANGE", "bytes=" + downloadedSize + "-");

      // Reading a header opens the connection, so the Range header has to be set before this line.
      String contentType = httpUrlConnection.getHeaderField("Content-Type");
      // A JSON body means the server returned an error object; its errorCode goes to the listener,
      // and unparsable JSON becomes JSON_PARSE_ERROR.
      if ("application/json".equals(contentType)) {
        String res;
        try {
          in = new BufferedInputStream(httpUrlConnection.getInputStream());
          baos = new ByteArrayOutputStream();
          AppUtils.copyStream(in, baos);
          byte[] bytes = baos.toByteArray();
          res = new String(bytes, "UTF-8");
          JSONObject rs = new JSONObject(res);
          int errorCode = rs.getInt("errorCode");

          if(finalListener !=null){
            finalListener.onError(url,errorCode,tag);
          }
          return;
        } catch (JSONException e) {
          if(finalListener !=null){
            finalListener.onError(url, TTSErrorCode.JSON_PARSE_ERROR.getCode(), tag);
          }
          return;
        }finally {
          AppUtils.closeQuietly(in);
          AppUtils.closeQuietly(baos);
          httpUrlConnection.disconnect();
        }

      } else if(contentType == null){
        // A missing Content-Type is reported as an HTTP request error, and a type without "audio"
        // as a parse error.
        httpUrlConnection.disconnect();
        finalListener.onError(url, TTSErrorCode.HTTP_REQUEST_ERROR.getCode(), tag);
        return;
      }else if(!contentType.contains("audio")){
        httpUrlConnection.disconnect();
        finalListener.onError(url, TTSErrorCode.JSON_PARSE_ERROR.getCode(), tag);
        return;
      }

      totalSize = httpUrlConnection.getContentLength();
      String strAcceptRanges = httpUrlConnection.getHeaderField("Accept-Ranges");
      String strContentRanges = httpUrlConnection.getHeaderField("Content-Range");

      // 如果已经下载过，但是文件又不完整
      boolean isRangeSupported = (!TextUtils.isEmpty(strAcceptRanges) && strAcceptRanges.equalsIgnoreCase("bytes"))
          || (!TextUtils.isEmpty(strContentRanges) && strContentRanges.equalsIgnoreCase("bytes"))
          || (httpUrlConnection.getResponseCode() == HttpURLConnection.HTTP_PARTIAL);
      // With ranges the response holds only the rest of the file, so the offset is added back:
      // 100000 remaining bytes after an offset of 45056 give totalSize 145056; otherwise writing
      // restarts at 0.
      if (isRangeSupported) {
        totalSize += downloadedSize;
      } else {
        downloadedSize = 0;
      }

      int responseCode = httpUrlConnection.getResponseCode();
      // 返回请求码为200或者206
      if (responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_PARTIAL) {
        File destFile = new File(filePath);
        // 已下载过且已下载完成的情况，不再进行下载，只返回文件路径。
        if (destFile.exists() && destFile.length() == totalSize) {
          httpUrlConnection.disconnect();
          this.renameTempFile();
          if (finalListener != null)
            finalListener.onResult(url, filePath, tag);
          return;
        }
        try {
          // 文件准备工作
          fos = new RandomAccessFile(tempPath, "rw");
          // Writing at the offset overwrites the last 256 KiB kept in the temp file instead of
          // appending after it.
          fos.seek(downloadedSize);

          in = input = new BufferedInputStream(httpUrlConnection.getInputStream());

          byte[] buffer = new byte[4 * 1024];
          long start = System.currentTimeMillis();

          int readLength = in.read(buffer);
          while (readLength > 0 && this.isAlive()) {
            // Thread.interrupted clears the flag; the InterruptedException reaches run's generic
            // handler, which reports UN_SPECIFIC_ERROR.
            if (Thread.interrupted()) {
              // 中断时抛出InterruptedException
              throw new InterruptedException();
            }
            fos.write(buffer, 0, readLength);
            readLength = input.read(buffer);
          }

          // 下载完成
          this.renameTempFile();

          if (finalListener != null) {
            finalListener.onResult(url, filePath, tag);
          }
        } finally {
          if (fos != null) {
            fos.close();
          }

          httpUrlConnection.disconnect();
        }
      }else {
        // 连接错误
        httpUrlConnection.disconnect();
        // Any status other than 200 or 206 is reported as an HTTP request error.
        finalListener.onError(url, TTSErrorCode.HTTP_REQUEST_ERROR.getCode(), tag);
      }
    }// end download
  }

  /**
   * Receives each outcome with the URL and the caller's tag; filePath is the final renamed path.
   */
  public interface DownloadListener {
    void onResult(String url, String filePath, String tag);

    void onError(String url, int errorCode, String tag);
  }
}
