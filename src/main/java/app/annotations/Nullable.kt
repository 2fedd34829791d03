package app.annotations

/** Marks a value or parameter that may be null (the dialogs' form of androidx.annotation.Nullable). */
@Retention(AnnotationRetention.SOURCE)
annotation class Nullable
