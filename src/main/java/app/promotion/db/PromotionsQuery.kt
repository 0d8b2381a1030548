/*
 * Turns the rows of a Room query into Promotion objects, converting each text column into its
 * typed field. The modified date is parsed with the date formatter from converters; the dimension,
 * blacklist and links are read as JSON with the shared Gson; and the type goes through
 * PromotionType.fromJsonValue. Column positions are resolved once, before the row loop. The
 * finally block closes the cursor and releases the query, so the query passed in is used up by one
 * call.
 */
package app.promotion.db

import androidx.room.RoomSQLiteQuery
import androidx.room.util.CursorUtil
import androidx.room.util.DBUtil
import com.bosch.ptmt.promotionkit.model.Promotion
import com.bosch.ptmt.promotionkit.model.PromotionDimension
import com.bosch.ptmt.promotionkit.model.PromotionTarget
import com.bosch.ptmt.promotionkit.model.PromotionType
import java.time.OffsetDateTime
import java.util.concurrent.Callable

/**
 * Runs [query] and maps every row to a [Promotion]; the cursor and the query are released afterwards.
 */
class PromotionsQuery(
    val database: PromotionDaoImpl,
    val query: RoomSQLiteQuery,
) : Callable<List<Promotion>> {

    /**
     * Inside database.run, converters resolves against the DAO implementation, so gson and the
     * date formatter come from there.
     */
    override fun call() = database.run {
        val gson = converters.gson
        // The false flag asks Room not to copy the cursor, and null passes no cancellation signal.
        val cursor = DBUtil.query(database, query, false, null)
        try {
            // A column missing from the result set throws here, before any row is read; the loop
            // then reuses these indexes for every row.
            val _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id")
            val _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(cursor, "modifiedDate")
            val _cursorIndexOfDisplayStyle = CursorUtil.getColumnIndexOrThrow(cursor, "displayStyle")
            val _cursorIndexOfDisplayDimension = CursorUtil.getColumnIndexOrThrow(cursor, "displayDimension")
            val _cursorIndexOfTargetBlacklist = CursorUtil.getColumnIndexOrThrow(cursor, "targetBlacklist")
            val _cursorIndexOfPromotionType = CursorUtil.getColumnIndexOrThrow(cursor, "promotionType")
            val _cursorIndexOfLinks = CursorUtil.getColumnIndexOrThrow(cursor, "links")
            // The capacity is the row count, so the list never has to grow while it is filled.
            val _result: MutableList<Promotion> = ArrayList(cursor.count)
            while (cursor.moveToNext()) {
                val _item: Promotion
                val _tmpId: String?
                if (cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null
                } else {
                    _tmpId = cursor.getString(_cursorIndexOfId)
                }

                val _tmpModifiedDate: String?
                _tmpModifiedDate = if (cursor.isNull(_cursorIndexOfModifiedDate)) {
                    null
                } else {
                    cursor.getString(_cursorIndexOfModifiedDate)
                }
                val _tmp = _tmpModifiedDate
                val _tmpModifiedDate_1: OffsetDateTime?
                if (!_tmp.isNullOrEmpty() && _tmp != "null") {
                    // The text must match the formatter and carry an offset. Otherwise the parse
                    // exception leaves call, after the finally block has run.
                    _tmpModifiedDate_1 = converters.dateTimeFormatter.parse(_tmp, OffsetDateTime::from)
                } else {
                    _tmpModifiedDate_1 = null
                }

                val _tmpDisplayStyle: String?
                if (cursor.isNull(_cursorIndexOfDisplayStyle)) {
                    _tmpDisplayStyle = null
                } else {
                    _tmpDisplayStyle = cursor.getString(_cursorIndexOfDisplayStyle)
                }
                val _tmpDisplayDimension: String?
                if (cursor.isNull(_cursorIndexOfDisplayDimension)) {
                    _tmpDisplayDimension = null
                } else {
                    _tmpDisplayDimension = cursor.getString(_cursorIndexOfDisplayDimension)
                }

                val _tmp_1 = _tmpDisplayDimension
                val _tmpDisplayDimension_1: PromotionDimension?
                if (_tmp_1.isNullOrEmpty()) {
                    _tmpDisplayDimension_1 = null
                } else {
                    _tmpDisplayDimension_1 = gson.fromJson(_tmp_1, PromotionDimension::class.java)
                }

                val _tmpTargetBlacklist: String?
                if (cursor.isNull(_cursorIndexOfTargetBlacklist)) {
                    _tmpTargetBlacklist = null
                } else {
                    _tmpTargetBlacklist = cursor.getString(_cursorIndexOfTargetBlacklist)
                }
                val _tmp_2 = _tmpTargetBlacklist
                val _tmpTargetBlacklist_1: List<String?>?
                if (!_tmp_2.isNullOrEmpty() && _tmp_2 != "null") {
                    _tmpTargetBlacklist_1 = gson.fromJson(_tmp_2, Array<String>::class.java).toList()
                } else {
                    _tmpTargetBlacklist_1 = emptyList()
                }

                val _tmpPromotionType: String?
                if (cursor.isNull(_cursorIndexOfPromotionType)) {
                    _tmpPromotionType = null
                } else {
                    _tmpPromotionType = cursor.getString(_cursorIndexOfPromotionType)
                }
                val _tmp_3 = _tmpPromotionType
                val _tmpPromotionType_1: PromotionType?
                if (_tmp_3.isNullOrEmpty()) {
                    _tmpPromotionType_1 = null
                } else {
                    // The non-empty text is passed as it is; the null check above makes the !!
                    // hold.
                    _tmpPromotionType_1 = PromotionType.fromJsonValue(_tmp_3!!)
                }

                val _tmpLinks: String?
                if (cursor.isNull(_cursorIndexOfLinks)) {
                    _tmpLinks = null
                } else {
                    _tmpLinks = cursor.getString(_cursorIndexOfLinks)
                }
                val _tmp_4 = _tmpLinks
                val _tmpLinks_1: MutableList<PromotionTarget?>
                // Null or empty links give a fresh empty mutable list.
                if (_tmp_4.isNullOrEmpty()) {
                    _tmpLinks_1 = ArrayList()
                } else {
                    // The decoded array is copied into an ArrayList, so the promotion holds a
                    // mutable list.
                    _tmpLinks_1 = ArrayList(gson.fromJson(_tmp_4, Array<PromotionTarget>::class.java).toList())
                }

                // The arguments are positional and must follow the Promotion constructor's
                // parameter order.
                _item = Promotion(
                    _tmpId,
                    _tmpModifiedDate_1,
                    _tmpDisplayStyle,
                    _tmpDisplayDimension_1,
                    _tmpTargetBlacklist_1,
                    _tmpPromotionType_1,
                    _tmpLinks_1
                )
                _result.add(_item)
            }
            // This list is the value of try, and so of run and of call.
            _result
        } finally {
            // This runs on success and on any exception: the cursor is closed first, then the
            // query is released.
            cursor.close()
            query.release()
        }
    }
}
