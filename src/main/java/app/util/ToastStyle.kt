package app.util

/**
 * Style tag passed with a hidden-text toast (`ToastUtil.show("", "", ToastStyle.NORMAL)`); the callers also
 * name it ToastConfig, DefaultToastStyle, AlertType, LogTarget, TrackTarget and pass the bare name.
 */
enum class ToastStyle {
    NORMAL,
    DEFAULT,
    ERROR;

    companion object
}
