package app.speech.microsoft;

import app.net.http.DownloadTask;
import app.net.http.HttpCallback;
import lib.translate.core.app.callback.PlaybackCallback;

/**
 * Download task carrying both texts, TTS options and the callback for one request.
 */
public class TranslateRequest extends DownloadTask {
	public final String sourceText;
	public final String targetText;
	public final PlaybackCallback config;
	public final MicrosoftVoiceRepository service;

	public final HttpCallback callback;

	public TranslateRequest(MicrosoftVoiceRepository service, String key, long connectTimeout, HttpCallback callback, String sourceText, String targetText, PlaybackCallback config) {
		super(key, connectTimeout);
		this.service = service;
		this.callback = callback;
		this.sourceText = sourceText;
		this.targetText = targetText;
		this.config = config;
	}
}
