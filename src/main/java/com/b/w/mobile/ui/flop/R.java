package com.b.w.mobile.ui.flop;

public final class R {

    public static final class drawable {

        public static final int flopDrawableOne = 2131165582;

        public static final int flopDrawableTwo = 2131165992;

        public static final int flopDrawableThree = 2131165993;

        public static final int flopDrawableFour = 2131165994;
    }

    public static final class id {

        public static final int flopIdOne = 2131231101;

        public static final int flopIdTwo = 2131231244;

        public static final int flopIdThree = 2131231408;

        public static final int flopIdFour = 2131231409;

        public static final int flopIdFive = 2131231548;

        public static final int flopIdSix = 2131231549;

        public static final int flopIdSeven = 2131232618;

        public static final int flopIdEight = 2131232778;

        public static final int flopIdNine = 2131232912;

        public static final int flopIdTen = 2131232913;

        public static final int flopIdEleven = 2131232914;

        public static final int flopIdTwelve = 2131233321;
    }

    public static final class layout {

        public static final int flopLayoutOne = 2131427356;

        public static final int flopLayoutTwo = 2131427616;

        public static final int flopLayoutThree = 2131427639;
    }

    public static final class string {

        public static final int flopStringOne = 2131689734;
    }
}
