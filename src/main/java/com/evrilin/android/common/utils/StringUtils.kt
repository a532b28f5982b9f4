/*
 * Null and zero-length text both count as empty; whitespace does not.
 */
package com.evrilin.android.common.utils

object StringUtils {

    fun isEmpty(str: CharSequence?): Boolean = str == null || str.isEmpty()
}
