package jd.cdyjy.market.commonui.widget.snackbar

/**
 * The side of the text on which the icon is drawn.
 */
enum class SnackBarPosition {
    LEFT,//icon在左边
    TOP,//icon在上边
    RIGHT,//icon在右边
    BOTTOM//icon在下边
}
