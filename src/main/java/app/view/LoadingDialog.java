package app.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

/**
 * Non-cancelable dialog that shows an inflated layout.
 */
public class LoadingDialog extends Dialog {
    /**
     * Constructs the dialog.
     *
     * @param context The activity/application context.
     */
    public LoadingDialog(Context context) {
        super(context);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflated without a parent, so the root's own layout_width and layout_height are ignored.
        View view = layoutInflater.inflate(2131427386, null, false);
        setContentView(view);  // Set the inflated view as the dialog's content
        // The back key and outside taps do not close it, so callers must call dismiss()
        // themselves.
        setCancelable(false);  // Prevent user from canceling the dialog

        // These layout params are created but never applied to the window
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        // Replaces the default dialog window background with this resource.
        getWindow().setBackgroundDrawableResource(2131034429);
    }
}
