package com.b.w.mobile.ui.ui_train;

public final class R {
    public static final class color {
        public static final int trainColor01;
        public static final int trainColor02 = 2131034167;

        static {
            trainColor01 = 2131034166;
        }
    }

    public static final class drawable {
        public static final int trainDrawable01 = 2131165521;
        public static final int trainDrawable02 = 2131165585;
        public static final int trainDrawable03 = 2131165609;
        public static final int trainDrawable04 = 2131165686;
        public static final int trainDrawable05 = 2131165687;
        public static final int trainDrawable06 = 2131165691;
        public static final int trainDrawable07;
        public static final int trainDrawable08 = 2131165780;
        public static final int trainDrawable09 = 2131165867;
        public static final int trainDrawable10 = 2131165873;
        public static final int trainDrawable11;
        public static final int trainDrawable12 = 2131165901;
        public static final int trainDrawable13 = 2131165932;
        public static final int trainDrawable14 = 2131166002;
        public static final int trainDrawable15 = 2131166083;
        public static final int trainDrawable16 = 2131166181;
        public static final int trainDrawable17 = 2131166183;
        public static final int trainDrawable18 = 2131166184;
        public static final int trainDrawable19 = 2131166185;
        public static final int trainDrawable20 = 2131166186;
        public static final int trainDrawable21 = 2131166652;
        public static final int trainDrawable22 = 2131166653;
        public static final int trainDrawable23 = 2131166654;
        public static final int trainDrawable24 = 2131166812;

        static {
            trainDrawable07 = 2131165745;
            trainDrawable11 = 2131165876;
        }
    }

    public static final class id {
        public static final int trainId01;
        public static final int trainId02;
        public static final int trainId03;
        public static final int trainId04;
        public static final int trainId05;
        public static final int trainId06;
        public static final int trainId07;
        public static final int trainId08;
        public static final int trainId09;
        public static final int trainId10;
        public static final int trainId11;
        public static final int trainId12;
        public static final int trainId13;
        public static final int trainId14;
        public static final int trainId15;
        public static final int trainId16;
        public static final int trainId17;
        public static final int trainId18;
        public static final int trainId19;
        public static final int trainId20;
        public static final int trainId21;
        public static final int trainId22;
        public static final int trainId23;
        public static final int trainId24;
        public static final int trainId25;
        public static final int trainId26;
        public static final int trainId27;
        public static final int trainId28;
        public static final int trainId29;
        public static final int trainId30;
        public static final int trainId31;
        public static final int trainId32;
        public static final int trainId33;
        public static final int trainId34;
        public static final int trainId35;
        public static final int trainId36;
        public static final int trainId37;
        public static final int trainId38;
        public static final int trainId39;
        public static final int trainId40;
        public static final int trainId41;
        public static final int trainId42;
        public static final int trainId43;
        public static final int trainId44;
        public static final int trainId45;
        public static final int trainId46;
        public static final int trainId47;
        public static final int trainId48;
        public static final int trainId49;
        public static final int trainId50;
        public static final int trainId51;
        public static final int trainId52;
        public static final int trainId53;
        public static final int trainId54;
        public static final int trainId55;
        public static final int trainId56;
        public static final int trainId57;
        public static final int trainId58;
        public static final int trainId59;
        public static final int trainId60;
        public static final int trainId61;
        public static final int trainId62;
        public static final int trainId63;
        public static final int trainId64;
        public static final int trainId65;
        public static final int trainId66;
        public static final int trainId67;
        public static final int trainId68;
        public static final int trainId69;
        public static final int trainId70;
        public static final int trainId71;
        public static final int trainId72;
        public static final int trainId73;
        public static final int trainId74;
        public static final int trainId75;
        public static final int trainId76;
        public static final int trainId77;
        public static final int trainId78;
        public static final int trainId79;
        public static final int trainId80;
        public static final int trainId81;

