/*
 * Closes the dialog and does nothing else; the activity passed to the constructor is neither
 * stored nor used.
 */
package app.voice.chat;

import android.content.DialogInterface;

import com.quavetor.translate.fly.business.voice.VoiceTranslateActivity;

public class DismissDialogListener implements DialogInterface.OnClickListener {

  public DismissDialogListener(VoiceTranslateActivity activity) {

  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
