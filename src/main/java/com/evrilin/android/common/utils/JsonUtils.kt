/*
 * Converts to and from JSON with one shared Gson. fromJson takes a reflection Type, so generic
 * types such as lists can be parsed.
 */
package com.evrilin.android.common.utils

import com.google.gson.Gson
import java.lang.reflect.Type

object JsonUtils {

    private val gson = Gson()

    fun parseObj2Json(obj: Any?): String = gson.toJson(obj)

    fun <T> fromJson(json: String, type: Type): T = gson.fromJson(json, type)
}
