package app.permission.dialog;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

import com.yanzhenjie.permission.R;

/**
 * <b>CN</b>: 等待对话框，阻塞用户的操作。
 * <b>US</b>: Wait a dialog to block user operation.
 */
public class WaitDialog extends AppCompatDialog {

    /**
     * Applies the wait theme and layout. Cancelability is set by WaitDialogTask, not here.
     */
    public WaitDialog(Context context) {
        super(context, R.style.Permission_Theme_Dialog_Wait);
        setContentView(R.layout.permission_dialog_wait);
    }

}
