package app.view;

import android.content.DialogInterface;
import android.view.View;

import com.quavetor.translate.fly.view.RsyOneBtnDialog;

/**
 * Listener for handling button clicks in a dialog.
 */
public class DialogButtonListener implements View.OnClickListener {

    /** The associated dialog instance. */
    public final RsyOneBtnDialog dialog;

    /** The underlying click listener to delegate to. */
    public final DialogInterface.OnClickListener listener;

    /**
     * Constructs a new DialogButtonListener.
     *
     * @param dialog   The RsyOneBtnDialog instance.
     * @param listener The OnClickListener to invoke on click.
     */
    public DialogButtonListener(RsyOneBtnDialog dialog, DialogInterface.OnClickListener listener) {
        this.dialog = dialog;
        // listener must be non-null, because onClick calls it without a check.
        this.listener = listener;
    }

    /**
     * Called when a view is clicked. Delegates to the listener's onClick with the dialog and 0 as the button.
     *
     * @param v The clicked view.
     */
    @Override
    public void onClick(View v) {
        // Always passes 0, not one of the negative DialogInterface.BUTTON_* constants. It does not
        // dismiss the dialog.
        listener.onClick(dialog, 0);
    }
}
