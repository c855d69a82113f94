package com.nordetra.fsapplication.util

import java.math.BigDecimal

/**
 * Decimal arithmetic on numbers through BigDecimal, so a difference carries no binary rounding.
 */
object Arith {

    @JvmStatic
    fun sub(v1: Number, v2: Number): Double =
        BigDecimal(v1.toString()).subtract(BigDecimal(v2.toString())).toDouble()
}
