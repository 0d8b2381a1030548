package util

import com.google.gson.Gson

/**
 * Parses JSON text into the given class with Gson.
 */
fun <T> fromJson2(json: String?, clazz: Class<T>?): T = Gson().fromJson(json, clazz)
