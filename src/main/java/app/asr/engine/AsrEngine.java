package app.asr.engine;

import com.youdao.ydasr.AsrParams;

public abstract class AsrEngine {
	public final EngineListener listener;

	public AsrEngine(EngineListener mAsrEngineListener, AsrParams params) {
		this.listener = mAsrEngineListener;
	}

	public abstract void sendAudio(byte[] data);
}
