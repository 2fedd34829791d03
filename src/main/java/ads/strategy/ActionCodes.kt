/*
 * Holds compile-time Int constants whose names repeat their own values, grouped into blocks in the
 * 1000 and 2000 ranges. Because each is a const val, its value is inlined wherever it is used.
 */
package ads.strategy

object ActionCodes {
    const val CODE_1010 = 1010
    const val CODE_1011 = 1011
    const val CODE_1012 = 1012
    const val CODE_1013 = 1013
    const val CODE_1014 = 1014
    const val CODE_1020 = 1020
    const val CODE_1021 = 1021
    const val CODE_1022 = 1022
    const val CODE_1023 = 1023
    const val CODE_1024 = 1024
    const val CODE_1025 = 1025
    const val CODE_1026 = 1026

    /**
     * The blocks leave gaps: no constant exists for 1015 to 1019 or 1027 to 1029.
     */
    const val CODE_1030 = 1030
    const val CODE_1031 = 1031

    const val CODE_1040 = 1040
    const val CODE_1041 = 1041
    const val CODE_1042 = 1042

    const val CODE_2000 = 2000
    const val CODE_2001 = 2001
    const val CODE_2002 = 2002
    const val CODE_2003 = 2003
    const val CODE_2004 = 2004
    const val CODE_2005 = 2005
    const val CODE_2006 = 2006
    const val CODE_2100 = 2100
}
