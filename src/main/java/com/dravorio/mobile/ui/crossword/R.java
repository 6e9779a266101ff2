package com.dravorio.mobile.ui.crossword;

public final class R {
    public static final class color {
        public static final int colorItem1 = 2131034231;
        public static final int colorItem2 = 2131034232;
    }

    public static final class drawable {
        public static final int drawableItem1 = 2131165551;
        public static final int drawableItem2 = 2131165552;
        public static final int drawableItem3;
        public static final int drawableItem4 = 2131165554;
        public static final int drawableItem5 = 2131165555;
        public static final int drawableItem6;
        public static final int drawableItem7;
        public static final int drawableItem8;
        public static final int drawableItem9;
        public static final int drawableItem10 = 2131165769;
        public static final int drawableItem11 = 2131165770;
        public static final int drawableItem12 = 2131165771;
        public static final int drawableItem13 = 2131165942;
        public static final int drawableItem14 = 2131165943;
        public static final int drawableItem15 = 2131165944;
        public static final int drawableItem16 = 2131165945;
        public static final int drawableItem17 = 2131165946;
        public static final int drawableItem18 = 2131165947;
        public static final int drawableItem19 = 2131165948;

        static {
            drawableItem3 = 2131165553;
            drawableItem6 = 2131165556;
            drawableItem7 = 2131165557;
            drawableItem8 = 2131165558;
            drawableItem9 = 2131165559;
        }
    }

    public static final class id {
        public static final int idItem1;
        public static final int idItem2;
        public static final int idItem3;
        public static final int idItem4;
        public static final int idItem5;
        public static final int idItem6 = 2131231325;
        public static final int idItem7 = 2131231326;
        public static final int idItem8 = 2131231327;
        public static final int idItem9 = 2131231328;
        public static final int idItem10 = 2131231329;
        public static final int idItem11 = 2131231330;
        public static final int idItem12 = 2131231331;
        public static final int idItem13 = 2131231332;
        public static final int idItem14;
        public static final int idItem15;
        public static final int idItem16;
        public static final int idItem17;
        public static final int idItem18;
        public static final int idItem19;
        public static final int idItem20;
        public static final int idItem21;
        public static final int idItem22;
        public static final int idItem23;
        public static final int idItem24;
        public static final int idItem25;
        public static final int idItem26;
        public static final int idItem27;
        public static final int idItem28;
        public static final int idItem29;
        public static final int idItem30;

        static {
            idItem1 = 2131231167;
            idItem2 = 2131231168;
            idItem3 = 2131231169;
            idItem4 = 2131231323;
            idItem5 = 2131231324;
            idItem14 = 2131231487;
            idItem15 = 2131231555;
            idItem16 = 2131231556;
            idItem17 = 2131231557;
            idItem18 = 2131231558;
            idItem19 = 2131232487;
            idItem20 = 2131232692;
            idItem21 = 2131232693;
            idItem22 = 2131233012;
            idItem23 = 2131233013;
            idItem24 = 2131233014;
            idItem25 = 2131233015;
            idItem26 = 2131233016;
            idItem27 = 2131233017;
            idItem28 = 2131233018;
            idItem29 = 2131233019;
            idItem30 = 2131233515;
        }
    }

    public static final class layout {
        public static final int layoutItem1;
        public static final int layoutItem2;
        public static final int layoutItem3;

        static {
            layoutItem1 = 2131427617;
            layoutItem2 = 2131427638;
            layoutItem3 = 2131427639;
        }
    }

    public static final class string {
        public static final int stringItem1;
        public static final int stringItem2;
        public static final int stringItem3 = 2131689731;
        public static final int stringItem4;
        public static final int stringItem5 = 2131689733;

        static {
            stringItem1 = 2131689729;
            stringItem2 = 2131689730;
            stringItem4 = 2131689732;
        }
    }
}
