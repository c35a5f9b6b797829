/*
 * Links engine events to AsrManager's state flags, its public listener and its delayed main-thread
 * tasks. The first connection announces start and arms the silent-start and silent-end timers,
 * while a connection after a reconnect announces restart instead. Each result with non-empty text
 * restarts the silent-end and sentence timers, then forwards the text, marked final when it is not
 * partial. A disconnect cancels both silence timers, and an error notifies the listener and then
 * stops the manager.
 */
package app.asr.listener;

import android.text.TextUtils;

import app.asr.engine.EngineListener;
import app.log.Messages;
import app.mainthread.MainThread;

import com.youdao.ydasr.AsrListener;
import com.youdao.ydasr.AsrManager;
import com.youdao.ydasr.asrengine.model.AsrResult;
import com.youdao.ydasr.asrengine.model.AsrResultCode;

public final class EngineEventHandler implements EngineListener {
	public final AsrManager asrManager;

	public EngineEventHandler(AsrManager asrManager) {
		this.asrManager = asrManager;
	}

	@Override
	public void handleConnected() {
		Messages.validator.requireMessage("");
		// Connection events that arrive before start are ignored, and the flags stay untouched.
		if (asrManager.mHasStart) {
			asrManager.isHasConnected = true;
			if (!asrManager.mHasReconnect) {
				asrManager.mAsrListener.onAsrStart();
				// asr结果超时
				MainThread.runDelayed(asrManager.silentStartRunnable, asrManager.mAsrParams.getTimeoutStart());
				// asr结果超时
				MainThread.runDelayed(asrManager.silentEndRunnable, asrManager.mAsrParams.getTimeoutEnd());
			} else {
				asrManager.mAsrListener.onAsrRestart();
			}

			// Clearing this makes the next connection count as fresh unless handleReconnecting
			// runs again first.
			asrManager.mHasReconnect = false;
		}
	}

	@Override
	public void handleDisconnected() {
		Messages.validator.requireMessage("onAsrDisconnect");
		asrManager.mAsrListener.onAsrStop();
		asrManager.isHasConnected = false;
		MainThread.cancel(asrManager.silentStartRunnable);
		MainThread.cancel(asrManager.silentEndRunnable);
	}

	@Override
	public void handleReconnecting() {
		Messages.validator.requireMessage("onAsrReconnecting");
		// Only the first of several reconnecting events in a row notifies the listener.
		if (!asrManager.mHasReconnect) {
			asrManager.mAsrListener.onAsrReconnecting();
			asrManager.isHasConnected = true;
		}

		asrManager.mHasReconnect = true;
	}

	@Override
	public void handleError(AsrResultCode result) {
		Messages.validator.requireMessage("" + result.getDescription());
		asrManager.mAsrListener.onAsrError(result);
		// The listener hears the error before stop runs.
		asrManager.stop();
	}

	@Override
	public void handleResult(AsrResult result) {
		String context = result.getResult().getContext();

		// Empty or null text counts as no speech, so the running timers are left alone and a
		// silence timeout can still fire.
		if (!TextUtils.isEmpty(context)) {
			// 停止静音开始runnable
			MainThread.cancel(asrManager.silentStartRunnable);
			// 停止静音静音结束runnable
			MainThread.cancel(asrManager.silentEndRunnable);
			// asr结果超时
			MainThread.runDelayed(asrManager.silentEndRunnable, asrManager.mAsrParams.getTimeoutEnd());
			// 下一句的判断
			MainThread.cancel(asrManager.sentenceRunnable);
			MainThread.runDelayed(asrManager.sentenceRunnable, asrManager.mAsrParams.getSentenceTimeout());
		}

		if (!TextUtils.isEmpty(context)) {
			AsrListener listener = asrManager.mAsrListener;
			Boolean partial = result.getResult().getPartial();

			boolean isPartial = partial.booleanValue();
			// The second argument is true when the result is final, so a partial=false result is
			// delivered as final.
			listener.onAsrNext(result, !isPartial);
		}

	}
}
