/*
 * Callbacks of a speech recognition engine: the connection comes up, drops or is reconnecting,
 * plus AsrResultCode errors and AsrResult results.
 */
package app.asr.engine;

import com.youdao.ydasr.asrengine.model.AsrResult;
import com.youdao.ydasr.asrengine.model.AsrResultCode;

public interface EngineListener {
    void handleConnected();

    void handleDisconnected();

    void handleReconnecting();

    void handleError(AsrResultCode result);

    void handleResult(AsrResult result);
}
