/*
 * Abstracts the host that permission flows use to start activities and check rationale, so either
 * an Activity or a plain Context can serve.
 */
package app.permission.target;

import android.content.Context;
import android.content.Intent;

public abstract class RequestTarget {

    public abstract Context getContext();

    public abstract void startActivity(Intent intent);

    public abstract void startActivityForResult(Intent intent, int requestCode);

    public abstract boolean shouldShowRationale(String permission);

}
