package com.b.w.mobile.ui.recall;

public final class R {
    public static final class drawable {
        public static final int recallDrawable01 = 2131165536;
        public static final int recallDrawable02 = 2131165566;
        public static final int recallDrawable03 = 2131165592;
        public static final int recallDrawable04 = 2131165608;
        public static final int recallDrawable05 = 2131165674;
        public static final int recallDrawable06 = 2131165732;
        public static final int recallDrawable07 = 2131165916;
        public static final int recallDrawable08 = 2131165966;
        public static final int recallDrawable09 = 2131166003;
        public static final int recallDrawable10 = 2131166071;
        public static final int recallDrawable11 = 2131166088;
        public static final int recallDrawable12 = 2131166158;
        public static final int recallDrawable13 = 2131166225;
        public static final int recallDrawable14 = 2131166236;
    }

    public static final class id {
        public static final int recallId01;
        public static final int recallId02;
        public static final int recallId03;
        public static final int recallId04;

        static {
            recallId01 = 2131231672;
            recallId02 = 2131232476;
            recallId03 = 2131233177;
            recallId04 = 2131233178;
        }
    }

    public static final class layout {
        public static final int recallLayout01;
        public static final int recallLayout02;
        public static final int recallLayout03;

        static {
            recallLayout01 = 2131427360;
            recallLayout02 = 2131427869;
            recallLayout03 = 2131427870;
        }
    }
}