        static {
            trainId01 = 2131231096;
            trainId02 = 2131231097;
            trainId03 = 2131231098;
            trainId04 = 2131231099;
            trainId05 = 2131231107;
            trainId06 = 2131231255;
            trainId07 = 2131231256;
            trainId08 = 2131231257;
            trainId09 = 2131231269;
            trainId10 = 2131231281;
            trainId11 = 2131231347;
            trainId12 = 2131231348;
            trainId13 = 2131231349;
            trainId14 = 2131231404;
            trainId15 = 2131231448;
            trainId16 = 2131231485;
            trainId17 = 2131231613;
            trainId18 = 2131231691;
            trainId19 = 2131231692;
            trainId20 = 2131231693;
            trainId21 = 2131231694;
            trainId22 = 2131231697;
            trainId23 = 2131232449;
            trainId24 = 2131232452;
            trainId25 = 2131232454;
            trainId26 = 2131232461;
            trainId27 = 2131232575;
            trainId28 = 2131232625;
            trainId29 = 2131232689;
            trainId30 = 2131232694;
            trainId31 = 2131232698;
            trainId32 = 2131232711;
            trainId33 = 2131232712;
            trainId34 = 2131232713;
            trainId35 = 2131232714;
            trainId36 = 2131232734;
            trainId37 = 2131232745;
            trainId38 = 2131232746;
            trainId39 = 2131232816;
            trainId40 = 2131232817;
            trainId41 = 2131232818;
            trainId42 = 2131232820;
            trainId43 = 2131232867;
            trainId44 = 2131232872;
            trainId45 = 2131232890;
            trainId46 = 2131232893;
            trainId47 = 2131232897;
            trainId48 = 2131232899;
            trainId49 = 2131232907;
            trainId50 = 2131232963;
            trainId51 = 2131232964;
            trainId52 = 2131232965;
            trainId53 = 2131232978;
            trainId54 = 2131233001;
            trainId55 = 2131233003;
            trainId56 = 2131233023;
            trainId57 = 2131233025;
            trainId58 = 2131233035;
            trainId59 = 2131233055;
            trainId60 = 2131233061;
            trainId61 = 2131233083;
            trainId62 = 2131233084;
            trainId63 = 2131233085;
            trainId64 = 2131233086;
            trainId65 = 2131233153;
            trainId66 = 2131233187;
            trainId67 = 2131233188;
            trainId68 = 2131233189;
            trainId69 = 2131233191;
            trainId70 = 2131233194;
            trainId71 = 2131233195;
            trainId72 = 2131233430;
            trainId73 = 2131233431;
            trainId74 = 2131233475;
            trainId75 = 2131233555;
            trainId76 = 2131233556;
            trainId77 = 2131233557;
            trainId78 = 2131233561;
            trainId79 = 2131233579;
            trainId80 = 2131233583;
            trainId81 = 2131233584;
        }
    }

    public static final class layout {
        public static final int trainLayout01;
        public static final int trainLayout02;
        public static final int trainLayout03;
        public static final int trainLayout04;
        public static final int trainLayout05;
        public static final int trainLayout06;
        public static final int trainLayout07;
        public static final int trainLayout08;
        public static final int trainLayout09;
        public static final int trainLayout10;
        public static final int trainLayout11;
        public static final int trainLayout12;
        public static final int trainLayout13;
        public static final int trainLayout14;
        public static final int trainLayout15;
        public static final int trainLayout16;
        public static final int trainLayout17;
        public static final int trainLayout18;
        public static final int trainLayout19;

        static {
            trainLayout01 = 2131427359;
            trainLayout02 = 2131427379;
            trainLayout03 = 2131427381;
            trainLayout04 = 2131427382;
            trainLayout05 = 2131427383;
            trainLayout06 = 2131427384;
            trainLayout07 = 2131427569;
            trainLayout08 = 2131427602;
            trainLayout09 = 2131427634;
            trainLayout10 = 2131427635;
            trainLayout11 = 2131427637;
            trainLayout12 = 2131427644;
            trainLayout13 = 2131427645;
            trainLayout14 = 2131427661;
            trainLayout15 = 2131427662;
            trainLayout16 = 2131427663;
            trainLayout17 = 2131427664;
            trainLayout18 = 2131427665;
            trainLayout19 = 2131427666;
        }
    }

    public static final class string {
        public static final int trainString01;
        public static final int trainString02;
        public static final int trainString03;
        public static final int trainString04;
        public static final int trainString05;
        public static final int trainString06;
        public static final int trainString07;
        public static final int trainString08;
        public static final int trainString09;
        public static final int trainString10;
        public static final int trainString11;
        public static final int trainString12;
        public static final int trainString13;
        public static final int trainString14;
        public static final int trainString15;
        public static final int trainString16;
        public static final int trainString17;
        public static final int trainString18;
        public static final int trainString19;
        public static final int trainString20;
        public static final int trainString21;

        static {
            trainString01 = 2131690113;
            trainString02 = 2131690114;
            trainString03 = 2131690115;
            trainString04 = 2131690116;
            trainString05 = 2131690117;
            trainString06 = 2131690118;
            trainString07 = 2131690119;
            trainString08 = 2131690120;
            trainString09 = 2131690121;
            trainString10 = 2131690122;
            trainString11 = 2131690123;
            trainString12 = 2131690124;
            trainString13 = 2131690125;
            trainString14 = 2131690126;
            trainString15 = 2131690127;
            trainString16 = 2131690128;
            trainString17 = 2131690129;
            trainString18 = 2131690130;
            trainString19 = 2131690131;
            trainString20 = 2131690132;
            trainString21 = 2131690133;
        }
    }

    public static final class style {
        public static final int trainStyle01;

        static {
            trainStyle01 = 2131756123;
        }
    }
}
