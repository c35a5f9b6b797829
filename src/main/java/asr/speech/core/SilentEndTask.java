/*
 * When run, reports a silence-ended event to the AsrManager's mAsrListener, which must already be
 * set.
 */
package asr.speech.core;

import com.youdao.ydasr.AsrManager;

public final class SilentEndTask implements Runnable {
	public final AsrManager asrManager;

	public SilentEndTask(AsrManager asrManager) {
		this.asrManager = asrManager;
	}

	@Override
	public final void run() {
		this.asrManager.mAsrListener.onAsrSilentEnd();
	}
}
