package asr.speech.core;

import com.youdao.ydasr.AsrManager;

/**
 * Held by AsrManager as mRecorderListener; nothing calls it.
 */
public final class RecorderListener {
	public final AsrManager asrManager;

	public RecorderListener(AsrManager asrManager) {
		this.asrManager = asrManager;
	}
}
