package app.speech.microsoft;

import app.net.http.DownloadTask;
import app.net.http.HttpCallback;
import app.tts.TtsOptions;

/**
 * Download task carrying both texts, TTS options and the callback for one request.
 */
public class TranslateRequest extends DownloadTask {
	public final String sourceText;
	public final String targetText;
	public final TtsOptions config;
	public final MicrosoftVoiceRepository service;

	public final HttpCallback callback;

	public TranslateRequest(MicrosoftVoiceRepository service, String key, long connectTimeout, HttpCallback callback, String sourceText, String targetText, TtsOptions config) {
		super(key, connectTimeout);
		this.service = service;
		this.callback = callback;
		this.sourceText = sourceText;
		this.targetText = targetText;
		this.config = config;
	}
}
