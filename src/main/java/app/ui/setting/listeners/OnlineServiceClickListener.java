/*
 * Opens a support dialog from the settings screen. It logs an analytics event and builds a new
 * one-button dialog on each click, with a close icon, a title and a message giving the feedback
 * mail address. The button is wired to start a mail draft, and the dialog is shown only after all
 * of its parts are set.
 */
package app.ui.setting.listeners;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.method.LinkMovementMethod;
import android.view.View;

import com.quavetor.translate.fly.MainApplication;
import com.quavetor.translate.fly.business.setting.SettingActivity;
import com.quavetor.translate.fly.view.RsyOneBtnDialog;
import com.umeng.analytics.MobclickAgent;

import app.view.DialogButtonListener;
import app.view.DismissClickListener;

/**
 * Online service click listener
 */
public class OnlineServiceClickListener implements View.OnClickListener {
    public final SettingActivity activity;

    public OnlineServiceClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(MainApplication.appContext, "Online_service_click");
        final RsyOneBtnDialog serviceDialog = new RsyOneBtnDialog(activity);
        serviceDialog.ivClose.setVisibility(View.VISIBLE);
        // The close icon only dismisses the dialog; nothing is sent.
        serviceDialog.ivClose.setOnClickListener(new DismissClickListener(serviceDialog));
        serviceDialog.tvTitle.setVisibility(View.VISIBLE);
        serviceDialog.tvTitle.setText("在线客服");
        serviceDialog.tvMsg.setVisibility(View.VISIBLE);
        String mailMessage = "如有任何问题请通过如下邮箱联系我们\n\nfeedback@mail.example";
        serviceDialog.tvMsg.setText(mailMessage);
        // Makes any links in the message text respond to taps.
        serviceDialog.tvMsg.setMovementMethod(LinkMovementMethod.getInstance());
        DialogInterface.OnClickListener sendMailListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // ACTION_SENDTO with a mailto URI targets mail apps, with the recipient filled in
                // and a fixed subject.
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:feedback@mail.example"));
                intent.putExtra(Intent.EXTRA_SUBJECT, "Translate Feedback");
                try {
                    // When no app can handle the intent, startActivity throws
                    // ActivityNotFoundException. It is caught here, so the tap does nothing
                    // instead of crashing.
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No mail app: the address stays shown in the dialog.
                }
            }
        };
        serviceDialog.tvBtn.setText("发送邮件");
        // DialogButtonListener receives both the dialog and the mail listener and handles the
        // button tap with them.
        serviceDialog.tvBtn.setOnClickListener(new DialogButtonListener(serviceDialog, sendMailListener));
        serviceDialog.show();
    }
}
