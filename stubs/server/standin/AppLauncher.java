/*
 * Starts the app as its users start it, under Robolectric (the host here): MainApplication, then the launcher
 * activity SplashActivity, with the stand-in server answering the app's outside calls from the first one (its runner
 * starts it before Robolectric creates the application, as a device's network is up before the app). Prints the view
 * tree of what the screen shows (and of a dialog on top of it) and saves a PNG of it. With -Dagree=true it taps the
 * consent dialog's 同意 and follows to the next screen. Run by the README's start command; surefire skips it by its
 * name.
 */
package standin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

@RunWith(AppLauncher.NetworkFirst.class)
public class AppLauncher {
  /** Starts the stand-in, and its first TLS session, outside the sandbox before the application is created. */
  public static class NetworkFirst extends RobolectricTestRunner {
    public NetworkFirst(Class<?> testClass) throws org.junit.runners.model.InitializationError {
      super(testClass);
    }

    @Override
    protected void beforeTest(org.robolectric.internal.bytecode.Sandbox sandbox,
        org.junit.runners.model.FrameworkMethod method, java.lang.reflect.Method bootstrappedMethod) throws Throwable {
      StandInServer.start();
      ((java.net.HttpURLConnection) new java.net.URL("https://thirdwx.qlogo.cn/").openConnection()).getResponseCode();
      super.beforeTest(sandbox, method, bootstrappedMethod);
    }
  }

  @Test
  public void start() throws Exception {
    Class<? extends Activity> launcher =
        Class.forName(System.getProperty("activity", "com.quavetor.translate.fly.business.splash.SplashActivity")).asSubclass(Activity.class);
    Activity activity = Robolectric.buildActivity(launcher).setup().visible().get();
    ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
    Dialog dialog = ShadowDialog.getLatestDialog();
    if (Boolean.getBoolean("agree") && dialog != null && dialog.isShowing()) {
      click(dialog.getWindow().getDecorView(), "同意");
      ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
    }
    Intent next = shadowOf(activity).getNextStartedActivity();
    Dialog seen = null;
    if (next != null) {
      seen = ShadowDialog.getLatestDialog();
      activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
          .setup().visible().get();
      ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
    }
    System.out.println("== screen: " + activity.getClass().getName());
    View root = activity.getWindow().getDecorView();
    dump(root, "");
    dialog = ShadowDialog.getLatestDialog();
    if (dialog != null && dialog != seen && dialog.isShowing()) {
      System.out.println("== dialog on top:");
      dump(dialog.getWindow().getDecorView(), "");
      root = dialog.getWindow().getDecorView();
    }
    Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
    root.draw(new android.graphics.Canvas(bitmap));
    String png = System.getProperty("png", "target/screen.png");
    try (FileOutputStream out = new FileOutputStream(png)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("== picture: " + png);
  }

  private static boolean click(View view, String text) {
    if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
      return view.performClick();
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        if (click(((ViewGroup) view).getChildAt(i), text)) {
          return true;
        }
      }
    }
    return false;
  }

  private static void dump(View view, String indent) {
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    String id = "";
    try {
      id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
    } catch (android.content.res.Resources.NotFoundException e) {
      id = Integer.toHexString(view.getId());
    }
    String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
    System.out.println(indent + view.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id) + text);
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        dump(((ViewGroup) view).getChildAt(i), indent + "  ");
      }
    }
  }
}
