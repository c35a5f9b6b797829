/*
 * Shows a passed text in a full-screen view that has an exit button. startWithText stores the text
 * under the extra key that onCreate reads back, so both must use the same key. The exit button
 * only finishes the activity.
 */
package com.quavetor.translate.fly.business.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quavetor.translate.fly.R;
import com.quavetor.translate.fly.base.RsyBaseActivity;

public class FullScreenActivity extends RsyBaseActivity {

  public static void startWithText(Activity activity, String text) {
    Intent intent = new Intent(activity, FullScreenActivity.class);
    intent.putExtra("extra_text", text);
    activity.startActivity(intent);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.rsy_activity_full_screen);
    // A launch without that extra gives null here.
    String text = getIntent().getStringExtra("extra_text");
    TextView tvText = findViewById(R.id.rsy_tv_text);
    tvText.setText(text);

    findViewById(R.id.rsy_iv_exit_full_screen).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
  }

}
