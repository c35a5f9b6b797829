package app.translate.voice.player.audio;

import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.util.Log;

import app.voice.chat.PlayerHolder;
import lib.translate.core.app.callback.PlaybackCallback;

/**
 * Plays one audio url or file path on the shared player of PlayerHolder. The source is prepared in
 * the background; playback starts on the main thread, where the listener is told of it.
 */
public class AudioPlayTask extends AsyncTask<Void, Void, Boolean> {

    public final String url;
    public final PlaybackCallback listener;
    /**
     * Taken on the calling (main) thread, so the shared player is created there.
     */
    public final MediaPlayer player;

    public AudioPlayTask(String url, PlaybackCallback listener) {
        this.url = url;
        this.listener = listener;
        this.player = PlayerHolder.getInstance().getPlayer();
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        try {
            player.reset();
            player.setDataSource(url);
            player.prepare();
            return true;
        } catch (Exception e) {
            Log.d("AudioPlayTask", "fail to prepare " + url, e);
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean prepared) {
        if (!prepared) {
            listener.onStop();
            return;
        }
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                listener.onComplete();
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                listener.onStop();
                return true;
            }
        });
        player.start();
        listener.onStart();
    }
}
