package com.b.w.mobile.ui.qa;

/**
 * Wrapper class for some local resources.
 */
public final class R {

    @SuppressWarnings("unused")
    public static final class drawable {

        public static final int qaDrawable1 = 2131165659;
        public static final int qaDrawable2 = 2131165660;
        public static final int qaDrawable3 = 2131165661;
        public static final int qaDrawable4 = 2131165662;
        public static final int qaDrawable5 = 2131165822;
        public static final int qaDrawable6 = 2131165823;
        public static final int qaDrawable7 = 2131165941;
        public static final int qaDrawable8 = 2131166140;
        public static final int qaDrawable9 = 2131166141;

    }

    // ------------------------------------------------------------------------------------------
    /** String resource ids. */
    public static final class string {

        public static final int qaString1 = 2131690106;

    }

    public static final class layout {

        public static final int qaLayout1 = 2131427622;
    }

    public static final class id {
        public static final int qaId1 = 2131231156;
        public static final int qaId2 = 2131231157;
        public static final int qaId3 = 2131231670;
        public static final int qaId4 = 2131233173;
        public static final int qaId5 = 2131233174;
        public static final int qaId6 = 2131233530;
        public static final int qaId7 = 2131233531;
        public static final int qaId8 = 2131233532;

    }

}
