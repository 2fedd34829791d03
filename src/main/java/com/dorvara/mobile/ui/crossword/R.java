package com.dorvara.mobile.ui.crossword;

/** Application resources index. */
public final class R {

    /** Color resource identifiers. */
    public static final class color {
        public static final int colorSlot1 = 0x7f050075;
        public static final int colorSlot2 = 0x7f050076;
    }

    /** Drawable resource identifiers. */
    public static final class drawable {
        public static final int drawableSlot01 = 0x7f07017d;
        public static final int drawableSlot02 = 0x7f07017e;
        public static final int drawableSlot03 = 0x7f07017f;
        public static final int drawableSlot04 = 0x7f070180;
        public static final int drawableSlot05 = 0x7f070181;
        public static final int drawableSlot06 = 0x7f070182;
        public static final int drawableSlot07 = 0x7f070183;
        public static final int drawableSlot08 = 0x7f070184;
        public static final int drawableSlot09 = 0x7f070185;
        public static final int drawableSlot10 = 0x7f070254;
        public static final int drawableSlot11 = 0x7f070255;
        public static final int drawableSlot12 = 0x7f070256;
        public static final int drawableSlot13 = 0x7f07030e;
        public static final int drawableSlot14 = 0x7f07030f;
        public static final int drawableSlot15 = 0x7f070310;
        public static final int drawableSlot16 = 0x7f070311;
        public static final int drawableSlot17 = 0x7f070312;
        public static final int drawableSlot18 = 0x7f070313;
        public static final int drawableSlot19 = 0x7f070314;
    }

    /** Layout resource identifiers. */
    public static final class layout {
        public static final int layoutSlot1 = 0x7f0b011e;
        public static final int layoutSlot2 = 0x7f0b0133;
        public static final int layoutSlot3 = 0x7f0b0134;
    }

    /** String resource identifiers. */
    public static final class string {
        public static final int stringSlot1 = 0x7f0f00f9;
        public static final int stringSlot2 = 0x7f0f00fa;
        public static final int stringSlot3 = 0x7f0f00fb;
        public static final int stringSlot4 = 0x7f0f00fc;
        public static final int stringSlot5 = 0x7f0f00fd;
    }

    /** View identifiers. */
    public static final class id {
        public static final int idSlot01 = 0x7f0801b1;
        public static final int idSlot02 = 0x7f0801b2;
        public static final int idSlot03 = 0x7f0801b3;
        public static final int idSlot04 = 0x7f08024d;
        public static final int idSlot05 = 0x7f08024e;
        public static final int idSlot06 = 0x7f08024f;
        public static final int idSlot07 = 0x7f080250;
        public static final int idSlot08 = 0x7f080251;
        public static final int idSlot09 = 0x7f080252;
        public static final int idSlot10 = 0x7f080253;
        public static final int idSlot11 = 0x7f080254;
        public static final int idSlot12 = 0x7f080255;
        public static final int idSlot13 = 0x7f080256;
        public static final int idSlot14 = 0x7f0802e2;
        public static final int idSlot15 = 0x7f08032e;
        public static final int idSlot16 = 0x7f08032f;
        public static final int idSlot17 = 0x7f080330;
        public static final int idSlot18 = 0x7f080331;
        public static final int idSlot19 = 0x7f0806a3;
        public static final int idSlot20 = 0x7f080767;
        public static final int idSlot21 = 0x7f080768;
        public static final int idSlot22 = 0x7f08086d;
        public static final int idSlot23 = 0x7f08086e;
        public static final int idSlot24 = 0x7f08086f;
        public static final int idSlot25 = 0x7f080870;
        public static final int idSlot26 = 0x7f080871;
        public static final int idSlot27 = 0x7f080872;
        public static final int idSlot28 = 0x7f080873;
        public static final int idSlot29 = 0x7f080874;
        public static final int idSlot30 = 0x7f080a28;
    }
}
