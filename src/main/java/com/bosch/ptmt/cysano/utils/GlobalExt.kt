/*
 * Small extensions for getting the input method manager and hiding the keyboard, parsing an HTTP
 * error body as JSON, adding a prefix or suffix only once, and reading a kotlin-result Result as a
 * nullable value.
 */
package com.bosch.ptmt.cysano.utils

import android.content.Context
import app.util.EspressoDetection
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.google.gson.Gson
import com.google.gson.JsonObject
import okhttp3.ResponseBody

fun Context.getInputMethodManager(): InputMethodManager {
    return getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
}

fun InputMethodManager.hideKeyboard(view: View) {
    // HIDE_NOT_ALWAYS leaves the keyboard open if the user forced it open explicitly.
    hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
}

fun ResponseBody.parseErrorBody(): JsonObject? {
    return try {
        // Any parse failure yields null instead of throwing. Reading the stream consumes the body,
        // so it can be parsed only once.
        Gson().fromJson(charStream(), JsonObject::class.java)
    } catch (ex: Exception) {
        null
    }
}

fun String.addSuffixIfAbsent(suffix: String): String {
    return if (this.endsWith(suffix)) {
        this
    } else {
        this + suffix
    }
}

fun String.addPrefixIfAbsent(prefix: String): String {
    return if (this.startsWith(prefix)) {
        this
    } else {
        prefix + this
    }
}

fun <V, E> Result<V, E>.getOrNull(): V? {
    return when (this) {
        is Ok<V> -> value
        is Err<E> -> null
    }
}

/** True while the app runs under an instrumented Espresso test. */
fun isRunningTest(): Boolean = EspressoDetection.isEspressoPresent
