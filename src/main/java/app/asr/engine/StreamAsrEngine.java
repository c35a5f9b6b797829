/*
 * Streaming engine that sends audio over a WebSocket to a remote speech translation endpoint.
 * buildUrl builds a signed query from the params, the app's package name and its signing
 * certificate, encrypts and encodes it, and stores the result in url. buildUrl must run before url
 * is read. sendAudio forwards a copy of each buffer only while the socket exists and its state is
 * 1. The constructor creates the socket listener bound to this engine, so results and errors come
 * back through the same listener.
 */
package app.asr.engine;

import app.log.HashUtilsKt;
import app.log.Messages;
import app.asr.network.ConnectionStatusListener;
import app.asr.network.WebSocketClient;

import android.content.Context;
import android.content.pm.Signature;
import android.util.Base64;

import com.youdao.ydasr.AsrParams;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

import okio.ByteString;

public final class StreamAsrEngine extends AsrEngine {
	public final Context context;
	public WebSocketClient webSocket;
	public String url;
	public final ConnectionStatusListener socketListener;

	@Override
	public void sendAudio(byte[] data) {
		// Audio passed in while there is no socket, or its state is anything but 1, is dropped
		// silently.
		if (this.webSocket != null && this.webSocket.state == 1) {
			WebSocketClient socket = this.webSocket;
			if (socket != null) {
				// The frame wraps a copy, so the caller can reuse data right after this call.
				byte[] byteArray = Arrays.copyOf(data, data.length);
				socket.send(ByteString.of(byteArray));
			}
		}

	}

	public final void buildUrl() {
		try {
			// The time is in whole seconds, so 1700000000123 ms becomes 1700000000.
			long curtime = System.currentTimeMillis() / 1000;
			// A fresh random salt is drawn on each call, so two URLs built within the same second
			// still carry different signatures.
			String salt = UUID.randomUUID().toString();
			String appKey = this.params.getAppKey();
			String from = this.params.getFrom();
			String to = this.params.getTo();
			int recordRate = this.params.getRecordRate();
			// 签名原文：appKey + salt + curtime + 包名 + 应用签名摘要
			StringBuilder signBuilder = new StringBuilder().append(appKey).append(salt).append(curtime).append(this.context.getPackageName());
			Context appContext = this.context;
			// Flag 64 is PackageManager.GET_SIGNATURES, and only the first signing certificate is
			// hashed.
			Signature[] signArray = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 64).signatures;
			String signatureHash;
			if (signArray.length != 0) {
				signatureHash = HashUtilsKt.md5(signArray[0].toByteArray());
			} else {
				// With no signatures the hash part is empty, so the signed text ends at the
				// package name.
				signatureHash = "";
			}
			String signSource = signBuilder.append(signatureHash).toString();
			Messages.validator.requireMessage("sign: " + signSource);
			String rateParam = "rate=" + recordRate;
			String channelParam = "&channel=" + this.params.getChannel();
			String appKeyParam = "&appKey=" + appKey;
			String fromParam = "&from=" + from;
			String toParam = "&to=" + to;
			// The sign value is the SHA-256 of appKey + salt + curtime + package name +
			// certificate MD5, so the server can check it only if it rebuilds that exact order.
			String signParam = "&sign=" + HashUtilsKt.sha256(signSource);
			String saltParam = "&salt=" + salt;
			String curtimeParam = "&curtime=" + curtime;
			String formatParam = "&format=" + this.params.getFormat();
			String transPatternParam = "&transPattern=" + this.params.getTransPattern();
			// Only rate has no leading ampersand, so it must stay first. Values are joined as they
			// are, without being URL-encoded one by one.
			String query = rateParam + channelParam + appKeyParam + fromParam + toParam + "&version=v1&sdkVersion=v1" + signParam + "&signType=v4" + saltParam + curtimeParam + formatParam + transPatternParam + "&osType=Android";
			Messages.validator.requireMessage("" + query);
			// 用 DES/CBC 加密查询参数，作为 s 参数放进地址
			byte[] keyBytes = "YOUR_KEY".getBytes(StandardCharsets.UTF_8);
			// DESKeySpec uses the first 8 bytes of the key and throws if there are fewer.
			DESKeySpec keySpec = new DESKeySpec(keyBytes);
			SecretKey secretKey = SecretKeyFactory.getInstance("DES").generateSecret(keySpec);
			Cipher cipherDesCBC = Cipher.getInstance("DES/CBC/PKCS5Padding");
			byte[] ivBytes = "YOUR_IV_".getBytes(StandardCharsets.UTF_8);
			// Mode 1 is Cipher.ENCRYPT_MODE. A DES CBC IV must be exactly 8 bytes.
			cipherDesCBC.init(1, secretKey, new IvParameterSpec(ivBytes));
			byte[] byteParam =
				query.getBytes(StandardCharsets.UTF_8);
			byte[] digested = cipherDesCBC.doFinal(byteParam);
			// Flag 2 is Base64.NO_WRAP, so there are no line breaks. The result is then
			// URL-encoded because Base64 can contain +, / and =.
			String encoded = Base64.encodeToString(digested, 2);
			String urlEncoded = URLEncoder.encode(encoded, "UTF-8");
			this.url = "wss://openapi.youdao.com/stream_speech_trans?s=" + urlEncoded + "";
			Messages.validator.requireMessage("url: " + this.url);
		} catch (Throwable thrown) {
			// Any exception, checked ones included, leaves buildUrl unchanged and unwrapped.
			throw sneakyThrow(thrown);
		}
	}

	public StreamAsrEngine(Context context, EngineListener asrEngineListener, AsrParams params) {
		super(asrEngineListener, params);
		this.context = context;
		this.params = params;
		this.socketListener = new EngineSocketListener(this);
	}

	/**
	 * The base constructor does not keep params, so this field is the only copy, and buildUrl and
	 * the socket listener read it.
	 */
	public final AsrParams params;

	// 不声明地重新抛出受检异常
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
