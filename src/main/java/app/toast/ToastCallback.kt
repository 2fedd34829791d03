package app.toast

/**
 * The callback handed to the toast library at start-up (`AAx8x270xxx_2.AmmmmA816m(ToastCallback())` in
 * app/util/ToastUtil.kt); nothing in the app calls into it.
 */
class ToastCallback
