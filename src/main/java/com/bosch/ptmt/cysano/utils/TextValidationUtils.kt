/*
 * Checks for names and contact details typed by the user. A name may hold letters, digits,
 * whitespace, dots and commas only (the characters CleanUpInvalidCharacterWorker keeps) and at
 * most 255 characters; an e-mail address must have the usual address form.
 */
package com.bosch.ptmt.cysano.utils

import android.util.Patterns
import app.util.InputPatterns

object TextValidationUtils {

    private const val MAX_LENGTH = 255

    /** Not blank, at most 255 characters, and no character outside letters, digits, space, "." and ",". */
    @JvmStatic
    fun isValidName(name: CharSequence?): Boolean =
        !name.isNullOrBlank() && isValidInputAllowEmpty(name)

    /** Like isValidName, but an empty text also passes. */
    @JvmStatic
    fun isValidInputAllowEmpty(input: CharSequence?): Boolean =
        input.isNullOrEmpty() ||
            (input.length <= MAX_LENGTH && !InputPatterns.INVALID_CHARS_PATTERN.matcher(input).find())

    @JvmStatic
    fun isValidEmail(email: CharSequence?): Boolean =
        !email.isNullOrBlank() && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()

    /** An empty text passes; anything else must be a valid e-mail address. */
    @JvmStatic
    fun isValidEmailAllowEmpty(email: CharSequence?): Boolean =
        email.isNullOrEmpty() || isValidEmail(email)
}
