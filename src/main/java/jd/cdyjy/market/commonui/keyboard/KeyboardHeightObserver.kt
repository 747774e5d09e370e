/*
 * Callback contract that receives keyboard height and screen orientation.
 */
package jd.cdyjy.market.commonui.keyboard

interface KeyboardHeightObserver {
    fun onKeyboardHeightChanged(height: Int, orientation: Int)
}
