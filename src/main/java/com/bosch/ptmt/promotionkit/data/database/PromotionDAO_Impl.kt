/*
 * Maps Promotion entities to rows of the promotion table and back using Room's SQLite statement
 * API. Inserts bind id and displayStyle as text directly, and pass modifiedDate, displayDimension,
 * targetBlacklist, promotionType and links through the shared Converters instance before binding
 * each as text or NULL. The two reads prepare a SELECT, resolve every column index by name, then
 * decode each row into a Promotion with the matching reverse converters. modifiedDate and
 * displayDimension must decode to non-null values or the read throws, while the other three
 * converted fields may come back null. Writes run in a transaction on a writable connection, and
 * reads run on a read-only one.
 */
package com.bosch.ptmt.promotionkit.data.database

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.bosch.ptmt.promotionkit.model.Promotion
import com.bosch.ptmt.promotionkit.model.PromotionDimension
import com.bosch.ptmt.promotionkit.model.PromotionTarget
import com.bosch.ptmt.promotionkit.model.PromotionType

import java.time.OffsetDateTime

import kotlin.reflect.KClass

@Suppress("ktlint:standard:max-line-length", "ktlint:standard:chain-wrapping", "ktlint:standard:filename")
public class PromotionDAO_Impl(
  private val db: RoomDatabase
) : PromotionDAO {
  private val converters: Converters = Converters()

  private val insertAdapterOfPromotion: EntityInsertAdapter<Promotion> = object :
      EntityInsertAdapter<Promotion>() {
    // INSERT OR REPLACE deletes any row that conflicts on a primary or unique key and inserts this
    // promotion in its place, so saving a conflicting promotion overwrites the stored row instead
    // of failing.
    protected override fun createQuery(): String = "INSERT OR REPLACE INTO `Promotion` (`id`,`modifiedDate`,`displayStyle`,`displayDimension`,`targetBlacklist`,`promotionType`,`links`) VALUES (?,?,?,?,?,?,?)"

    // Parameter indices are 1-based and follow the column order in createQuery, so a new column
    // needs both its name there and a bind at the next index.
    protected override fun bind(statement: SQLiteStatement, entity: Promotion) {
      statement.bindText(1, entity.id)
      // Each converted value that comes back null is bound as SQL NULL. For modifiedDate and
      // displayDimension, a stored NULL later makes both reads throw.
      val _tmp: String? = converters.dateToJsonString(entity.modifiedDate)
      if (_tmp == null) {
        statement.bindNull(2)
      } else {
        statement.bindText(2, _tmp)
      }
      statement.bindText(3, entity.displayStyle)
      val _tmpDisplayDimension: PromotionDimension = entity.displayDimension
      val _tmp_1: String? = converters.promotionDimensionToJsonString(_tmpDisplayDimension)
      if (_tmp_1 == null) {
        statement.bindNull(4)
      } else {
        statement.bindText(4, _tmp_1)
      }
      val _tmpTargetBlacklist: List<String>? = entity.targetBlacklist
      val _tmp_2: String? = converters.stringListToJsonString(_tmpTargetBlacklist)
      if (_tmp_2 == null) {
        statement.bindNull(5)
      } else {
        statement.bindText(5, _tmp_2)
      }
      val _tmpPromotionType: PromotionType? = entity.promotionType
      val _tmp_3: String? = converters.fromPromotionType(_tmpPromotionType)
      if (_tmp_3 == null) {
        statement.bindNull(6)
      } else {
        statement.bindText(6, _tmp_3)
      }
      val _tmpLinks: List<PromotionTarget>? = entity.links
      val _tmp_4: String? = converters.promotionTargetListToJsonString(_tmpLinks)
      if (_tmp_4 == null) {
        statement.bindNull(7)
      } else {
        statement.bindText(7, _tmp_4)
      }
    }
  }

  /**
   * The false and true arguments request a writable connection with a transaction around the
   * insert.
   */
  public override suspend fun insertPromotion(promotion: Promotion): Unit = performSuspending(db, false, true) { _connection ->
    insertAdapterOfPromotion.insert(_connection, promotion)
  }

  public override suspend fun getAllPromotion(): List<Promotion> {
    // Reads every row, so an empty table yields an empty list, not null.
    val _sql: String = "SELECT * FROM promotion"
    return performSuspending(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Indices are resolved once by column name before stepping, so the mapping does not depend
        // on the table's column order, and a missing column throws here before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfModifiedDate: Int = getColumnIndexOrThrow(_stmt, "modifiedDate")
        val _columnIndexOfDisplayStyle: Int = getColumnIndexOrThrow(_stmt, "displayStyle")
        val _columnIndexOfDisplayDimension: Int = getColumnIndexOrThrow(_stmt, "displayDimension")
        val _columnIndexOfTargetBlacklist: Int = getColumnIndexOrThrow(_stmt, "targetBlacklist")
        val _columnIndexOfPromotionType: Int = getColumnIndexOrThrow(_stmt, "promotionType")
        val _columnIndexOfLinks: Int = getColumnIndexOrThrow(_stmt, "links")
        val _result: MutableList<Promotion> = mutableListOf()
        // step returns true while a row is available, so the loop builds one Promotion per row in
        // the order SQLite returns them.
        while (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpModifiedDate: OffsetDateTime
          // A NULL cell is passed to the converter as a null string instead of being read with
          // getText.
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfModifiedDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfModifiedDate)
          }
          val _tmp_1: OffsetDateTime? = converters.jsonStringToDate(_tmp)
          if (_tmp_1 == null) {
            // error throws IllegalStateException, so a single row whose modifiedDate is NULL or
            // fails to convert aborts the whole call and no list is returned.
            error("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.")
          } else {
            _tmpModifiedDate = _tmp_1
          }
          val _tmpDisplayStyle: String
          _tmpDisplayStyle = _stmt.getText(_columnIndexOfDisplayStyle)
          val _tmpDisplayDimension: PromotionDimension
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfDisplayDimension)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfDisplayDimension)
          }
          // displayDimension follows the same non-null rule as modifiedDate: a NULL cell or a null
          // converter result fails the entire read.
          val _tmp_3: PromotionDimension? = converters.jsonStringToPromotionDimension(_tmp_2)
          if (_tmp_3 == null) {
            error("Expected NON-NULL 'com.bosch.ptmt.promotionkit.model.PromotionDimension', but it was NULL.")
          } else {
            _tmpDisplayDimension = _tmp_3
          }
          val _tmpTargetBlacklist: List<String>?
          val _tmp_4: String?
          if (_stmt.isNull(_columnIndexOfTargetBlacklist)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfTargetBlacklist)
          }
          // targetBlacklist, promotionType and links accept null, so NULL cells or null converter
          // results just leave those fields null.
          _tmpTargetBlacklist = converters.jsonStringToStringList(_tmp_4)
          val _tmpPromotionType: PromotionType?
          val _tmp_6: String?
          if (_stmt.isNull(_columnIndexOfPromotionType)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfPromotionType)
          }
          _tmpPromotionType = converters.toPromotionType(_tmp_6)
          val _tmpLinks: List<PromotionTarget>?
          val _tmp_7: String?
          if (_stmt.isNull(_columnIndexOfLinks)) {
            _tmp_7 = null
          } else {
            _tmp_7 = _stmt.getText(_columnIndexOfLinks)
          }
          _tmpLinks = converters.jsonStringToPromotionTargetList(_tmp_7)
          _result.add(element = Promotion(
            id = _tmpId,
            modifiedDate = _tmpModifiedDate,
            displayStyle = _tmpDisplayStyle,
            displayDimension = _tmpDisplayDimension,
            targetBlacklist = _tmpTargetBlacklist,
            promotionType = _tmpPromotionType,
            links = _tmpLinks,
          ))
        }
        _result
      } finally {
        // Closing in finally releases the statement even when error or a converter throws partway
        // through the loop.
        _stmt.close()
      }
    }
  }

  public override suspend fun getPromotionById(id: String): Promotion? {
    // The id is bound as a parameter rather than concatenated into the SQL, so any string,
    // including one containing quotes, is compared as a plain value.
    val _sql: String = "SELECT * FROM promotion WHERE id = ?"
    return performSuspending(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Parameter 1 is the only placeholder, the one in the WHERE clause.
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfModifiedDate: Int = getColumnIndexOrThrow(_stmt, "modifiedDate")
        val _columnIndexOfDisplayStyle: Int = getColumnIndexOrThrow(_stmt, "displayStyle")
        val _columnIndexOfDisplayDimension: Int = getColumnIndexOrThrow(_stmt, "displayDimension")
        val _columnIndexOfTargetBlacklist: Int = getColumnIndexOrThrow(_stmt, "targetBlacklist")
        val _columnIndexOfPromotionType: Int = getColumnIndexOrThrow(_stmt, "promotionType")
        val _columnIndexOfLinks: Int = getColumnIndexOrThrow(_stmt, "links")
        val _result: Promotion?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpModifiedDate: OffsetDateTime
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfModifiedDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfModifiedDate)
          }
          val _tmp_1: OffsetDateTime? = converters.jsonStringToDate(_tmp)
          if (_tmp_1 == null) {
            // The same non-null checks as in getAllPromotion apply, so a matching row with NULL
            // modifiedDate or displayDimension throws instead of returning null.
            error("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.")
          } else {
            _tmpModifiedDate = _tmp_1
          }
          val _tmpDisplayStyle: String
          _tmpDisplayStyle = _stmt.getText(_columnIndexOfDisplayStyle)
          val _tmpDisplayDimension: PromotionDimension
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfDisplayDimension)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfDisplayDimension)
          }
          val _tmp_3: PromotionDimension? = converters.jsonStringToPromotionDimension(_tmp_2)
          if (_tmp_3 == null) {
            error("Expected NON-NULL 'com.bosch.ptmt.promotionkit.model.PromotionDimension', but it was NULL.")
          } else {
            _tmpDisplayDimension = _tmp_3
          }
          val _tmpTargetBlacklist: List<String>?
          val _tmp_4: String?
          if (_stmt.isNull(_columnIndexOfTargetBlacklist)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfTargetBlacklist)
          }
          _tmpTargetBlacklist = converters.jsonStringToStringList(_tmp_4)
          val _tmpPromotionType: PromotionType?
          val _tmp_6: String?
          if (_stmt.isNull(_columnIndexOfPromotionType)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfPromotionType)
          }
          _tmpPromotionType = converters.toPromotionType(_tmp_6)
          val _tmpLinks: List<PromotionTarget>?
          val _tmp_7: String?
          if (_stmt.isNull(_columnIndexOfLinks)) {
            _tmp_7 = null
          } else {
            _tmp_7 = _stmt.getText(_columnIndexOfLinks)
          }
          _tmpLinks = converters.jsonStringToPromotionTargetList(_tmp_7)
          _result = Promotion(
            id = _tmpId,
            modifiedDate = _tmpModifiedDate,
            displayStyle = _tmpDisplayStyle,
            displayDimension = _tmpDisplayDimension,
            targetBlacklist = _tmpTargetBlacklist,
            promotionType = _tmpPromotionType,
            links = _tmpLinks,
          )
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Returns an empty list; the converters this DAO uses come from the Converters instance it
     * creates as a field.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
