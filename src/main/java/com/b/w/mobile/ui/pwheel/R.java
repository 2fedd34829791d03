package com.b.w.mobile.ui.pwheel;

public final class R {
    public static final class color {
        public static final int res2131034880=2131034880;
        public static final int res2131034881=2131034881;
        public static final int res2131034882=2131034882;
    }

    public static final class drawable {
        public static final int res2131165670=2131165670;
        public static final int res2131165671=2131165671;
        public static final int res2131165672=2131165672;
        public static final int res2131165673=2131165673;
        public static final int res2131165830=2131165830;
        public static final int res2131165831=2131165831;
        public static final int res2131165832=2131165832;
        public static final int res2131166170=2131166170;
        public static final int res2131166171=2131166171;
        public static final int res2131166172=2131166172;
        public static final int res2131166173=2131166173;
        public static final int res2131166174=2131166174;
        public static final int res2131166175=2131166175;
        public static final int res2131166176=2131166176;
        public static final int res2131166177=2131166177;
        public static final int res2131166178=2131166178;
    }

    public static final class id {
        public static final int res2131231243=2131231243;
        public static final int res2131231265=2131231265;
        public static final int res2131231420=2131231420;
        public static final int res2131231641=2131231641;
        public static final int res2131231642=2131231642;
        public static final int res2131231643=2131231643;
        public static final int res2131231644=2131231644;
        public static final int res2131231645=2131231645;
        public static final int res2131231646=2131231646;
        public static final int res2131231647=2131231647;
        public static final int res2131231648=2131231648;
        public static final int res2131231649=2131231649;
        public static final int res2131232422=2131232422;
        public static final int res2131232631=2131232631;
        public static final int res2131233039=2131233039;
        public static final int res2131233040=2131233040;
        public static final int res2131233041=2131233041;
        public static final int res2131233319=2131233319;
    }

    public static final class layout {
        public static final int res2131427620=2131427620;
        public static final int res2131427653=2131427653;
    }

    public static final class string {
        public static final int res2131690081=2131690081;
        public static final int res2131690082=2131690082;
        public static final int res2131690083=2131690083;
        public static final int res2131690084=2131690084;
        public static final int res2131690085=2131690085;
    }
}
