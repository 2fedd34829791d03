package com.b.w.mobile.ui.gchat;

public final class R {

    public static final class color {

        public static final int gchatColorOne = 2131034193;
    }

    public static final class drawable {

        public static final int gchatDrawableOne = 2131165557;

        public static final int gchatDrawableTwo = 2131165558;

        public static final int gchatDrawableThree = 2131165559;

        public static final int gchatDrawableFour = 2131165953;

        public static final int gchatDrawableFive = 2131165954;

        public static final int gchatDrawableSix = 2131165996;

        public static final int gchatDrawableSeven = 2131166217;

        public static final int gchatDrawableEight = 2131166218;

        public static final int gchatDrawableNine = 2131166219;
    }

    public static final class id {

        public static final int gchatIdOne = 2131231522;

        public static final int gchatIdTwo = 2131231523;

        public static final int gchatIdThree = 2131231524;

        public static final int gchatIdFour = 2131231525;

        public static final int gchatIdFive = 2131231553;

        public static final int gchatIdSix = 2131231554;

        public static final int gchatIdSeven = 2131232404;

        public static final int gchatIdEight = 2131232614;

        public static final int gchatIdNine = 2131232619;

        public static final int gchatIdTen = 2131232866;

        public static final int gchatIdEleven = 2131232867;

        public static final int gchatIdTwelve = 2131232868;

        public static final int gchatIdThirteen = 2131232918;

        public static final int gchatIdFourteen = 2131232919;

        public static final int gchatIdFifteen = 2131232920;

        public static final int gchatIdSixteen = 2131233318;
    }

    public static final class layout {

        public static final int gchatLayoutOne = 2131427380;

        public static final int gchatLayoutTwo = 2131427624;

        public static final int gchatLayoutThree = 2131427657;

        public static final int gchatLayoutFour = 2131427658;
    }

    public static final class string {

        public static final int gchatStringOne = 2131689712;

        public static final int gchatStringTwo = 2131689735;

        public static final int gchatStringThree = 2131689736;
    }
}
