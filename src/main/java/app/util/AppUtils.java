/*
 * Static helpers with no shared state, each call building its own Gson, Paint, Handler, thread or
 * cipher. One group builds an encrypted speech-synthesis request: buildTtsUrl calls
 * encryptTtsParam, which calls desEncrypt and Base64-encodes the result. Other groups map server
 * error codes, convert JSON with Gson and org.json, read and write files and streams, check
 * arguments, scale bitmaps and join bytes or iterables into text. mapToText writes header lines in
 * the "key : value" form separated by CRLF that readHeaders parses back from a file. readFully,
 * openInputStream and throwOnFailure pass checked exceptions through sneakyThrow so that callers
 * need no throws clause.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;
import com.youdao.sdk.ydtranslate.TranslateSdk;
import com.youdao.speechsynthesizer.online.TTSErrorCode;
import com.youdao.speechsynthesizer.online.YoudaoSpeechSynthesizerParameters;

import app.dict.request.Logger;
import app.http.post.PostTask;
import app.http.post.ResultCallback;
import app.async.TaskExecutor;
import lib.translate.core.app.callback.PlaybackCallback;
import app.translate.voice.player.audio.AudioPlayTask;
import app.translate.voice.player.ui.MainThreadTask;

import com.google.common.base.Preconditions;

import okio.Buffer;

import io.grpc.Status;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.lang.reflect.Type;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.ServiceConfigurationError;
import java.util.UUID;
import java.util.concurrent.TimeoutException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

import kotlin.Lazy;
import kotlin.Result;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.ClassBasedDeclarationContainer;
import kotlin.ranges.IntRange;
import kotlin.reflect.KClass;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppUtils {

    /**
     * 将服务端返回的错误码转换为TTSErrorCode
     */
    public static TTSErrorCode toTtsError(int errCode) {
        // Codes not listed here fall through to UN_SPECIFIC_ERROR, and 412 and 4001 share one
        // result; for example 4001 gives TTS_MAX_QUERY_LENGTH_ERROR and 999 gives
        // UN_SPECIFIC_ERROR.
        switch (errCode) {
            case 1:
                return TTSErrorCode.HTTP_REQUEST_ERROR;
            case 2:
                return TTSErrorCode.JSON_PARSE_ERROR;
            case 100:
                return TTSErrorCode.INPUT_PARAM_ILLEGAL;
            case 101:
                return TTSErrorCode.INPUT_PARAM_ILLEGAL_MUST;
            case 102:
                return TTSErrorCode.INPUT_PARAM_ILLEGAL_NOT_SPPORT_LANG;
            case 103:
                return TTSErrorCode.INPUT_PARAM_ILLEGAL_TEXT_TOO_LONG;
            case 104:
                return TTSErrorCode.INPUT_PARAM_ILLEGAL_VER_NOT_SUPPORTED;
            case 105:
                return TTSErrorCode.INPUT_PARAM_ILLEGAL_SIGN_NOT_SUPPORTED;
            case 106:
                return TTSErrorCode.INPUT_PARAM_ILLEGAL_RESPONSE;
            case 107:
                return TTSErrorCode.INPUT_PARAM_ILLEGAL_ENCRYPT;
            case 108:
                return TTSErrorCode.INPUT_PARAM_ILLEGAL_KEY_INVALID;
            case 109:
                return TTSErrorCode.INVALID_BATCH_LOG;
            case 110:
                return TTSErrorCode.INVALID_INSTANCE_KEY;
            case 111:
                return TTSErrorCode.INVALID_DEVELOPERID;
            case 112:
                return TTSErrorCode.INVALID_PRODUCTID;
            case 113:
                return TTSErrorCode.INVALID_TEXTS_INPUT;
            case 201:
                return TTSErrorCode.INPUT_DECRYPTION_ERROR;
            case 202:
                return TTSErrorCode.INPUT_DECRYPTION_ERROR_SIGN;
            case 203:
                return TTSErrorCode.INVALID_IP;
            case 303:
                return TTSErrorCode.SERVER_LOOKUP_ERROR;
            case 401:
                return TTSErrorCode.ACCOUNT_OVERDUE_BILL;
            case 402:
                return TTSErrorCode.OFFLINE_SDK_UNAVAIABLE;
            case 411:
                return TTSErrorCode.TTS_MAX_QUERY_COUNT_ERROR;
            case 412:
            case 4001:
                return TTSErrorCode.TTS_MAX_QUERY_LENGTH_ERROR;
            case 2003:
                return TTSErrorCode.TTS_LANGUAGE_ERROR;
            case 2004:
                return TTSErrorCode.TTS_INPUT_TOOLONG_ERROR;
            case 2005:
                return TTSErrorCode.TTS_SOUND_TYPE_ERROR;
            case 2006:
                return TTSErrorCode.TTS_VOICE_TYPE_ERROR;
            case 2201:
                return TTSErrorCode.TTS_SERVER_DECRYPTION_ERROR;
            case 2301:
                return TTSErrorCode.TTS_SERVER_ERROR;
            case 2411:
                return TTSErrorCode.TTS_FREQUENCY_ERROR;
            case 2412:
                return TTSErrorCode.TTS_MAX_QUERY_TIME_ERROR;
        }
        return TTSErrorCode.UN_SPECIFIC_ERROR;
    }

    public static <T> String toJson(T src) {
        Gson gson = new Gson();
        String result;
        // A null source is written as JsonNull, so the result is the text null rather than a null
        // reference.
        if (src == null) {
            StringWriter writer = new StringWriter();
            try {
                gson.toJson(JsonNull.INSTANCE, gson.newJsonWriter(writer));
            } catch (IOException e) {
                throw new JsonIOException(e);
            }
            result = writer.toString();
        } else {
            StringWriter writer = new StringWriter();
            try {
                // Passing the runtime class makes Gson serialize the object's actual type, so
                // subclass fields are written even when T is a supertype.
                gson.toJson(src, src.getClass(), gson.newJsonWriter(writer));
            } catch (IOException e) {
                throw new JsonIOException(e);
            }
            result = writer.toString();
        }
        return result;
    }

    public static String getWifiIpAddress(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            return "";
        }
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if (wifiInfo == null) {
            return "";
        }
        long ip = wifiInfo.getIpAddress();
        String first = String.valueOf((int) (ip & 255L));
        String second = String.valueOf((int) (ip >> 8 & 255L));
        String third = String.valueOf((int) (ip >> 16 & 255L));
        String fourth = String.valueOf((int) (ip >> 24 & 255L));
        return first + "." + second + "." + third + "." + fourth;
    }

    /**
     * Declared to return Void so a call can stand in an expression position, but it always throws.
     */
    public static final Void unsupportedReference() {
        throw new UnsupportedOperationException("Not supported for local property reference.");
    }


    /**
     * 返回一个安全的format后的字符串
     */
    public static String format(String template, Object... args) {
        // String.valueOf turns a null template into the text "null", so String.format never sees
        // null.
        template = String.valueOf(template);
        try {
            return String.format(template, args);
        } catch (IllegalFormatException ife) {
            Logger.log("Youdao preconditions had a format exception: " + ife.getMessage(), null);
            // On a bad pattern the raw template comes back with the args dropped; for example
            // format("%d", "x") returns "%d".
            return template;
        }
    }

    /**
     * DES加密
     *
     * @param key  长度至少为8字节，同时用作IV
     */
    public static byte[] desEncrypt(String key, String data) throws Exception {
        // Both the data and the key are turned into bytes with the platform default charset.
        byte[] dataByte = data.getBytes();
        try {
            DESKeySpec keySpec = new DESKeySpec(key.getBytes());

            // 创建一个密匙工厂，然后用它把DESKeySpec转换成
            // 一个SecretKey对象
            SecretKey secretKey = SecretKeyFactory.getInstance("DES").generateSecret(keySpec);
            // Cipher对象实际完成加密操作
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            // 用密匙初始化Cipher对象
            IvParameterSpec iv = new IvParameterSpec(key.getBytes());

            cipher.init(Cipher.ENCRYPT_MODE, secretKey, iv);
            // 正式执行加密操作
            return cipher.doFinal(dataByte);
        } catch (Exception e) {
            // Any failure from key building, cipher lookup or encryption is rethrown as a plain
            // Exception whose cause is the original.
            throw new Exception(e);
        }
    }

    /**
     * A new, unique audio file name: a random id with the mp3 extension.
     */
    public static String createFileName() {
        return generateRandomId() + ".mp3";
    }

    public static String generateRandomId() {
        // The UUID's hash is made positive and zero-padded to 15 digits after a leading '1',
        // giving a 16-character numeric id; for example hash -12345 becomes "1000000000012345".
        int hash = UUID.randomUUID().toString().hashCode();
        if (hash < 0) {
            hash = -hash;
        }
        return '1' + String.format("%015d", hash);
    }

    public static <T> T requireNonNullValue(T obj, Object errorMessage) {
        if (obj == null) {
            // String.valueOf lets a null message still produce a message of "null".
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return obj;
    }

    public static void checkArgument(boolean expression, String errorMessageTemplate, Object... errorMessageArgs){
        if (!expression) {
            // The message is formatted only when the check fails, so passing args costs no
            // formatting on success.
            throw new IllegalArgumentException(String.format(errorMessageTemplate, errorMessageArgs));
        }
    }

    public static void playVoice(String url, PlaybackCallback listener) {
        // 创建播放任务
        try {
            AudioPlayTask playTask = new AudioPlayTask(
                    url,
                    listener
            );
            // Construction or submission failures are logged and swallowed, so the caller gets no
            // exception.
            TaskExecutor.executeTask(playTask); // 开始播放
        } catch (Exception e) {
            Logger.log("TranslatePlay ：AudioMgr startPlayVoice" , e);
            Log.d("AudioMgr", "fail to fetch data: ", e);
        }
    }

    /**
     * Returns null when the context is not cancelled; otherwise it maps the cancellation cause to
     * a gRPC Status.
     */
    public static Status statusFromCancelled(io.grpc.Context context) {
        Preconditions.checkNotNull(context, "context must not be null");
        if (!context.isCancelled()) {
            return null;
        }
        Throwable cause = context.cancellationCause();
        if (cause == null) {
            // A cancellation with no recorded cause maps to plain CANCELLED.
            return Status.CANCELLED;
        }
        Status status;
        // A timeout cause maps to DEADLINE_EXCEEDED and keeps the timeout's message as the
        // description.
        if (cause instanceof TimeoutException) {
            status = Status.DEADLINE_EXCEEDED.withDescription(cause.getMessage());
        } else {
            Status fromCause = Status.fromThrowable(cause);
            // fromThrowable's result is kept when it found a real code, or when the status it
            // produced does not carry this exact cause; only an UNKNOWN status wrapping the same
            // throwable falls back to CANCELLED.
            if (!Status.Code.UNKNOWN.equals(fromCause.getCode()) || fromCause.getCause() != cause) {
                return fromCause.withCause(cause);
            }
            status = Status.CANCELLED;
        }
        return status.withCause(cause);
    }

    public static void copyStream(InputStream input, OutputStream output) throws IOException {
        if (input == null || output == null) {
            throw new IOException("Unable to copy from or to a null stream.");
        }
        // Copies in 16 KiB chunks until end of stream; neither stream is flushed or closed here,
        // so the caller still owns both.
        byte[] data = new byte[16384];
        int bytesRead;
        while ((bytesRead = input.read(data)) != -1) {
            output.write(data, 0, bytesRead);
        }
    }

    /**
     * 在新线程中执行请求，结果通过回调返回
     */
    public static void asyncRequest(final String url, final Map<String, String> params,
                                    final ResultCallback resultCallback, final int timeout) {
        // Each call starts its own thread, so nothing bounds how many requests run at once.
        new Thread(new PostTask(url, params, timeout, resultCallback)).start();
    }

    public static <T> T fromJson(String json, Type typeOfT) {
        T result = null;
        try {
            result = new Gson().fromJson(json, typeOfT);
        } catch (Exception e) {
            // Any parse error is printed and null returned, so a null result can mean failure or a
            // JSON null.
            e.printStackTrace();
        }
        return result;
    }

    public static ArrayList fromJsonList(String json, Type typeOfT) {
        if (json != null && typeOfT != null) {
            try {
                // The result is cast to ArrayList inside the try, so a type that does not
                // deserialize to an ArrayList also ends in null.
                return new Gson().fromJson(json, typeOfT);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    public static String optString(JSONObject jsonObject, String key,
                                   String fallback) throws JSONException {
        // The fallback covers a null object, a missing key and a JSON null value alike; any other
        // value goes through getString, which turns numbers into text.
        if (jsonObject == null) {
            return fallback;
        } else if (jsonObject.isNull(key)) {
            return fallback;
        }
        return jsonObject.getString(key);
    }

    public static JSONObject optJSONObject(JSONObject jsonObject, String key)
            throws JSONException {
        // A missing or null key gives null, but a present value that is not an object makes
        // getJSONObject throw JSONException.
        if (jsonObject == null) {
            return null;
        } else if (jsonObject.isNull(key)) {
            return null;
        }
        return jsonObject.getJSONObject(key);
    }

    public static List<String> optStringList(JSONObject jsonObject, String key)
            throws JSONException {
        // Always returns a list, empty for a null object or a missing key; each element goes
        // through String.valueOf, so numbers become their text.
        ArrayList<String> array = new ArrayList<String>();
        if (jsonObject == null) {
            return array;
        } else if (jsonObject.isNull(key)) {
            return array;
        }
        JSONArray jarray = jsonObject.getJSONArray(key);
        for (int i = 0; i < jarray.length(); i++) {
            array.add(String.valueOf(jarray.get(i)));
        }
        return array;
    }

    /**
     * 构建URL，发音人等参数
     */
    public static String buildTtsUrl(String text, YoudaoSpeechSynthesizerParameters parameters, Context context) {
        // Empty or null text returns null without touching parameters; otherwise parameters must
        // be non-null.
        String url = null;
        if (!TextUtils.isEmpty(text)) {
            url = "https://openapi.youdao.com/ttsopenapi?s=#s#&et=#et#";
            String params = parameters.paramString(context, text);
            String[] holders = encryptTtsParam(params);
            // Both Base64 values can contain '+', '/' and '=', so they are URI-encoded before
            // being placed into the query string.
            url = url.replace("#s#", android.net.Uri.encode(holders[0]))
                    .replace("#et#", android.net.Uri.encode(holders[1]));
        }
        return url;
    }

    /**
     * 播放协议加密
     */
    public static String[] encryptTtsParam(String params) {
        String[] holders;
        try {
            // The signing key from the SDK serves as the DES key and IV for desEncrypt.
            TranslateSdk translateSdk = new TranslateSdk();
            byte[] encrypted = desEncrypt(translateSdk.signKey(), params);
            // The second element records how the first was produced: "0" for Base64 of the DES
            // ciphertext, and in the catch below "1" for Base64 of the plain parameters. NO_WRAP
            // keeps the text on one line.
            holders = new String[]{Base64.encodeToString(encrypted, Base64.NO_WRAP), "0"};
        } catch (Exception e) {
            holders = new String[]{Base64.encodeToString(params.getBytes(), Base64.NO_WRAP), "1"};
        }
        return holders;
    }

    /**
     * url拼接参数
     */
    public static String buildQueryString(Map<String, String> paramPairs) {
        // Keys are appended as given while values are URI-encoded, in the map's iteration order;
        // for example {a="x y", b="1"} in that order gives "a=x%20y&b=1", and a null or empty map
        // gives "".
        StringBuilder sb = new StringBuilder();
        if (paramPairs != null) {
            for (Map.Entry<String, String> pair : paramPairs.entrySet()) {
                sb.append(pair.getKey()).append('=');
                sb.append(android.net.Uri.encode(pair.getValue()));
                sb.append('&');//非结尾部分附加上'&'
            }
        }

        // 删除结尾的'&'字符
        if (sb.length() > 0) {
            // Every pair ends with '&', so removing the last character drops only the trailing
            // separator.
            sb.deleteCharAt(sb.length() - 1);
        }

        return sb.toString();
    }

    public static int getYoudaoVersionCode(Context context) {
        PackageManager manager = context.getPackageManager();
        // Stays -1 when the fixed package is not installed, since NameNotFoundException is
        // ignored.
        int code = -1;

        try {
            PackageInfo info = manager.getPackageInfo("com.youdao.dict", 0);
            if (info != null) {
                code = info.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {

        }

        return code;
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }

        try {
            // Close failures are ignored, so this suits finally blocks where a close error must
            // not hide an earlier one.
            closeable.close();
        } catch (IOException e) {
        }
    }

    public static void hideKeyboard(Context context, View view) {
        if (view == null) {
            return;
        }

        try {
            // A view not attached to a window has no token, and the method then returns without
            // calling the input method service.
            if (view.getWindowToken() == null) {
                return;
            }
            InputMethodManager imm = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static int dpToPx(Context context, float dp) {
        // A dp that rounds to zero at millionth precision returns 0 before the display metrics are
        // read.
        if (context == null || compareFloat(0.0f, dp) == 0) {
            return 0;
        }
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel; for example 10.3 dp at density
        // 2.0 gives 20.6 + 0.5 = 21.1, which becomes 21.
        return (int) (dp * scale + 0.5f);
    }

    // 以百万分之一的精度比较两个浮点数
    public static int compareFloat(float first, float second) {
        // Math.round on a float returns an int that clamps at the int range, so magnitudes above
        // about 2147 compare as equal.
        int roundedFirst = Math.round(first * 1000000F);
        int roundedSecond = Math.round(second * 1000000F);
        if (roundedFirst > roundedSecond) {
            return 1;
        }
        if (roundedFirst < roundedSecond) {
            return -1;
        }
        return 0;
    }

    public static boolean equalsNullSafe(Object lhs, Object rhs) {
        return lhs == null ? rhs == null : lhs.equals(rhs);
    }

    public static byte[] readFully(InputStream in, int size) {
        // A negative size throws, and zero returns an empty array without reading.
        if (size < 0) {
            throw new IllegalArgumentException("Size must be equal or greater than zero: " + size);
        } else if (size == 0) {
            return new byte[0];
        }
        byte[] data = new byte[size];
        int offset = 0;
        int bytesRead;
        try {
            // Loops because a single read may return fewer bytes than asked; size counts the bytes
            // still missing and offset the bytes filled.
            while (size > 0 && (bytesRead = in.read(data, offset, size)) != -1) {
                offset = offset + bytesRead;
                size = size - bytesRead;
            }

            // offset + size is always the requested size, so this test is true exactly when bytes
            // remain unread because the stream ended early; for example a request of 10 with 6
            // available leaves size 4 and throws.
            if (offset != (size + offset)) {
                throw new IOException(
                        "Unexpected readed size. current: " + offset + ", excepted: " + (size + offset));
            }
            return data;
        } catch (IOException e) {
            // The IOException leaves unchecked through sneakyThrow, so the signature declares
            // none.
            throw sneakyThrow(e);
        }
    }

    public static void xorStream(Buffer.UnsafeCursor cursor, byte[] key) {
        // The key must be non-empty, because the modulo below divides by its length.
        int length = key.length;
        int keyIndex = 0;
        long offset;
        do {
            byte[] data = cursor.data;
            int start = cursor.start;
            int end = cursor.end;
            while (start < end) {
                // keyIndex carries across segments, so the key keeps cycling over the whole buffer
                // rather than restarting in each segment; for example a 3-byte key over segments
                // of 2 and 2 bytes uses key indexes 0,1 and then 2,0.
                int index = keyIndex % length;
                data[start] ^= key[index];
                start++;
                keyIndex = index + 1;
            }
            offset = cursor.offset;
            if (offset == cursor.buffer.size()) {
                throw new IllegalStateException();
            }
        } while (cursor.seek(offset == -1L ? 0L : offset + (cursor.end - cursor.start)) != -1);
    }

    public static void postResourceTask(final String id) {
        // Builds a new Handler on the main looper each time so the task runs on the UI thread
        // whatever thread calls this.
        new Handler(Looper.getMainLooper()).post(new MainThreadTask(id));
    }

    public static void writeText(String path, String text) {
        // The file is overwritten with UTF-8 text; try-with-resources closes the writer and then
        // the stream, and any failure is printed rather than thrown.
        try (FileOutputStream fout = new FileOutputStream(new File(path));
             OutputStreamWriter out = new OutputStreamWriter(fout, "UTF-8")) {
            out.write(text);
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void checkCursorValue(Cursor cursor) {
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            int columnIdx = 0;
            int type = cursor.getType(columnIdx);
            if ((type != Cursor.FIELD_TYPE_NULL)
                    && (type != Cursor.FIELD_TYPE_BLOB)) {
                String value = cursor.getString(columnIdx);
            }
        }
    }

    public static final <T> int collectionSizeOrDefault(Iterable<? extends T> iterable, int defaultSize) {
        // Only a Collection can report its size without iterating, so other iterables get the
        // caller's default.
        return iterable instanceof Collection<?> ? ((Collection) iterable).size() : defaultSize;
    }

    public static final int calculateCapacity(int expectedSize) {
        if (expectedSize >= 0) {
            // Sizes below 3 get one extra slot; larger ones are divided by the 0.75 load factor
            // plus one, so 12 gives 17. Sizes of 2^30 and more use Integer.MAX_VALUE, and negative
            // values come back unchanged.
            if (expectedSize < 3) {
                expectedSize++;
            } else if (expectedSize < 1 << 30) {
                expectedSize = (int) ((float) expectedSize / 0.75f + 1.0f);
            } else {
                expectedSize = Integer.MAX_VALUE;
            }
        }
        return expectedSize;
    }

    public static final <T> void fillRange(T[] array, T element, int fromIndex, int toIndex) {
        Arrays.fill(array, fromIndex, toIndex, element);
    }

    public static final char singleChar(char[] chars) {
        // Succeeds only for exactly one element; empty and longer arrays throw different exception
        // types.
        switch (chars.length) {
            case 0:
                throw new NoSuchElementException("Array is empty.");
            case 1:
                return chars[0];
            default:
                throw new IllegalArgumentException("Array has more than one element.");
        }
    }

    public static final boolean equalsChar(char first, char other, boolean ignoreCase) {
        if (first == other) {
            return true;
        } else if (!ignoreCase) {
            return false;
        } else {
            // Both the upper-case and the lower-case forms are compared, because some characters
            // match in only one of the two forms.
            return Character.toUpperCase(first) == Character.toUpperCase(other) || Character.toLowerCase(first) == Character.toLowerCase(other);
        }
    }

    public static final <T> Class<T> javaObjectType(KClass<T> kClass) {
        // Reads the Java class behind the KClass; this cast needs a KClass implementation that is
        // a ClassBasedDeclarationContainer.
        Class type = ((ClassBasedDeclarationContainer) kClass).getJClass();
        if (!type.isPrimitive()) {
            return type;
        }
        // 基本类型换成对应的包装类型
        switch (type.getName()) {
            case "double":
                type = Double.class;
                break;
            case "int":
                type = Integer.class;
                break;
            case "byte":
                type = Byte.class;
                break;
            case "char":
                type = Character.class;
                break;
            case "long":
                type = Long.class;
                break;
            case "void":
                type = Void.class;
                break;
            case "boolean":
                type = Boolean.class;
                break;
            case "float":
                type = Float.class;
                break;
            case "short":
                type = Short.class;
                break;
            default:
                break;
        }
        return type;
    }

    public static final <T> Lazy<T> synchronizedLazy(Function0<? extends T> initializer) {
        // Kotlin's lazy with no mode argument is synchronized, so the initializer runs at most
        // once even when several threads read the value.
        return LazyKt.lazy(initializer);
    }

    public static final void throwOnFailure(Object result) {
        if (result instanceof Result.Failure) {
            // A Failure carries its exception, which is rethrown as it is, without wrapping.
            throw sneakyThrow(((Result.Failure) result).exception);
        }
    }

    // defaultMask 中置位的参数改用默认值
    public static String joinBytes(byte[] bytes, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, Function1 transform, int defaultMask) {
        // Each set bit of defaultMask replaces one argument with its default: 1 separator, 2
        // prefix, 4 postfix, 8 limit, 16 truncated, 32 transform.
        if ((defaultMask & 1) != 0) {
            separator = ", ";
        }
        if ((defaultMask & 2) != 0) {
            prefix = "";
        }
        if ((defaultMask & 4) != 0) {
            postfix = "";
        }
        if ((defaultMask & 8) != 0) {
            limit = -1;
        }
        if ((defaultMask & 16) != 0) {
            truncated = "...";
        }
        if ((defaultMask & 32) != 0) {
            transform = null;
        }

        StringBuilder builder = new StringBuilder();
        builder.append(prefix);
        int count = 0;
        for (byte element : bytes) {
            ++count;
            // The separator is written before the limit check, so a cut list ends with the
            // separator and then the marker; for example {1,2,3} with limit 2 gives "1, 2, ...".
            if (count > 1) {
                builder.append(separator);
            }

            // A negative limit (the default -1) means no limit.
            if (limit >= 0 && count > limit) {
                break;
            }

            if (transform != null) {
                // The transform must return a CharSequence, because its result is cast before
                // being appended.
                builder.append((CharSequence) transform.invoke(Byte.valueOf(element)));
            } else {
                builder.append(String.valueOf(element));
            }
        }

        if (limit >= 0 && count > limit) {
            builder.append(truncated);
        }

        builder.append(postfix);
        return builder.toString();
    }

    // defaultMask 中置位的参数改用默认值
    public static String joinIterable(Iterable iterable, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, Function1 transform, int defaultMask) {
        // Uses the same defaultMask bits and limit handling as joinBytes.
        if ((defaultMask & 1) != 0) {
            separator = ", ";
        }
        if ((defaultMask & 2) != 0) {
            prefix = "";
        }
        if ((defaultMask & 4) != 0) {
            postfix = "";
        }
        if ((defaultMask & 8) != 0) {
            limit = -1;
        }
        if ((defaultMask & 16) != 0) {
            truncated = "...";
        }
        if ((defaultMask & 32) != 0) {
            transform = null;
        }

        StringBuilder builder = new StringBuilder();
        builder.append(prefix);
        int count = 0;

        for (Object element : iterable) {
            ++count;
            if (count > 1) {
                builder.append(separator);
            }

            if (limit >= 0 && count > limit) {
                break;
            }

            // A transform takes precedence; otherwise CharSequence and Character elements are
            // appended directly and anything else goes through String.valueOf, so null elements
            // become "null".
            if (transform != null) {
                builder.append((CharSequence) transform.invoke(element));
            } else if (element instanceof CharSequence) {
                builder.append((CharSequence) element);
            } else if (element instanceof Character) {
                builder.append(((Character) element).charValue());
            } else {
                builder.append(String.valueOf(element));
            }
        }

        if (limit >= 0 && count > limit) {
            builder.append(truncated);
        }

        builder.append(postfix);
        return builder.toString();
    }

    public static FileInputStream openInputStream(File file) {
        try {
            // The checks run in order so the message names the exact problem: a missing file, a
            // directory, then a file that cannot be read.
            if (!file.exists()) {
                throw new FileNotFoundException("File '" + file + "' does not exist");
            }
            if (file.isDirectory()) {
                throw new IOException("File '" + file + "' exists but is a directory");
            }
            if (!file.canRead()) {
                throw new IOException("File '" + file + "' cannot be read");
            }
            return new FileInputStream(file);
        } catch (IOException e) {
            // The IOException leaves unchecked through sneakyThrow.
            throw sneakyThrow(e);
        }
    }

    public static final int floorMod(int value, int other) {
        int r = value % other;
        // Shifts a negative remainder into the divisor's range; for example -7 and 3 give a
        // remainder of -1, which becomes 2. A divisor of 0 throws ArithmeticException.
        return r >= 0 ? r : r + other;
    }

    public static final int checkRadix(int radix) {
        // Accepts radixes from 2 to 36, the range that digits plus letters can spell.
        if (2 > radix || 36 < radix) {
            throw new IllegalArgumentException("radix " + radix + " was not in valid range " + new IntRange(2, 36));
        }
        return radix;
    }

    // 校验关闭码，合法时返回null，否则返回错误描述
    public static String closeCodeError(int code) {
        // Codes below 1000 or at 5000 and above are rejected first; for example 999 fails here,
        // 1005 fails the reserved check below and 3000 passes with null.
        if (code < 1000 || code >= 5000) {
            return "Code must be in range [1000,5000): " + code;
        }
        if ((code >= 1004 && code <= 1006) || (code >= 1015 && code <= 2999)) {
            return "Code " + code + " is reserved and may not be used.";
        }
        return null;
    }

    public static Rect measureText(String text, float size) {
        Paint paint = new Paint();
        Rect bounds = new Rect();
        paint.setTextSize(size);
        // Measures the pixel bounds of the glyphs at the given size; each call uses a new Paint,
        // and reset clears its settings before return.
        paint.getTextBounds(text, 0, text.length(), bounds);
        paint.reset();
        return bounds;
    }

    public static int combineHash(int hash, Object other) {
        // Multiplies by 37 and adds the other hash, with 0 for null; for example 17 with a hash of
        // 5 gives 634, and overflow wraps around.
        return hash * 37 + (other != null ? other.hashCode() : 0);
    }

    public static Bitmap drawableToBitmap(int maxWidth, int maxHeight, Drawable drawable) {
        Bitmap bitmap = null;
        try {
            if (drawable instanceof BitmapDrawable) {
                bitmap = ((BitmapDrawable)drawable).getBitmap();
                // A BitmapDrawable with a usable bitmap is scaled to exactly maxWidth by
                // maxHeight; a null bitmap or a zero height falls through to drawing on a canvas.
                if (bitmap != null && bitmap.getHeight() > 0) {
                    Matrix matrix = new Matrix();
                    // Width and height scale on their own, so the aspect ratio is not kept; for
                    // example 200x100 into 100x100 gives scaleX 0.5 and scaleY 1.0.
                    float scaleX = (float) maxWidth / bitmap.getWidth();
                    float scaleY = (float) maxHeight / bitmap.getHeight();
                    matrix.postScale(scaleX, scaleY);
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                    return bitmap;
                }
            }

            // Any other drawable is drawn into a new ARGB_8888 bitmap whose bounds fill the whole
            // canvas.
            bitmap = Bitmap.createBitmap(maxWidth, maxHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        } catch (Exception e) {
            // After an exception the method returns whatever bitmap was last assigned, which may
            // be null.
            e.printStackTrace();
        }

        return bitmap;
    }

    public static Bitmap getScaledDrawable(Context context, int maxWidth, int maxHeight, int resourceId) {
        // Returns null without loading anything when the context is null, a size is not positive
        // or the resource id is 0.
        return context != null && maxWidth > 0 && maxHeight > 0 && resourceId != 0?drawableToBitmap(maxWidth, maxHeight, context.getResources().getDrawable(resourceId, null)):null;
    }

    public static <T> T newInstanceOf(Class<?> providerClass, Class<T> spiClass) {
        try {
            // Needs a public no-argument constructor; a class that is not a subtype of spiClass
            // fails in asSubclass, and every failure is wrapped in ServiceConfigurationError.
            return providerClass.asSubclass(spiClass).getConstructor().newInstance();
        } catch (Exception e) {
            throw new ServiceConfigurationError("Provider " + providerClass.getName() + " could not be instantiated.", e);
        }
    }

    public static Throwable checkedException(Throwable t) {
        // Accepts only non-null throwables that are neither RuntimeException nor Error.
        AppUtils.checkArgument(t != null && !(t instanceof RuntimeException) && !(t instanceof Error), "Not a checked exception: " + t);
        return t;
    }

    public static int requireNonNegative(int value, String name) {
        if (0 > value) {
            throw new IllegalArgumentException(name + " may not be negative");
        }

        return value;
    }

    public static <T> T requireNotNullText(T value, String name) {
        if (value == null) {
            throw new IllegalArgumentException(name + " may not be null");
        }

        return value;
    }

    /**
     * Rejects null, empty and any text containing whitespace; for example "a b" fails here but
     * passes checkNotBlank.
     */
    public static <T extends CharSequence> T checkNoBlanks(T text, String name) {
        if (text == null) {
            throw new IllegalArgumentException(name + " may not be null");
        }
        if (text.length() == 0) {
            throw new IllegalArgumentException(name + " may not be empty");
        }
        boolean hasBlank = false;
        for (int index = 0; index < text.length(); index++) {
            if (Character.isWhitespace(text.charAt(index))) {
                hasBlank = true;
                break;
            }
        }
        if (hasBlank) {
            throw new IllegalArgumentException(name + " may not contain blanks");
        }
        return text;
    }

    /**
     * Rejects null and text made only of whitespace, and allows inner spaces.
     */
    public static <T extends CharSequence> T checkNotBlank(T text, String name) {
        if (text == null) {
            throw new IllegalArgumentException(name + " may not be null");
        } else if (AppUtils.isBlank(text)) {
            throw new IllegalArgumentException(name + " may not be blank");
        } else {
            return text;
        }
    }

    public static <T> T requireNotNullFormat(T value, String format, Object... args) {
        if (value == null) {
            throw new NullPointerException(String.format(format, args));
        } else {
            return value;
        }
    }

    public static boolean isBlank(CharSequence text) {
        // Null and empty text both count as blank.
        if (text == null) {
            return true;
        }
        for (int index = 0; index < text.length(); index++) {
            if (!Character.isWhitespace(text.charAt(index))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isValidBitmap(Bitmap bitmap) {
        return bitmap != null && !bitmap.isRecycled() && bitmap.getWidth() > 0 && bitmap.getHeight() > 0;
    }

    public static boolean deleteRecursively(File root) {
        boolean result = true;

        if (root != null && root.exists()) {
            if (root.isFile()) {
                // Only regular files are deleted; directories are walked but no delete call is
                // made for them, so the result reflects file deletions. A null or missing root
                // gives true.
                return root.delete();
            }

            if (root.isDirectory()) {
                File[] files = root.listFiles();
                if (files != null) {
                    for (File file : files) {
                        // The &= keeps going after a failed delete, so one failure does not stop
                        // the rest of the walk.
                        result &= deleteRecursively(file);
                    }
                }
            }
        }

        return result;
    }

    public static long dirSizeAndIndex(String dirPath, Map<String, List<String>> pathsByName) {
        long size = 0;

        File directoryFile = new File(dirPath);
        if (!directoryFile.exists()) {
            return size;
        }

        if (directoryFile.isDirectory()) {
            File[] files = directoryFile.listFiles();
            if (files != null && files.length > 0) {
                for (File file : files) {
                    // Only direct children are counted, with file.length() for each.
                    size += file.length();
                    // The caller's map collects absolute paths by file name, so repeated calls
                    // over several directories gather every path that shares a name.
                    List<String> list = pathsByName.get(file.getName());
                    if (list == null) {
                        list = new ArrayList<String>();
                    }
                    list.add(file.getAbsolutePath());
                    pathsByName.put(file.getName(), list);
                }
            }
        }

        return size;
    }

    public static boolean writeFile(byte[] byteArray, String targetFile) {
        File file = new File(targetFile);
        OutputStream outputStream = null;
        try {
            // A missing file is created first, and false is returned if that fails.
            if (!file.exists() && !file.createNewFile()) {
                return false;
            }

            // FileOutputStream replaces any existing content; errors are logged and give false.
            outputStream = new FileOutputStream(file);
            outputStream.write(byteArray);
            outputStream.flush();
        } catch (Throwable e) {
            Log.println(Log.ERROR, "SonicSdk_SonicFileUtils", "writeFile error:(" + targetFile + ") " + e.getMessage());
            return false;
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Throwable e) {
                    // An error on close is only logged and does not change the true result.
                    Log.println(Log.ERROR, "SonicSdk_SonicFileUtils", "writeFile close error:(" + targetFile + ") " + e.getMessage());
                }
            }
        }

        return true;
    }

    public static boolean writeFileString(String str, String targetFile) {
        // Encodes with the platform default charset before writing.
        return writeFile(str.getBytes(), targetFile);
    }

    public static String readFileToString(File targetFile) {
        // Returns null for a null, missing or unreadable file, and also when reading fails.
        if (targetFile == null || !targetFile.exists() || !targetFile.canRead()) {
            return null;
        }

        String result = null;
        BufferedInputStream bis = null;
        InputStreamReader isr = null;

        try {
            bis = new BufferedInputStream(new FileInputStream(targetFile));
            isr = new InputStreamReader(bis);

            int len = (int) targetFile.length();
            // Files over 12 KiB are read in 4 KiB chunks into a builder; smaller ones are read
            // with one call into a buffer sized to the file's byte length.
            if (len > 12 * 1024) {
                int read = -1;
                char[] readBuffer = new char[4 * 1024];
                StringBuilder sb = new StringBuilder(12 * 1024);
                while ((read = isr.read(readBuffer)) != -1) {
                    sb.append(readBuffer, 0, read);
                }
                result = sb.toString();
            } else {
                char[] readBuffer = new char[len];
                int length = isr.read(readBuffer);
                result = new String(readBuffer, 0, length);
            }

        } catch (Throwable e) {
            Log.println(Log.ERROR, "SonicSdk_SonicFileUtils", "readFile error:(" + targetFile.getName() + ") " + e.getMessage());
        } finally {
            try {
                if (bis != null) {
                    bis.close();
                }
            } catch (Exception e) {
                Log.println(Log.ERROR, "SonicSdk_SonicFileUtils", "readFile close error:(" + targetFile.getName() + ") " + e.getMessage());
            }
            try {
                if (isr != null) {
                    isr.close();
                }
            } catch (Exception e) {
                Log.println(Log.ERROR, "SonicSdk_SonicFileUtils", "readFile close error:(" + targetFile.getName() + ") " + e.getMessage());
            }
        }
        return result;
    }


    public static String mapToText(Map<String, List<String>> headers) {
        // A null or empty map gives "".
        if (headers == null || headers.size() <= 0) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
            String key = entry.getKey();
            // Entries with an empty key are skipped, as are empty values; each value gets its own
            // line ending in CRLF, the format readHeaders parses.
            if (TextUtils.isEmpty(key)) {
                continue;
            }

            List<String> values = entry.getValue();
            for (String s : values) {
                if (TextUtils.isEmpty(s)) {
                    continue;
                }
                sb.append(key).append(" : ").append(s).append("\r\n");
            }
        }
        return sb.toString();
    }

    public static String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces(); interfaces
                    .hasMoreElements(); ) {
                NetworkInterface networkInterface = interfaces.nextElement();
                for (Enumeration<InetAddress> addresses = networkInterface
                        .getInetAddresses(); addresses.hasMoreElements(); ) {
                    InetAddress inetAddress = addresses.nextElement();
                    // Returns the first IPv4 address that is not loopback, in the order the
                    // interfaces and addresses are listed, or null when there is none or listing
                    // fails.
                    if (!inetAddress.isLoopbackAddress()
                            && inetAddress instanceof Inet4Address) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException ex) {
            Log.e("RRXDeviceUtils",
                    "获取蜂窝网IP失败:" + ex.toString());
        }
        return null;
    }

    public static boolean isUnsafeMethod(String method) {
        // The comparison is case-sensitive, so anything other than exactly GET or HEAD, including
        // "get", counts as unsafe.
        return !method.equals("GET") && !method.equals("HEAD");
    }

    public static Map<String, List<String>> readHeaders(String path) {
        // A missing or empty header file gives an empty map rather than null.
        Map<String, List<String>> headers = new HashMap<>();
        File headerFile = new File(path);
        if (!headerFile.exists()) {
            return headers;
        }

        String headerData = AppUtils.readFileToString(headerFile);
        if (TextUtils.isEmpty(headerData)) {
            return headers;
        }

        String[] lines = headerData.split("\r\n");
        if (lines.length <= 0) {
            return headers;
        }

        for (String line : lines) {
            // A line is used only when it splits into exactly two parts around " : "; lines with
            // no separator or with more than one are skipped.
            String[] kv = line.split(" : ");
            if (kv.length == 2) {
                String key = kv[0].trim();
                // Keys are stored in lower case, so "Content-Type : text/html" is found under
                // "content-type", and repeated keys gather their values in one list.
                List<String> list = headers.get(key.toLowerCase());
                if (list == null) {
                    list = new ArrayList<String>(1);
                    headers.put(key.toLowerCase(), list);
                }
                list.add(kv[1].trim());
            }
        }
        return headers;
    }

    // 不声明受检异常而直接抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure makes the cast unchecked, so the throwable escapes without a throws clause.
        // The RuntimeException return type lets callers write throw sneakyThrow(e) so the compiler
        // sees the path end, though the method never returns.
        throw (T) thrown;
    }

}
