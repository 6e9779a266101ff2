package com.mob.ui.noviceaward;

public final class R {

    public static final class drawable {
        public static final int A254xxxAxx1 = 2131165617;
        public static final int A3549hhhAhh = 2131165618;
        public static final int A3Ay568yyyy = 2131165619;
        public static final int A3y383yAyyy = 2131165620;
        public static final int A6174Arrrrr = 2131165621;
        public static final int A6713Arrrrr = 2131165622;
        public static final int A697nnn9Ann = 2131165623;
        public static final int A833ffAff5f = 2131165624;
        public static final int A836dddddA9 = 2131165685;
        public static final int A872eeeeA3e = 2131165801;
        public static final int A9635Akkkkk = 2131165802;
        public static final int A9mAmmm367m = 2131165803;
        public static final int A9y690yyyyA = 2131165804;
        public static final int AA251o5oooo = 2131165805;
        public static final int AA701mm1mmm = 2131166089;
        public static final int AAaa3aa54a = 2131166090;
        public static final int AAb1997bbbb = 2131166091;
        public static final int AAc3ccc710c = 2131166092;
        public static final int AAccc1cc590 = 2131166093;
        public static final int AAgg884gg3g = 2131166094;
        public static final int AAii9871iii = 2131166095;
        public static final int AAmm3438mmm = 2131166096;
        public static final int AAyyy9888yy = 2131166097;
        public static final int Aa3aaaAa927 = 2131166098;
        public static final int AaaaAa9849a = 2131166099;
        public static final int AbbbA9bb3 = 2131166100;
        public static final int AbbbbA5508b = 2131166101;
        public static final int Ac5c249ccAc = 2131166102;
        public static final int Ac5cc604Acc = 2131166103;
        public static final int AcAc1216ccc = 2131166104;
        public static final int Add6Ad814dd = 2131166105;
        public static final int AddAddd1779 = 2131166106;
        public static final int AfAffff2156 = 2131166107;
        public static final int Aff350ff6fA = 2131166182;
        public static final int Ag760ggAgg9 = 2131166567;
        public static final int AiiAii874i6 = 2131166568;
        public static final int AkkA1k46kk = 2131166569;
        public static final int Akkkk955k3A = 2131166570;
        public static final int Am5mm806mmA = 2131166571;
    }

