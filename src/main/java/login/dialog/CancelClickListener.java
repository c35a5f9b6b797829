package login.dialog;

import android.content.DialogInterface;

import com.quavetor.translate.fly.business.main.MainActivity;

/**
 * "取消" of the bind-WeChat prompt: only closes the dialog.
 */
public class CancelClickListener implements DialogInterface.OnClickListener {
    public CancelClickListener(MainActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
