// Stand-in for the GuideView library (under the obfuscated names the code calls): a dim overlay that a tap dismisses.
package com.binioter.guideview;

import android.view.View;

/** Builds a guide: a plain dim overlay; its highlight and components are not drawn. */
public class A3549hhhAhh_2 {
    private int alpha;
    private A3549hhhAhh_3 listener;

    public A3549hhhAhh_2 AAgg884gg3g(View... targets) {
        return this;
    }

    /** Alpha (0-255) of the dim overlay. */
    public A3549hhhAhh_2 A3Ay568yyyy(int alpha) {
        this.alpha = alpha;
        return this;
    }

    /** Other highlight settings: not drawn. */
    public A3549hhhAhh_2 A833ffAff5f(int value) {
        return this;
    }

    public A3549hhhAhh_2 A872eeeeA3e(int value) {
        return this;
    }

    public A3549hhhAhh_2 AAb1997bbbb(boolean value) {
        return this;
    }

    public A3549hhhAhh_2 AAaa3aa54a(A3549hhhAhh_3 listener) {
        this.listener = listener;
        return this;
    }

    /** Adds a component: the plain overlay shows none. */
    public A3549hhhAhh_2 A254xxxAxx1(Object component) {
        return this;
    }

    public A254xxxAxx1_2 A3549hhhAhh() {
        A3549hhhAhh_3 l = listener;
        return new A254xxxAxx1_2(alpha, l::A254xxxAxx1, l::onDismiss);
    }

    /** Shown / dismissed. */
    public interface A3549hhhAhh_3 {
        void A254xxxAxx1();

        void onDismiss();
    }
}
