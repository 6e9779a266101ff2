// Stand-in for the GuideView library (under the obfuscated names the code calls): a dim overlay that a tap dismisses.
package com.binioter.guideview;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** A built guide: a plain dim overlay over the screen or a given parent; a tap on it dismisses it. */
public class A254xxxAxx1_2 {
    private final int alpha;
    private final Runnable onShown;
    private final Runnable onDismiss;
    private View overlay;

    A254xxxAxx1_2(int alpha, Runnable onShown, Runnable onDismiss) {
        this.alpha = alpha;
        this.onShown = onShown;
        this.onDismiss = onDismiss;
    }

    /** Shows over the whole activity window. */
    public void A9y690yyyyA(Activity activity) {
        AA251o5oooo(activity, (ViewGroup) activity.getWindow().getDecorView());
    }

    /** Shows over the given parent. */
    public void AA251o5oooo(Activity activity, ViewGroup parent) {
        overlay = new FrameLayout(activity);
        overlay.setBackgroundColor(Color.argb(alpha, 0, 0, 0));
        overlay.setOnClickListener(v -> A6174Arrrrr());
        parent.addView(overlay, new ViewGroup.LayoutParams(-1, -1));
        onShown.run();
    }

    /** Dismisses the guide (once). */
    public void A6174Arrrrr() {
        if (overlay == null || overlay.getParent() == null) {
            return;
        }
        ((ViewGroup) overlay.getParent()).removeView(overlay);
        onDismiss.run();
    }
}
