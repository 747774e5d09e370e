/*
 * Extends an EditText with two key-handling modes checked before the input method sees keys. With
 * needListenEnterKey set, an Enter press is swallowed and scannerListener fires about 60 ms later
 * on the main thread; with scanMode set, printable keys from a registry-enabled, non-virtual
 * device are appended straight into the text.
 */
package com.ralrarix.smart.base.widget.base

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatEditText
import com.ralrarix.smart.base.widget.font.scanner.InputDeviceRegistry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

open class JDBaseEditText : AppCompatEditText {

    var startTime: Long = 0 // 开始时间
    var scanMode: Boolean = false

    private val viewModelJob = SupervisorJob()

    private val viewModelScope = CoroutineScope(Dispatchers.Main + viewModelJob)

    var needListenEnterKey:Boolean = false

    var scannerListener:(()->Unit)?=null
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    override fun dispatchKeyEventPreIme(event: KeyEvent?): Boolean {
        if (needListenEnterKey) {
            if (event != null) {
                // Only key-down is consumed; the matching key-up falls through to the checks
                // below. This runs before the scanMode test, so Enter never reaches the scan path
                // on key-down.
                if (event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_ENTER) {
                    // 获取开始时间
                    startTime = System.currentTimeMillis()
                    viewModelScope.launch {
                        delay(60L)
                        scannerListener?.invoke()
                    }
                    return true
                }
            }
        }
        if (!scanMode) {
            return super.dispatchKeyEventPreIme(event)
        }
        val content: Char?
        val name1 = event?.device?.name
        val descriptor = event?.device?.descriptor
        // The registry key is name and descriptor concatenated, e.g. device "Scanner" with
        // descriptor "abc" is looked up as "Scannerabc".
        if (!InputDeviceRegistry.getInstance().isDeviceEnabled(name1 + descriptor)) {
            return super.dispatchKeyEventPreIme(event)
        }
        val name = event?.device?.name
        if ("Virtual".equals(name, ignoreCase = true)) {
            return super.dispatchKeyEventPreIme(event)
        }
        content = event?.unicodeChar?.toChar()
        if (event != null && event.unicodeChar == 0) {
            return super.dispatchKeyEventPreIme(event)
        }
        if (event != null && event.action == KeyEvent.ACTION_DOWN) {
            append(content.toString())
        }
        // Consumes both key-down and key-up, so scanned characters never reach the input method.
        return true
    }



}
