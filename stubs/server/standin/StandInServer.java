/*
 * Stand-in for the outside services the app calls (Google Translation v2 and TTS voices, Microsoft Translator
 * languages, Azure TTS voices and synthesis, Azure OCR, Youdao streaming speech and TTS, WeChat OAuth, the app's
 * own user and pay backend). It is one local HTTPS server acting as the JVM's https proxy, so the app's fixed URLs
 * stay as written: start() points https.proxyHost/https.proxyPort at it, and the build's trust store
 * (target/standin.p12, made by keytool) holds its certificate. Each service answers from the request in the format
 * the app parses; translation, recognition and speech are not done, their answers are computed from the input
 * (text marked with its target language, audio sizes, dark bands of a picture, a tone as long as the text).
 * The pay backend answers unpaid; route(host, dispatcher) lets a caller answer a host itself.
 */
package standin;

import java.io.FileInputStream;
import java.net.URLDecoder;
import java.security.KeyStore;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

public final class StandInServer extends Dispatcher {
  private static StandInServer instance;
  private static final java.util.logging.Logger QUIET = java.util.logging.Logger.getLogger(MockWebServer.class.getName());

  public final MockWebServer server = new MockWebServer();
  /** Requests answered, newest last, as "host path". */
  public final java.util.List<String> log = new java.util.concurrent.CopyOnWriteArrayList<>();
  private final Map<String, Dispatcher> routes = new ConcurrentHashMap<>();

  /** Starts the stand-in once per JVM (or class loader) and points the JVM's https proxy at it. */
  public static synchronized StandInServer start() throws Exception {
    if (instance == null) {
      QUIET.setLevel(java.util.logging.Level.WARNING);
      StandInServer s = new StandInServer();
      String store = System.getProperty("javax.net.ssl.trustStore");
      char[] password = System.getProperty("javax.net.ssl.trustStorePassword", "changeit").toCharArray();
      KeyStore keyStore = KeyStore.getInstance("PKCS12");
      try (FileInputStream in = new FileInputStream(store)) {
        keyStore.load(in, password);
      }
      KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
      kmf.init(keyStore, password);
      SSLContext ssl = SSLContext.getInstance("TLS");
      ssl.init(kmf.getKeyManagers(), null, null);
      s.server.setProtocols(java.util.Collections.singletonList(okhttp3.Protocol.HTTP_1_1));
      s.server.useHttps(ssl.getSocketFactory(), true);
      s.server.setDispatcher(s);
      s.server.start(java.net.InetAddress.getLoopbackAddress(), 0);
      System.setProperty("https.proxyHost", "127.0.0.1");
      System.setProperty("https.proxyPort", String.valueOf(s.server.getPort()));
      instance = s;
    }
    return instance;
  }

  /** Lets the caller answer one host itself (null gives it back to the stand-in). */
  public void route(String host, Dispatcher dispatcher) {
    if (dispatcher == null) {
      routes.remove(host);
    } else {
      routes.put(host, dispatcher);
    }
  }

  @Override
  public MockResponse peek() {
    return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
  }

  @Override
  public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
    if ("CONNECT".equals(request.getMethod())) {
      return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
    }
    String host = request.getHeader("Host");
    if (host != null && host.contains(":")) {
      host = host.substring(0, host.indexOf(':'));
    }
    log.add(host + " " + request.getPath());
    Dispatcher routed = host == null ? null : routes.get(host);
    if (routed != null) {
      return routed.dispatch(request);
    }
    try {
      MockResponse response = Services.answer(host, request);
      return response != null ? response : new MockResponse().setResponseCode(404).setBody("no such service");
    } catch (Exception e) {
      return new MockResponse().setResponseCode(500).setBody(String.valueOf(e));
    }
  }

  /** The value of one query or form parameter, decoded. */
  static String param(String query, String name) {
    if (query == null) {
      return null;
    }
    for (String pair : query.split("&")) {
      int eq = pair.indexOf('=');
      String key = eq < 0 ? pair : pair.substring(0, eq);
      if (key.equals(name)) {
        try {
          return eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
          throw new IllegalStateException(e);
        }
      }
    }
    return null;
  }
}
