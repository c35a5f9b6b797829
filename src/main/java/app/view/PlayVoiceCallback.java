package app.view;

import lib.translate.core.app.callback.PlaybackCallback;

import com.quavetor.translate.fly.view.PlayVoiceView;

/**
 * Callback implementation for voice playback events.
 * Starts the view's animation and resets the view on completion or error.
 */
public class PlayVoiceCallback implements PlaybackCallback {
    public final PlayVoiceView playVoiceView;

    /**
     * Constructs the callback with the associated view.
     * @param view The PlayVoiceView to update.
     */
    public PlayVoiceCallback(PlayVoiceView view) {
        this.playVoiceView = view;
    }

    /**
     * Called when voice playback starts.
     * Starts the view's animation.
     */
    @Override
    public void onStart() {
        // Runs on the caller's thread, while completion and error post to the view's handler.
        PlayVoiceView.startAnimation(playVoiceView);
    }

    /**
     * Called when voice playback completes.
     * Resets the view through its handler.
     */
    @Override
    public void onComplete() {
        // Posted so that reset() runs on the handler's thread, whichever thread reports
        // completion.
        playVoiceView.handler.post(new Runnable() {
            @Override
            public void run() {
                playVoiceView.reset();
            }
        });
    }

    /**
     * Called on playback error.
     * Resets the view through its handler.
     */
    @Override
    public void onStop() {
        // Same as completion: the view is reset on its handler's thread.
        playVoiceView.handler.post(new Runnable() {
            @Override
            public void run() {
                playVoiceView.reset();
            }
        });
    }
}
