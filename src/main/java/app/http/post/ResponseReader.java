/*
 * Reads an entire response stream into memory as the body byte array, closing the stream
 * afterwards.
 */
package app.http.post;

import app.util.AppUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

public class ResponseReader {

  public byte[] body;

  public ResponseReader(InputStream inputStream, int httpStatusCode, Map<String, List<String>> rspHeaders) throws IOException {
    ByteArrayOutputStream outbuf = new ByteArrayOutputStream();
    InputStream is = null;

    try {
      is = new BufferedInputStream(inputStream);
      AppUtils.copyStream(is, outbuf);
      body = outbuf.toByteArray();
    } finally {
      // Closing the buffered wrapper also closes the caller's stream; if copying throws, the
      // IOException propagates and body stays unset.
      AppUtils.closeQuietly(is);
      AppUtils.closeQuietly(outbuf);
    }
  }
}
