package com.b.w.mobile.ui.flop;

public final class R {
    public static final class drawable {
        public static final int drawableRes1=2131165567;
        public static final int drawableRes2 = 2131165968;
        public static final int drawableRes3 = 2131165969;
        public static final int drawableRes4 = 2131165970;
    }
    public static final class id {
        public static final int idRes1 = 2131231111;
        public static final int idRes2 = 2131231260;
        public static final int idRes3 = 2131231433;
        public static final int idRes4 = 2131231434;
        public static final int idRes5 = 2131231568;
        public static final int idRes6 = 2131231569;
        public static final int idRes7 = 2131232696;
        public static final int idRes8 = 2131232878;
        public static final int idRes9 = 2131233039;
        public static final int idRes10 = 2131233040;
        public static final int idRes11 = 2131233041;
        public static final int idRes12 = 2131233516;
    }
    public static final class layout {
        public static final int layoutRes1=2131427356;
        public static final int layoutRes2 = 2131427619;
        public static final int layoutRes3 = 2131427641;
    }
    public static final class string {
        public static final int stringRes1=2131689742;
    }
}
