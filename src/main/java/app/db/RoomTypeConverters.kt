/*
 * Room type converters: a date becomes its epoch milliseconds, and null stays null. A string list
 * is stored as Gson JSON text and read back.
 */
package app.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.util.Date

object RoomTypeConverters {

    @TypeConverter
    @JvmStatic
    fun dateToLong(date: Date?) = date?.time

    @TypeConverter
    @JvmStatic
    fun listToJson(list: List<String>): String = Gson().toJson(list)

    @TypeConverter
    @JvmStatic
    fun jsonToList(value: String): List<String> {
        // The TypeToken subclass keeps the generic List<String> type, which erasure would
        // otherwise lose.
        val type: Type = object : TypeToken<List<String>>() {}.type
        return Gson().fromJson(value, type)
    }

}
