/*
 * Holds a bitmap with a date string and turns that string into a Date using a fixed ISO-style
 * pattern with milliseconds and a numeric zone offset.
 */
package com.bosch.ptmt.cysano.model.dataobject

import android.graphics.Bitmap

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

class BitmapDataModel(var bitmap: Bitmap, var date: String) {
    fun getParsedDate(): Date? {
        val iso = "yyyy-MM-dd'T'HH:mm:ss.SSSZ"
        var formatter: DateFormat? = SimpleDateFormat(iso)
        var parsedDate: Date? = null
        try {
             parsedDate = formatter?.parse(date)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        // Stays null when the string does not fit the pattern; the exception is only printed.
        return parsedDate
    }
}
