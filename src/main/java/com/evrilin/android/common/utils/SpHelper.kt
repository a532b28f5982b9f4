/*
 * Key-value storage over one private SharedPreferences file. Every get or put before init throws,
 * since sp is lateinit.
 */
package com.evrilin.android.common.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * SharedPreferences under the name given to init. Writes are committed at once, because some
 * callers end the process right after writing.
 */
object SpHelper {

    /**
     * Calling init again switches every later call to the new file.
     */
    private lateinit var sp: SharedPreferences

    @JvmStatic
    fun getInstance(): SpHelper = this

    fun init(context: Context, name: String) {
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE)
    }

    /**
     * A null stored string is replaced by the default, so get never returns null.
     */
    fun get(key: String, default: String): String = sp.getString(key, default) ?: default

    fun put(key: String, value: String) {
        // commit writes before returning, so the value is on disk when put returns.
        sp.edit().putString(key, value).commit()
    }

    fun getInt(key: String, default: Int): Int = sp.getInt(key, default)

    fun putInt(key: String, value: Int) {
        sp.edit().putInt(key, value).commit()
    }

    fun getBoolean(key: String, default: Boolean): Boolean = sp.getBoolean(key, default)

    fun putBoolean(key: String, value: Boolean) {
        sp.edit().putBoolean(key, value).commit()
    }
}
