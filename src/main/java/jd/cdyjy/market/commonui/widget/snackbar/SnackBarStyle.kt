/*
 * Three constants, HIDE, OK and WARNING, with no fields or behavior of their own.
 */
package jd.cdyjy.market.commonui.widget.snackbar

/**
 * Snack内容样式
 */
enum class SnackBarStyle {
    HIDE,
    OK,
    WARNING
}
