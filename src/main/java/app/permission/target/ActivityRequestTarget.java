/*
 * Adapts an Activity to RequestTarget by forwarding activity starts, result requests and rationale
 * checks directly to it.
 */
package app.permission.target;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class ActivityRequestTarget extends RequestTarget {

    public Activity activity;

    public ActivityRequestTarget(Activity activity) {
        this.activity = activity;
    }

    @Override
    public Context getContext() {
        return activity;
    }

    @Override
    public void startActivity(Intent intent) {
        activity.startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // The result comes back to this activity's onActivityResult with the same request code.
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public boolean shouldShowRationale(String permission) {
        // Below API 23 permissions are granted at install time, so there is no rationale to show.
        if (Build.VERSION.SDK_INT < 23) {
            return false;
        }
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
