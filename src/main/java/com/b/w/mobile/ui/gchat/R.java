package com.b.w.mobile.ui.gchat;

public final class R {
    public static final class color {
        public static final int colorRes1=2131034195;
    }
    public static final class drawable {
        public static final int drawableRes1=2131165543;
        public static final int drawableRes2= 2131165544;
        public static final int drawableRes3= 2131165545;
        public static final int drawableRes4= 2131165928;
        public static final int drawableRes5= 2131165929;
        public static final int drawableRes6= 2131165971;
        public static final int drawableRes7= 2131166174;
        public static final int drawableRes8= 2131166175;
        public static final int drawableRes9= 2131166176;
    }
    public static final class id {
        public static final int idRes1=2131231543;
        public static final int idRes2=2131231544;
        public static final int idRes3=2131231545;
        public static final int idRes4=2131231546;
        public static final int idRes5=2131231573;
        public static final int idRes6=2131231574;
        public static final int idRes7=2131232471;
        public static final int idRes8=2131232691;
        public static final int idRes9=2131232697;
        public static final int idRes10=2131232998;
        public static final int idRes11=2131232999;
        public static final int idRes12=2131233000;
        public static final int idRes13=2131233045;
        public static final int idRes14=2131233046;
        public static final int idRes15=2131233047;
        public static final int idRes16=2131233513;
    }
    public static final class layout {
        public static final int layoutRes1=2131427378;
        public static final int layoutRes2=2131427624;
        public static final int layoutRes3=2131427658;
        public static final int layoutRes4=2131427659;
    }
    public static final class string {
        public static final int stringRes1=2131689719;
        public static final int stringRes2=2131689743;
        public static final int stringRes3=2131689744;
    }
}
