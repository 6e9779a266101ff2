// Stand-in helper shared by the ad SDK stand-ins (CSJ/GroMore, GDT): placeholder views and main-looper posting.
package standin.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class AdPlaceholder {
    /** How long a full-screen ad or a splash stays up before the stand-in closes it. */
    public static final long SHOW_MILLIS = 1000L;
    /** The eCPM (in fen) an ad reports when its request names none: nothing here sets prices. */
    public static final int ECPM = 1000;
    /** Background colours of the placeholders, one per network. */
    public static final int GDT_COLOR = 0xFF2F6FE4;
    public static final int CSJ_COLOR = 0xFFF2994A;

    private AdPlaceholder() {
    }

    /** A plain view standing for an ad: a solid background with a label such as "GDT splash". */
    public static FrameLayout view(Context context, String label, int color) {
        FrameLayout frame = new FrameLayout(context);
        frame.setBackgroundColor(color);
        fill(frame, context, label);
        return frame;
    }

    /** Puts the label into an existing container (views that are the ad themselves). */
    public static void fill(FrameLayout frame, Context context, String label) {
        TextView text = new TextView(context);
        text.setText(label);
        text.setGravity(Gravity.CENTER);
        frame.addView(text, new FrameLayout.LayoutParams(-1, -1));
    }

    /** Lays a full-screen placeholder over the activity, as the SDK's own ad screen would be. */
    public static View cover(Activity activity, String label, int color) {
        View view = view(activity, label, color);
        view.setClickable(true);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(view, new ViewGroup.LayoutParams(-1, -1));
        return view;
    }

    public static void remove(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /** Runs the action once the view is on screen: now (posted) if it is attached to a window, else when it is. */
    public static void whenOnScreen(View view, Runnable action) {
        if (view.isAttachedToWindow()) {
            post(action);
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                post(action);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public static void post(Runnable action) {
        new Handler(Looper.getMainLooper()).post(action);
    }

    public static void postDelayed(Runnable action, long millis) {
        new Handler(Looper.getMainLooper()).postDelayed(action, millis);
    }
}
