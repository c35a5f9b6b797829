package lib.translate.core.app.callback;

/**
 * Playback events of one audio file, reported by AudioPlayTask.
 */
public interface PlaybackCallback {
    /**
     * The player has started playing.
     */
    void onStart();

    /**
     * Playback could not start or was stopped.
     */
    void onStop();

    /**
     * The file has been played to its end.
     */
    void onComplete();
}
