package app.annotations

/** Marks a value, parameter or return that is never null (the dialogs' form of androidx.annotation.NonNull). */
@Retention(AnnotationRetention.SOURCE)
annotation class NonNull
