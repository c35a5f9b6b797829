/*
 * Handles confirming the clear-history dialog: it empties the activity's record list, refreshes
 * the list and its empty view, deletes the saved records file, then closes the dialog.
 */
package app.voice.chat;

import android.content.DialogInterface;

import com.quavetor.translate.fly.business.voice.VoiceTranslateActivity;

import java.io.File;

public class ClearRecordsListener implements DialogInterface.OnClickListener {

  public final VoiceTranslateActivity activity;

  public ClearRecordsListener(VoiceTranslateActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    activity.records.clear();
    activity.adapter.notifyDataSetChanged();
    activity.refreshEmptyView();
    new File(activity.filePath).delete();
    dialog.dismiss();
  }
}
