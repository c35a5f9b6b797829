/*
 * Abstract speech engine that keeps the event listener it is given; each subclass decides how
 * audio is sent.
 */
package app.asr.engine;

import com.youdao.ydasr.AsrParams;

public abstract class AsrEngine {
	public final EngineListener listener;

	public AsrEngine(EngineListener listener, AsrParams params) {
		this.listener = listener;
	}

	public abstract void sendAudio(byte[] data);
}
