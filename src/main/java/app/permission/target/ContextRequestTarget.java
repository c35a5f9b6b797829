/*
 * Adapts a plain Context to RequestTarget for callers without an Activity; it cannot receive
 * activity results and checks rationale through the PackageManager by reflection.
 */
package app.permission.target;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import java.lang.reflect.Method;

public class ContextRequestTarget extends RequestTarget {

    public Context context;

    public ContextRequestTarget(Context context) {
        this.context = context;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void startActivity(Intent intent) {
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK,
        // otherwise the platform throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // A plain Context has no onActivityResult callback, so this target always rejects result
        // requests.
        throw new UnsupportedOperationException("Unsupported operation.");
    }

    @Override
    public boolean shouldShowRationale(String permission) {
        if (Build.VERSION.SDK_INT < 23) {
            return false;
        }
        PackageManager manager = context.getPackageManager();
        Class pmClass = manager.getClass();
        try {
            // Looks for a public method with this name and a String parameter on the runtime
            // PackageManager class; any lookup or invocation failure returns false.
            Method method = pmClass.getMethod("shouldShowRequestPermissionRationale", String.class);
            if (!method.isAccessible()) method.setAccessible(true);
            return (boolean) method.invoke(manager, permission);
        } catch (Exception e) {
            return false;
        }
    }
}
