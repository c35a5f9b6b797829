/*
 * Runs background work behind a wait dialog that the user cannot cancel: the dialog shows before
 * the work starts and is dismissed when the result arrives, then the result goes to onResult.
 * Subclasses supply the work and onResult; the final pre and post hooks keep the dialog handling
 * in place.
 */
package app.permission.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public abstract class WaitDialogTask<T> extends AsyncTask<Void, Void, T> {

    public Dialog dialog;
    public static Executor executor = Executors.newSingleThreadExecutor();

    public WaitDialogTask(Context context) {
        dialog = new WaitDialog(context);
        dialog.setCancelable(false);
    }

    public abstract void onResult(T t);

    @Override
    public final void onPreExecute() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public final void onPostExecute(T t) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        onResult(t);
    }
}
