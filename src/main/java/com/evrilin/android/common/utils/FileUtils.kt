/*
 * Deletes files; deleteRecursively stops at the first failure and returns false, and that result
 * is ignored here.
 */
package com.evrilin.android.common.utils

import java.io.File

object FileUtils {

    /**
     * Deletes the folder at path with everything in it.
     */
    fun deleteDir(path: String) {
        File(path).deleteRecursively()
    }
}
