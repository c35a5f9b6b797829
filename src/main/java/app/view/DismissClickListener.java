package app.view;

import android.view.View;

import com.quavetor.translate.fly.view.RsyOneBtnDialog;

/**
 * Listener for dismissing the dialog when clicked.
 */
public class DismissClickListener implements View.OnClickListener {

    /** The associated dialog instance. */
    public final RsyOneBtnDialog dialog;

    /**
     * Constructs a new DismissClickListener with the given dialog.
     *
     * @param dialog The RsyOneBtnDialog to dismiss.
     */
    public DismissClickListener(RsyOneBtnDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Called when the view is clicked.
     * Dismisses the dialog.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        // Only dismisses the dialog. Unlike DialogButtonListener, no
        // DialogInterface.OnClickListener is notified.
        dialog.dismiss();
    }
}
