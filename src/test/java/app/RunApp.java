/*
 * Starts a backend server from a plain main(), publishes its URL in the app.backend.url system
 * property and then has JUnitCore run Boot.boot, where Robolectric loads the app. boot sets up the
 * manifest's content providers, opens the launcher activity, then polls in 10 ms steps for the
 * next started activity and builds each in turn, restarting its countdown on every hand-off. When
 * the countdown runs out it prints every attached window's view tree through dump and, if asked,
 * draws the last activity's window and the windows over it into a PNG. Back in main, the failures
 * are printed, the backend is closed and the exit code reports the outcome.
 */
package app;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import backend.BackendStandIn;

/**
 * Starts the app under Robolectric as Android would (the launcher's intent from the package manager) with the
 * backend stand-in on app.backend.url, follows the activities it starts, prints each window's view tree with its
 * texts and saves a screenshot of the last screen.
 *   mvn -q test-compile exec:exec@run-app            (screenshot: -Dapp.screenshot=target/screen.png)
 * Robolectric only boots inside its JUnit runner, so main() hands one method to JUnitCore.
 */
public class RunApp {
    /**
     * Static so that main, which starts it, can close it after the run; boot itself only reads the
     * URL from the system property.
     */
    static BackendStandIn backend;

    public static void main(String[] args) {
        backend = new BackendStandIn(0).start();
        // Set before JUnitCore runs, so the property already exists in this JVM when Robolectric
        // boots the app.
        System.setProperty("app.backend.url", backend.getUrl());
        // Request.method runs only the boot method of Boot.
        Result r = new JUnitCore().run(Request.method(Boot.class, "boot"));
        for (Failure f : r.getFailures()) System.err.println(f.getTrace());
        // Closed before System.exit, which never returns; the exit code is 0 only when the run had
        // no failures.
        backend.close();
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    /**
     * NATIVE graphics makes Bitmap and Canvas draw real pixels. The qualifiers fix the screen at
     * 360x640 dp at xhdpi (2 pixels per dp), so 720x1280 pixels.
     */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public static class Boot {
        @Test
        @SuppressWarnings("unchecked")
        public void boot() throws Exception {
            Application app = RuntimeEnvironment.getApplication();
            System.out.println("== backend stand-in on " + System.getProperty("app.backend.url"));
            System.out.println("== application " + app.getClass().getName());
            PackageManager pm = app.getPackageManager();
            // Robolectric does not create the manifest's content providers (androidx.startup): do it here
            PackageInfo pi = pm.getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS);
            // providers is null when the manifest declares none.
            if (pi.providers != null) {
                for (ProviderInfo p : pi.providers) {
                    // The raw Class cast lets a class found by name reach setupContentProvider; a
                    // provider class that can't be loaded throws and fails the run.
                    Robolectric.setupContentProvider((Class) Class.forName(p.name), p.authority);
                }
            }
            // Null when the package has no launcher activity, in which case the next line throws.
            Intent launch = pm.getLaunchIntentForPackage(app.getPackageName());
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
            System.out.println("== started " + cls.getName());
            // Follow the activities the app starts (the launch hands on to the main screen) until it settles: the
            // main looper's clock runs 10 ms a step while the app's background threads work alongside
            long settle = Long.getLong("app.settleMillis", 15000);
            // With the default of 15000, end is 1500 steps of 10 ms of looper time. Each step also
            // sleeps 2 ms of real time, so the wait runs at least 3 s.
            long end = settle / 10, step = 0;
            while (step++ < end) {
                ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
                // Starts made through the application and through the current activity are
                // recorded on different shadows, so both are checked.
                Intent next = Shadows.shadowOf(app).getNextStartedActivity();
                if (next == null && activity != null) next = Shadows.shadowOf(activity).getNextStartedActivity();
                // A started intent with no component is taken off the queue and not followed.
                if (next != null && next.getComponent() != null) {
                    Class<? extends Activity> nextCls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                    System.out.println("== " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : "")
                            + " starts " + nextCls.getName());
                    // Only the newest activity is followed; step = 0 gives it a full settle period
                    // again.
                    activity = Robolectric.buildActivity(nextCls, next).setup().get();
                    step = 0;
                }
                // idleMainLooper only moves the main looper's clock, so the real sleep is what
                // gives background threads time to work.
                Thread.sleep(2);
            }
            System.out.println("== " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
            List<View> roots = new ArrayList<>();
            WindowManagerGlobal wm = WindowManagerGlobal.getInstance();
            // Every attached window is listed, the activity's decor and any dialogs, each with its
            // size.
            for (String name : wm.getViewRootNames()) {
                View root = wm.getRootView(name);
                roots.add(root);
                System.out.println("== window " + name + " (" + root.getWidth() + "x" + root.getHeight() + ")");
                dump(root, "");
            }
            String png = System.getProperty("app.screenshot");
            if (png != null && !png.isEmpty()) {
                // The bitmap takes the decor's laid-out size; a decor with zero width or height
                // makes createBitmap throw.
                View decor = activity.getWindow().getDecorView();
                Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bmp);
                // the activity's window, then the windows over it (dialogs) where they sit on the screen
                decor.draw(canvas);
                int[] at = new int[2];
                for (View root : roots) {
                    // The decor was drawn already; windows with no width or no context are
                    // skipped.
                    if (root == decor || root.getWidth() == 0 || root.getContext() == null) continue;
                    // The window's screen offset moves the canvas so the window is drawn where it
                    // sits; save and restore undo the move before the next one.
                    root.getLocationOnScreen(at);
                    canvas.save();
                    canvas.translate(at[0], at[1]);
                    root.draw(canvas);
                    canvas.restore();
                }
                // PNG is lossless, so the quality argument of 100 has no effect.
                try (FileOutputStream out = new FileOutputStream(png)) { bmp.compress(Bitmap.CompressFormat.PNG, 100, out); }
                System.out.println("screenshot: " + png);
            }
        }

        /**
         * Prints one line per view and recurses, two more spaces per level. For example, a
         * TextView with id title at left 16 and top 32, 200 by 48, shows as: TextView #title
         * [16,32 200x48] "Hello".
         */
        private static void dump(View v, String indent) {
            StringBuilder s = new StringBuilder(indent).append(v.getClass().getSimpleName());
            if (v.getId() != View.NO_ID) {
                // Ids with no resource entry, such as generated ones, throw NotFoundException and
                // print as a number instead.
                try { s.append(" #").append(v.getResources().getResourceEntryName(v.getId())); } catch (Resources.NotFoundException e) { s.append(" #").append(v.getId()); }
            }
            // Left and top are relative to the parent view, not the screen.
            s.append(" [").append(v.getLeft()).append(',').append(v.getTop()).append(' ').append(v.getWidth()).append('x').append(v.getHeight()).append(']');
            if (v.getVisibility() != View.VISIBLE) s.append(v.getVisibility() == View.GONE ? " GONE" : " INVISIBLE");
            if (v instanceof TextView) s.append(" \"").append(((TextView) v).getText()).append('"');
            System.out.println(s);
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
            }
        }
    }
}
