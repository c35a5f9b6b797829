package app.voice.chat;

import android.view.MotionEvent;
import android.view.View;

import com.quavetor.translate.fly.business.voice.VoiceTranslateActivity;

/**
 * Press-and-hold for the left record button. Index 0 of the side arrays is the left side, index 1
 * the right.
 */
public class LeftVoiceTouchListener implements View.OnTouchListener {

  public final VoiceTranslateActivity activity;

  public LeftVoiceTouchListener(VoiceTranslateActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        activity.layoutLeftVoice.setBackgroundResource(2131492865);
        // the right side is recording: this press stops it
        if (activity.recording && activity.activeSide == VoiceTranslateActivity.SIDE_RIGHT) {
          activity.rightOperate(null);
          // This press is spent: neither a hold nor the release starts a recording.
          activity.pressConsumed[0] = true;
          return true;
        }
        // Press start; a hold over 300 ms, seen in ACTION_MOVE, starts recording.
        activity.sideStartTimes[0] = System.currentTimeMillis();
        activity.pressConsumed[0] = false;
        break;

      case MotionEvent.ACTION_UP:
        activity.layoutLeftVoice.setBackgroundResource(2131492864);
        if (activity.pressConsumed[0]) {
          activity.pressConsumed[0] = false;
          if (!activity.recording) {
            break;
          }
        }
        // Stop list playback before leftOperate so it does not overlap the recording.
        activity.adapter.stopPlaying();
        activity.leftOperate(null);
        break;

      case MotionEvent.ACTION_MOVE:
        activity.sideEndTimes[0] = System.currentTimeMillis();
        // Example: down at 1000 ms, move at 1350 ms gives 350 > 300. leftOperate runs once, and
        // pressConsumed[0] blocks repeats in this press.
        if (activity.sideEndTimes[0] - activity.sideStartTimes[0] > 300
            && !activity.pressConsumed[0]) {
          activity.leftOperate(null);
          activity.pressConsumed[0] = true;
          activity.tvVoiceTips.setText("长按录入后松开查看结果");
        }
        break;
      default:
        break;
    }
    // Always consume the event so this view keeps receiving MOVE and UP.
    return true;
  }
}
