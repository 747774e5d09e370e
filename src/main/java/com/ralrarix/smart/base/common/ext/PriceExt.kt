package com.ralrarix.smart.base.common.ext

import java.math.BigDecimal
import java.math.RoundingMode

/** A price as shown to users: "¥" and two decimals, e.g. 12.5 -> "¥12.50". */
fun Double.toPriceString(): String =
    "¥" + BigDecimal.valueOf(this).setScale(2, RoundingMode.HALF_UP).toPlainString()