    public static final class id {
        public static final int A254xxxAxx1 = 2131231183;
        public static final int A3549hhhAhh = 2131231184;
        public static final int A3Ay568yyyy = 2131231271;
        public static final int A3y383yAyyy = 2131231616;
        public static final int A6174Arrrrr = 2131231617;
        public static final int A6713Arrrrr = 2131231618;
        public static final int A697nnn9Ann = 2131231619;
        public static final int A833ffAff5f = 2131231620;
        public static final int A836dddddA9 = 2131231621;
        public static final int A872eeeeA3e = 2131231622;
        public static final int A9635Akkkkk = 2131231623;
        public static final int A9mAmmm367m = 2131231624;
        public static final int A9y690yyyyA = 2131231625;
        public static final int AA251o5oooo = 2131231626;
        public static final int AA701mm1mmm = 2131231627;
        public static final int AAaa3aa54a = 2131231628;
        public static final int AAb1997bbbb = 2131231629;
        public static final int AAc3ccc710c = 2131231630;
        public static final int AAccc1cc590 = 2131231631;
        public static final int AAgg884gg3g = 2131231632;
        public static final int AAii9871iii = 2131231688;
        public static final int AAmm3438mmm = 2131231689;
        public static final int AAyyy9888yy = 2131231690;
        public static final int Aa3aaaAa927 = 2131232428;
        public static final int AaaaAa9849a = 2131232635;
        public static final int AbbbA9bb3 = 2131232636;
        public static final int AbbbbA5508b = 2131232702;
        public static final int Ac5c249ccAc = 2131232703;
        public static final int Ac5cc604Acc = 2131232704;
        public static final int AcAc1216ccc = 2131232705;
        public static final int Add6Ad814dd = 2131232706;
        public static final int AddAddd1779 = 2131233088;
        public static final int AfAffff2156 = 2131233089;
        public static final int Aff350ff6fA = 2131233090;
        public static final int Ag760ggAgg9 = 2131233091;
        public static final int AiiAii874i6 = 2131233092;
        public static final int AkkA1k46kk = 2131233093;
        public static final int Akkkk955k3A = 2131233094;
        public static final int Am5mm806mmA = 2131233095;
        public static final int AnAnn599n3n = 2131233096;
        public static final int Ann5An452nn = 2131233097;
        public static final int Annn6n610nA = 2131233098;
        public static final int Aooo2016ooA = 2131233099;
        public static final int MelvoNex = 2131233100;
        public static final int Aq6411qqAqq = 2131233101;
        public static final int Aq890qqqAq5 = 2131233102;
        public static final int AsA47ss9ss = 2131233103;
        public static final int AsAs5s477ss = 2131233104;
        public static final int Ass265sAss = 2131233105;
        public static final int At903A1tttt = 2131233106;
        public static final int Att5At645tt = 2131233107;
        public static final int AttttA579t3 = 2131233108;
        public static final int Au395uuuuA = 2131233109;
        public static final int Auu934uuu9A = 2131233110;
        public static final int Awww5ww250A = 2131233199;
        public static final int Axx403xxA6x = 2131233201;
        public static final int Axx954x5xAx = 2131233522;
        public static final int Ayy6yyAy903 = 2131233523;
        public static final int C124Cttttt3 = 2131233524;
        public static final int C1eeCeee464 = 2131233525;
        public static final int C201hC9hhhh = 2131233526;
        public static final int C297bb9bbCb = 2131233527;
    }

    public static final class layout {
        public static final int A254xxxAxx1 = 2131427371;
        public static final int A3549hhhAhh = 2131427576;
        public static final int A3Ay568yyyy = 2131427577;
        public static final int A3y383yAyyy = 2131427578;
        public static final int A6174Arrrrr = 2131427599;
        public static final int A6713Arrrrr = 2131427600;
        public static final int A697nnn9Ann = 2131427650;
        public static final int A833ffAff5f = 2131427651;
        public static final int A836dddddA9 = 2131427652;
        public static final int A872eeeeA3e = 2131427653;
        public static final int A9635Akkkkk = 2131427654;
    }

    public static final class string {
        public static final int A254xxxAxx1 = 2131689956;
        public static final int A3549hhhAhh = 2131689957;
        public static final int A3Ay568yyyy = 2131689958;
        public static final int A3y383yAyyy = 2131689959;
        public static final int A6174Arrrrr = 2131689960;
        public static final int A6713Arrrrr = 2131689961;
        public static final int A697nnn9Ann = 2131689962;
        public static final int A833ffAff5f = 2131689963;
        public static final int A836dddddA9 = 2131689964;
        public static final int A872eeeeA3e = 2131689965;
        public static final int A9635Akkkkk = 2131689966;
        public static final int A9mAmmm367m = 2131689967;
        public static final int A9y690yyyyA = 2131689968;
        public static final int AA251o5oooo = 2131689969;
        public static final int AA701mm1mmm = 2131689970;
        public static final int AAaa3aa54a = 2131689971;
        public static final int AAb1997bbbb = 2131689972;
        public static final int AAc3ccc710c = 2131689973;
        public static final int AAccc1cc590 = 2131689974;
        public static final int AAgg884gg3g = 2131689975;
        public static final int AAii9871iii = 2131689976;
        public static final int AAmm3438mmm = 2131689977;
        public static final int AAyyy9888yy = 2131689978;
        public static final int Aa3aaaAa927 = 2131689979;
        public static final int AaaaAa9849a = 2131689980;
    }

}
