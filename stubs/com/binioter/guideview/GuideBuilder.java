// Stand-in for the GuideView library (under the obfuscated names the code calls): a dim overlay that a tap dismisses.
package com.binioter.guideview;

import android.view.View;

/** Builds a guide: a plain dim overlay; its highlight and components are not drawn. */
public class GuideBuilder {
    private int alpha;
    private OnVisibilityChangedListener listener;

    /** Views to highlight: the plain overlay highlights none. */
    public GuideBuilder AAgg884gg3g(View target) {
        return this;
    }

    public GuideBuilder AAgg884gg3g(View[] targets) {
        return this;
    }

    /** Alpha (0-255) of the dim overlay. */
    public GuideBuilder A3Ay568yyyy(int alpha) {
        this.alpha = alpha;
        return this;
    }

    /** Other highlight settings: not drawn. */
    public GuideBuilder A833ffAff5f(int value) {
        return this;
    }

    public GuideBuilder A872eeeeA3e(int value) {
        return this;
    }

    public GuideBuilder AAc3ccc710c(boolean value) {
        return this;
    }

    public GuideBuilder AAaa3aa54a(OnVisibilityChangedListener listener) {
        this.listener = listener;
        return this;
    }

    /** Adds a component: the plain overlay shows none. */
    public GuideBuilder A254xxxAxx1(Object component) {
        return this;
    }

    public A254xxxAxx1_2 A3549hhhAhh() {
        OnVisibilityChangedListener l = listener;
        return new A254xxxAxx1_2(alpha, l::onShown, l::onDismiss);
    }

    public interface OnVisibilityChangedListener {
        void onShown();

        void onDismiss();
    }
}
