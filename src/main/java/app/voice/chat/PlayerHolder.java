/*
 * Lazily creates one shared PlayerHolder and one shared MediaPlayer; each getter creates its
 * object on the first call and returns that same object afterwards.
 */
package app.voice.chat;

import android.media.MediaPlayer;

public class PlayerHolder {

  public static PlayerHolder instance;
  public static MediaPlayer player;

  public synchronized static PlayerHolder getInstance() {
    if (instance == null) {
      instance = new PlayerHolder();
    }
    return instance;
  }

  public synchronized MediaPlayer getPlayer() {
    if (player == null) {
      player = new MediaPlayer();
    }
    return player;
  }
}
