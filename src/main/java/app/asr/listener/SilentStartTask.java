/*
 * Runnable that calls the manager listener's silent-start callback, for example from a delayed
 * main-thread post.
 */
package app.asr.listener;

import com.youdao.ydasr.AsrManager;

public final class SilentStartTask implements Runnable {
	public final AsrManager asrManager;

	public SilentStartTask(AsrManager asrManager) {
		this.asrManager = asrManager;
	}

	@Override
	public final void run() {
		this.asrManager.mAsrListener.onAsrSilentStart();
	}
}
