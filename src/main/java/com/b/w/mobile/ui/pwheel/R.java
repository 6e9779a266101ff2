package com.b.w.mobile.ui.pwheel;

/**
 * Wrapper class for some local resources.
 */
public final class R {

    @SuppressWarnings("unused")
    public static final class drawable {

        public static final int pwheelDrawable1 = 2131165655;
        public static final int pwheelDrawable2 = 2131165656;
        public static final int pwheelDrawable3 = 2131165657;
        public static final int pwheelDrawable4 = 2131165658;
        public static final int pwheelDrawable5 = 2131165819;
        public static final int pwheelDrawable6 = 2131165820;
        public static final int pwheelDrawable7 = 2131165821;
        public static final int pwheelDrawable8 = 2131166131;
        public static final int pwheelDrawable9 = 2131166132;
        public static final int pwheelDrawable10 = 2131166133;
        public static final int pwheelDrawable11 = 2131166134;
        public static final int pwheelDrawable12 = 2131166135;
        public static final int pwheelDrawable13 = 2131166136;
        public static final int pwheelDrawable14 = 2131166137;
        public static final int pwheelDrawable15 = 2131166138;
        public static final int pwheelDrawable16 = 2131166139;

    }

    // ------------------------------------------------------------------------------------------
    /** Color resource ids. */
    @SuppressWarnings("unused")
    public static final class color {

        public static final int pwheelColor1 = 2131034882;
        public static final int pwheelColor2 = 2131034883;
        public static final int pwheelColor3 = 2131034884;

    }

    // ------------------------------------------------------------------------------------------
    /** String resource ids. */
    @SuppressWarnings("unused")
    public static final class string {

        public static final int pwheelString1 = 2131690101;
        public static final int pwheelString2 = 2131690102;
        public static final int pwheelString3 = 2131690103;
        public static final int pwheelString4 = 2131690104;
        public static final int pwheelString5 = 2131690105;

    }

    public static final class layout {

        public static final int pwheelLayout1 = 2131427621;
        public static final int pwheelLayout2 = 2131427655;
    }

    public static final class id {

        public static final int pwheelId1 = 2131231259;
        public static final int pwheelId2 = 2131231279;
        public static final int pwheelId3 = 2131231445;
        public static final int pwheelId4 = 2131231661;
        public static final int pwheelId5 = 2131231662;
        public static final int pwheelId6 = 2131231663;
        public static final int pwheelId7 = 2131231664;
        public static final int pwheelId8 = 2131231665;
        public static final int pwheelId9 = 2131231666;
        public static final int pwheelId10 = 2131231667;
        public static final int pwheelId11 = 2131231668;
        public static final int pwheelId12 = 2131231669;
        public static final int pwheelId13 = 2131232490;
        public static final int pwheelId14 = 2131232707;
        public static final int pwheelId15 = 2131233170;
        public static final int pwheelId16 = 2131233171;
        public static final int pwheelId17 = 2131233172;
        public static final int pwheelId18 = 2131233514;

    }

}
