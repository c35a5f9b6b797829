/*
 * Turns WebSocket events into calls on the engine's listener. Each text message is parsed from
 * JSON into an AsrResult, tagged with the source language from the engine's params, and routed by
 * its error code: success goes to handleResult, a missing end message to handleDisconnected, and
 * any other code to handleError. On every non-success message, close or failure, this listener
 * first removes itself from the engine's current socket so that socket sends it nothing more.
 */
package app.asr.engine;

import app.log.Messages;
import app.asr.network.ConnectionStatusListener;
import app.asr.network.WebSocketClient;

import com.youdao.ydasr.asrengine.model.AsrResult;
import com.youdao.ydasr.asrengine.model.AsrResultCode;

import com.google.gson.Gson;

import java.util.Objects;

public	final class EngineSocketListener extends ConnectionStatusListener {
	public final StreamAsrEngine engine;

	@Override
	public void onTextMessage(String text) {
		// Null or empty frames are dropped before parsing, so Gson is never handed empty input.
		if (text == null || text.length() == 0) return;
		Messages.validator.requireMessage("" + text);
		AsrResult result = new Gson().fromJson(text, AsrResult.class);
		result.setLang(this.engine.params.getFrom());
		String errorCode = result.getErrorCode();
		if (Objects.equals(errorCode, AsrResultCode.SUCCESS.getCode())) {
			this.engine.listener.handleResult(result);
		} else {
			if (Objects.equals(errorCode, AsrResultCode.END_MSG_MISSING.getCode())) {
				// The socket is read into a local once, so the null check and the removal use the
				// same reference.
				WebSocketClient socket = this.engine.webSocket;
				if (socket != null) {
					socket.removeListener(this);
				}
				this.engine.listener.handleDisconnected();
			} else {
				WebSocketClient socket = this.engine.webSocket;
				if (socket != null) {
					socket.removeListener(this);
				}
				// The raw code string is mapped back to its enum so the listener gets a typed
				// error.
				AsrResultCode resultCode = AsrResultCode.getEnumByCode(result.getErrorCode());
				this.engine.listener.handleError(resultCode);
			}
		}
	}

	@Override
	public void onClosed(int code, String reason) {
		WebSocketClient socket = this.engine.webSocket;
		if (socket != null) {
			socket.removeListener(this);
		}
		this.engine.listener.handleDisconnected();
	}

	@Override
	public void onFailure(String reason) {
		WebSocketClient socket = this.engine.webSocket;
		if (socket != null) {
			socket.removeListener(this);
		}
		// Every transport failure is reported as a connection failure, whatever the reason string
		// says.
		this.engine.listener.handleError(AsrResultCode.INTERNAL_CONNECT_FAILED);
	}

	public EngineSocketListener(StreamAsrEngine engine) {
		super();
		this.engine = engine;
	}
}
