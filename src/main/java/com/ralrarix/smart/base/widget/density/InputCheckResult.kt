/*
 * Results passed to the EditTextUtils number listener, each carrying a fixed code from 1 to 5.
 */
package com.ralrarix.smart.base.widget.density

enum class InputCheckResult(val value: Int) {

    /**
     * 校验通过
     */
    INPUT_EFFECTIVE(1),

    /**
     * 小于最小值
     */
    INPUT_LESS(2),

    /**
     * 大于最大值
     */
    INPUT_GREATER(3),

    /**
     * 小数位长度过长
     */
    INPUT_DECIMAL_LENGTH_OVER(4),

    /**
     * 校验错误
     */
    INPUT_ERROR(5)
}
