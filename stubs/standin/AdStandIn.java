// Stand-in helper shared by the ad SDK stand-ins (Baidu Mobads, Kuaishou, TopOn): no network; placeholder views and
// callbacks posted on the main looper, as the SDKs deliver them.
package standin;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public final class AdStandIn {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static WeakReference<Activity> resumed = new WeakReference<>(null);

    private AdStandIn() {
    }

    public static void post(Runnable event) {
        MAIN.post(event);
    }

    /** A solid-colour box naming the network and format, e.g. "TopOn reward". */
    public static FrameLayout placeholder(Context context, String label) {
        FrameLayout box = new FrameLayout(context);
        box.setBackgroundColor(Color.DKGRAY);
        box.setMinimumHeight((int) (120 * context.getResources().getDisplayMetrics().density));
        TextView text = new TextView(context);
        text.setText(label);
        text.setTextColor(Color.WHITE);
        box.addView(text, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        return box;
    }

    /** Runs the event once the view is on screen (its impression). */
    public static void whenAttached(View view, Runnable event) {
        if (view.isAttachedToWindow()) {
            post(event);
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                post(event);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    /** Shows the placeholder full screen, posts the events in order, then dismisses it and posts onClosed. */
    public static void showFullScreen(Context host, String label, Runnable onClosed, Runnable... whileShown) {
        Dialog dialog = new Dialog(host, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(placeholder(host, label));
        dialog.setCancelable(false);
        dialog.show();
        for (Runnable event : whileShown) {
            post(event);
        }
        post(() -> {
            dialog.dismiss();
            onClosed.run();
        });
    }

    /** For SDKs whose show() takes no Activity: from init on, remember the resumed one. */
    public static void trackActivities(Context context) {
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(
                new Application.ActivityLifecycleCallbacks() {
                    @Override
                    public void onActivityResumed(Activity activity) {
                        resumed = new WeakReference<>(activity);
                    }

                    @Override
                    public void onActivityCreated(Activity activity, Bundle state) {
                    }

                    @Override
                    public void onActivityStarted(Activity activity) {
                    }

                    @Override
                    public void onActivityPaused(Activity activity) {
                    }

                    @Override
                    public void onActivityStopped(Activity activity) {
                    }

                    @Override
                    public void onActivitySaveInstanceState(Activity activity, Bundle state) {
                    }

                    @Override
                    public void onActivityDestroyed(Activity activity) {
                    }
                });
    }

    /** The resumed activity if known, else the given context. */
    public static Context host(Context fallback) {
        Activity activity = resumed.get();
        return activity != null ? activity : fallback;
    }
}
