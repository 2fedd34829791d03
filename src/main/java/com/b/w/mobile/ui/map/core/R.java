package com.b.w.mobile.ui.map.core;

public final class R {
    public static final class drawable {
        public static final int res2131165912=2131165912;
        public static final int res2131166098=2131166098;
        public static final int res2131166099=2131166099;
        public static final int res2131166100=2131166100;
        public static final int res2131166112=2131166112;
        public static final int res2131166113=2131166113;
        public static final int res2131166120=2131166120;
        public static final int res2131166121=2131166121;
        public static final int res2131166199=2131166199;
        public static final int res2131166200=2131166200;
    }
}
