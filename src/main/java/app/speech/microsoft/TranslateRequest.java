package app.speech.microsoft;

import app.net.http.DownloadTask;
import app.net.http.HttpCallback;
import lib.translate.core.app.callback.PlaybackCallback;

/**
 * Download task for one synthesized speech file: the file path, its cache key, the playback
 * callback and the request callback.
 */
public class TranslateRequest extends DownloadTask {
	public final String filePath;
	public final String cacheKey;
	public final PlaybackCallback playbackCallback;
	public final MicrosoftVoiceRepository repository;

	public final HttpCallback callback;

	public TranslateRequest(MicrosoftVoiceRepository repository, String path, long connectTimeout, HttpCallback callback, String filePath, String cacheKey, PlaybackCallback playbackCallback) {
		super(path, connectTimeout);
		this.repository = repository;
		this.callback = callback;
		this.filePath = filePath;
		this.cacheKey = cacheKey;
		this.playbackCallback = playbackCallback;
	}
}
