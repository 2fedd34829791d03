package BllBlll7130

/** Coil's rounded-corners transformation under the shrunk name its callers use (topLeft, topRight, bottomLeft, bottomRight). */
typealias A604ooooo8A_2 = coil.transform.RoundedCornersTransformation
