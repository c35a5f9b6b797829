/*
 * The services behind StandInServer, one method per host, each answering from its request in the format the app
 * parses. See StandInServer for what they stand for.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import javax.imageio.ImageIO;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

final class Services {
  /** Languages the translation stand-ins offer; their names are the JDK's, in the asked language. */
  static final String[] GOOGLE_LANGUAGES = {"zh-CN", "zh-TW", "en", "ja", "ko", "fr", "de", "es", "ru", "it", "pt", "ar", "th", "vi"};
  static final String[] MICROSOFT_LANGUAGES = {"zh-Hans", "zh-Hant", "en", "ja", "ko", "fr", "de", "es", "ru", "it", "pt", "ar", "th", "vi"};
  static final String[] VOICE_LOCALES = {"zh-CN", "zh-TW", "en-US", "en-GB", "ja-JP", "ko-KR", "fr-FR", "de-DE", "es-ES", "ru-RU", "it-IT", "pt-BR"};

  private static final AtomicInteger IDS = new AtomicInteger(1000);
  /** The backend's users by wxID, and orders by orderID. */
  static final Map<String, JsonObject> USERS = new ConcurrentHashMap<>();
  static final Map<String, JsonObject> ORDERS = new ConcurrentHashMap<>();

  private Services() {}

  static MockResponse answer(String host, RecordedRequest request) throws Exception {
    HttpUrl url = request.getRequestUrl();
    String path = url.encodedPath();
    switch (String.valueOf(host)) {
      case "translation.googleapis.com":
        if (!notEmpty(url.queryParameter("key"))) {
          return json(403, "{\"error\":{\"code\":403,\"message\":\"API key missing\"}}");
        }
        if (path.endsWith("/languages")) {
          // Lists only the 14 codes of GOOGLE_LANGUAGES, named by the JDK in the target language,
          // whereas Google Cloud Translation returns its whole language list with its own names.
          return json(200, googleLanguages(url.queryParameter("target")));
        }
        JsonObject q = JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject();
        JsonObject translation = new JsonObject();
        // Gives the text prefixed with its target code, e.g. q "hello" with target "fr" yields
        // "[fr] hello", unlike Google Cloud Translation, which returns a real translation.
        translation.addProperty("translatedText", translate(q.get("q").getAsString(), q.get("target").getAsString()));
        return json(200, "{\"data\":{\"translations\":[" + translation + "]}}");
      case "texttospeech.googleapis.com":
        // Answers without checking any key, unlike Google Cloud Text-to-Speech, which rejects
        // requests without credentials.
        return json(200, googleVoices());
      case "api.cognitive.microsofttranslator.com":
        return json(200, microsoftLanguages(url.queryParameter("accept-language")));
      case "eastasia.tts.speech.microsoft.com":
        if (!notEmpty(request.getHeader("Ocp-Apim-Subscription-Key"))) {
          return new MockResponse().setResponseCode(401);
        }
        if (path.endsWith("/voices/list")) {
          return json(200, azureVoices());
        }
        // Always returns a 16 kHz mono 16-bit WAV sine tone whose length follows the SSML text,
        // ignoring the requested voice and output format, where Azure speaks the text in them.
        return new MockResponse().setHeader("Content-Type", "audio/wav").setBody(new Buffer().write(tone(ssmlText(request.getBody().readUtf8()))));
      case "eastasia.api.cognitive.microsoft.com":
        if (!notEmpty(request.getHeader("Ocp-Apim-Subscription-Key"))) {
          return json(401, "{\"error\":{\"code\":\"401\",\"message\":\"Access denied\"}}");
        }
        return ocr(request.getBody().readByteArray());
      case "api.weixin.qq.com":
        return json(200, weChat(path, url));
      case "thirdwx.qlogo.cn":
        // Every avatar URL gets a 32x32 solid-colour PNG seeded by the path's hash rather than a
        // user's photo.
        return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(png(path.hashCode())));
      case "www.appserver.example":
        return json(200, saveUser(form(request)));
      case "pay.example":
        return json(200, path.endsWith("/createOrder") ? createOrder(form(request)) : payResult(form(request)));
      case "openapi.youdao.com":
        return Youdao.answer(request);
      default:
        return null;
    }
  }

  /** What the translation stand-ins give back for a text: the text marked with its target language. */
  static String translate(String text, String target) {
    return "[" + target + "] " + text;
  }

  static boolean notEmpty(String s) {
    return s != null && !s.isEmpty();
  }

  static MockResponse json(int code, Object body) {
    return new MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json; charset=utf-8")
        .setBody(body.toString());
  }

  static Map<String, String> form(RecordedRequest request) {
    Map<String, String> map = new java.util.HashMap<>();
    for (String pair : request.getBody().readUtf8().split("&")) {
      if (pair.contains("=")) {
        String key = pair.substring(0, pair.indexOf('='));
        map.put(key, StandInServer.param(pair, key));
      }
    }
    return map;
  }

  private static String displayName(String tag, String in) {
    Locale locale = Locale.forLanguageTag(tag);
    return locale.getDisplayName(in == null ? Locale.ENGLISH : Locale.forLanguageTag(in));
  }

  private static JsonObject googleLanguages(String target) {
    JsonArray languages = new JsonArray();
    for (String code : GOOGLE_LANGUAGES) {
      JsonObject language = new JsonObject();
      language.addProperty("language", code);
      language.addProperty("name", displayName(code, target));
      languages.add(language);
    }
    JsonObject data = new JsonObject();
    data.add("languages", languages);
    JsonObject root = new JsonObject();
    root.add("data", data);
    return root;
  }

  private static JsonObject googleVoices() {
    JsonArray voices = new JsonArray();
    for (String locale : VOICE_LOCALES) {
      JsonObject voice = new JsonObject();
      JsonArray codes = new JsonArray();
      codes.add(locale);
      voice.add("languageCodes", codes);
      voice.addProperty("name", locale + "-Standard-A");
      voice.addProperty("ssmlGender", "FEMALE");
      voice.addProperty("naturalSampleRateHertz", 24000);
      voices.add(voice);
    }
    JsonObject root = new JsonObject();
    root.add("voices", voices);
    return root;
  }

  private static JsonObject microsoftLanguages(String acceptLanguage) {
    JsonObject compact = new JsonObject();
    for (String code : MICROSOFT_LANGUAGES) {
      JsonObject language = new JsonObject();
      language.addProperty("name", displayName(code, acceptLanguage));
      language.addProperty("nativeName", displayName(code, code));
      language.addProperty("dir", code.equals("ar") ? "rtl" : "ltr");
      language.addProperty("translation", true);
      compact.add(code, language);
    }
    JsonObject root = new JsonObject();
    root.add("compact", compact);
    return root;
  }

  private static JsonArray azureVoices() {
    JsonArray voices = new JsonArray();
    for (String locale : VOICE_LOCALES) {
      JsonObject voice = new JsonObject();
      voice.addProperty("Name", "Microsoft Server Speech Text to Speech Voice (" + locale + ", StandIn)");
      voice.addProperty("ShortName", locale + "-StandInNeural");
      voice.addProperty("Gender", "Female");
      voice.addProperty("Locale", locale);
      voices.add(voice);
    }
    return voices;
  }

  /** The text inside an SSML document. */
  static String ssmlText(String ssml) {
    return ssml.replaceAll("<[^>]*>", "").trim();
  }

  /** A 16 kHz mono 16-bit WAV tone, 80 ms a character of the text. */
  static byte[] tone(String text) {
    int samples = 16000 * 80 / 1000 * Math.max(1, text.length());
    ByteBuffer wav = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
    wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples * 2).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
        .putInt(16).putShort((short) 1).putShort((short) 1).putInt(16000).putInt(32000).putShort((short) 2).putShort((short) 16)
        .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples * 2);
    for (int i = 0; i < samples; i++) {
      wav.putShort((short) (8000 * Math.sin(2 * Math.PI * 440 * i / 16000.0)));
    }
    return wav.array();
  }

  /** OCR: each band of rows holding dark pixels is one line of text, named by its number. */
  private static MockResponse ocr(byte[] image) throws java.io.IOException {
    BufferedImage picture = ImageIO.read(new ByteArrayInputStream(image));
    if (picture == null) {
      return json(400, "{\"error\":{\"code\":\"InvalidImageFormat\",\"message\":\"Input data is not a valid image.\"}}");
    }
    JsonArray lines = new JsonArray();
    int top = -1;
    for (int y = 0; y <= picture.getHeight(); y++) {
      boolean dark = y < picture.getHeight() && darkRow(picture, y);
      if (dark && top < 0) {
        top = y;
      } else if (!dark && top >= 0) {
        JsonObject line = new JsonObject();
        String box = "0," + top + "," + picture.getWidth() + "," + (y - top);
        line.addProperty("boundingBox", box);
        JsonArray words = new JsonArray();
        for (String text : new String[] {"line", String.valueOf(lines.size() + 1)}) {
          JsonObject word = new JsonObject();
          word.addProperty("boundingBox", box);
          word.addProperty("text", text);
          words.add(word);
        }
        line.add("words", words);
        lines.add(line);
        top = -1;
      }
    }
    JsonObject root = new JsonObject();
    // Language, angle and orientation are fixed here, where Azure detects them from the picture.
    root.addProperty("language", "en");
    root.addProperty("textAngle", 0.0);
    root.addProperty("orientation", "Up");
    JsonArray regions = new JsonArray();
    if (lines.size() > 0) {
      JsonObject region = new JsonObject();
      region.addProperty("boundingBox", "0,0," + picture.getWidth() + "," + picture.getHeight());
      region.add("lines", lines);
      regions.add(region);
    }
    root.add("regions", regions);
    return json(200, root);
  }

  private static boolean darkRow(BufferedImage picture, int y) {
    for (int x = 0; x < picture.getWidth(); x++) {
      int rgb = picture.getRGB(x, y);
      if (((rgb >> 16 & 0xff) + (rgb >> 8 & 0xff) + (rgb & 0xff)) / 3 < 96) {
        return true;
      }
    }
    return false;
  }

  /** A small solid PNG whose colour comes from the seed. */
  static byte[] png(int seed) throws java.io.IOException {
    BufferedImage image = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
    for (int y = 0; y < 32; y++) {
      for (int x = 0; x < 32; x++) {
        image.setRGB(x, y, 0x404040 | (seed & 0xbfbfbf));
      }
    }
    java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
    ImageIO.write(image, "png", out);
    return out.toByteArray();
  }

  /** WeChat OAuth: the token and the openid come from the code, the user from the openid. */
  private static JsonObject weChat(String path, HttpUrl url) throws Exception {
    JsonObject reply = new JsonObject();
    if (path.endsWith("/oauth2/access_token")) {
      String code = url.queryParameter("code");
      if (!notEmpty(code) || !notEmpty(url.queryParameter("appid")) || !notEmpty(url.queryParameter("secret"))) {
        reply.addProperty("errcode", 40029);
        reply.addProperty("errmsg", "invalid code");
        return reply;
      }
      // Token and openid are derived from the code (code "abc" gives access_token "AT_abc"), so
      // any non-empty code with an appid and secret is accepted, unlike WeChat, which accepts only
      // a code it issued.
      reply.addProperty("access_token", "AT_" + code);
      reply.addProperty("expires_in", 7200);
      reply.addProperty("refresh_token", "RT_" + code);
      reply.addProperty("openid", openId(code));
      reply.addProperty("scope", "snsapi_userinfo");
      return reply;
    }
    String token = url.queryParameter("access_token");
    String openid = url.queryParameter("openid");
    if (token == null || !token.startsWith("AT_") || !openId(token.substring(3)).equals(openid)) {
      reply.addProperty("errcode", 40001);
      reply.addProperty("errmsg", "invalid credential, access_token is invalid");
      return reply;
    }
    reply.addProperty("openid", openid);
    reply.addProperty("nickname", "微信用户" + openid.substring(1, 5));
    reply.addProperty("sex", 1);
    reply.addProperty("province", "");
    reply.addProperty("city", "");
    reply.addProperty("country", "CN");
    reply.addProperty("headimgurl", "https://thirdwx.qlogo.cn/mmopen/" + openid + "/132");
    reply.addProperty("unionid", "u" + openid);
    return reply;
  }

  static String openId(String code) throws Exception {
    byte[] digest = java.security.MessageDigest.getInstance("MD5").digest(code.getBytes(StandardCharsets.UTF_8));
    StringBuilder id = new StringBuilder("o");
    for (int i = 0; i < 8; i++) {
      id.append(String.format("%02x", digest[i]));
    }
    return id.toString();
  }

  private static JsonObject result(int code, String message, JsonObject data) {
    JsonObject error = new JsonObject();
    error.addProperty("returnCode", code);
    error.addProperty("returnUserMessage", message);
    JsonObject root = new JsonObject();
    root.add("error", error);
    if (data != null) {
      root.add("data", data);
    }
    return root;
  }

  /** Backend saveUser: binds the WeChat id to the given (or a new) user. */
  private static JsonObject saveUser(Map<String, String> form) {
    String wxId = form.get("wxID");
    if (!notEmpty(wxId)) {
      return result(1, "缺少微信账号", null);
    }
    JsonObject user = USERS.computeIfAbsent(wxId, id -> {
      JsonObject u = new JsonObject();
      u.addProperty("userID", notEmpty(form.get("userID")) ? form.get("userID") : "U" + IDS.incrementAndGet());
      u.addProperty("wxID", id);
      u.addProperty("userName", "");
      u.addProperty("userPortrait", "");
      u.addProperty("vipTips", "");
      u.addProperty("term", 0);
      u.addProperty("paySuccessDate", 0L);
      return u;
    });
    return result(0, "成功", user);
  }

  /** Backend createOrder: an order for term 1, 2 or 3, payable through WeChat Pay. */
  private static JsonObject createOrder(Map<String, String> form) {
    String term = form.get("term");
    if (!("1".equals(term) || "2".equals(term) || "3".equals(term))) {
      return result(1001, "无效的套餐", null);
    }
    JsonObject user = notEmpty(form.get("wxID")) ? USERS.get(form.get("wxID")) : null;
    JsonObject order = new JsonObject();
    int id = IDS.incrementAndGet();
    order.addProperty("noncestr", Integer.toHexString((term + id).hashCode()));
    order.addProperty("orderID", "O" + id);
    order.addProperty("prepayid", "wx" + id);
    order.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
    order.addProperty("userID", user != null ? user.get("userID").getAsString() : "U" + id);
    order.addProperty("term", Integer.parseInt(term));
    ORDERS.put("O" + id, order);
    return result(0, "成功", order);
  }

  /** Backend getPayResult: the stand-in takes no payment, so a known order is always unpaid. */
  private static JsonObject payResult(Map<String, String> form) {
    JsonObject order = ORDERS.get(String.valueOf(form.get("orderID")));
    if (order == null || !order.get("prepayid").getAsString().equals(form.get("prePayID"))) {
      return result(1002, "订单不存在", null);
    }
    JsonObject data = new JsonObject();
    data.addProperty("userID", order.get("userID").getAsString());
    data.addProperty("tradeState", "NOTPAY");
    data.addProperty("paySuccessDate", 0L);
    data.addProperty("term", order.get("term").getAsInt());
    data.addProperty("vipTips", "");
    return result(0, "成功", data);
  }
}
