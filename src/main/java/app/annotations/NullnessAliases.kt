package app.annotations

/** The nullness annotations under the package some files import them from: androidx.annotation's. */
typealias NonNull = androidx.annotation.NonNull

typealias Nullable = androidx.annotation.Nullable
