package com.b.w.mobile.ui.qa;

public final class R {
    public static final class drawable {
        public static final int res2131165674=2131165674;
        public static final int res2131165675=2131165675;
        public static final int res2131165676=2131165676;
        public static final int res2131165677=2131165677;
        public static final int res2131165833=2131165833;
        public static final int res2131165834=2131165834;
        public static final int res2131165965=2131165965;
        public static final int res2131166179=2131166179;
        public static final int res2131166180=2131166180;
    }

    public static final class id {
        public static final int res2131231144=2131231144;
        public static final int res2131231145=2131231145;
        public static final int res2131231650=2131231650;
        public static final int res2131233042=2131233042;
        public static final int res2131233043=2131233043;
        public static final int res2131233335=2131233335;
        public static final int res2131233336=2131233336;
        public static final int res2131233337=2131233337;
    }

    public static final class layout {
        public static final int res2131427621=2131427621;
    }

    public static final class string {
        public static final int res2131690086=2131690086;
    }
}
