/*
 * Stores, deletes and lists rows of the duplicatedPictures table, where each row holds five text
 * fields that map one-to-one onto DuplicatePictureEntity. Inserts and deletes go through two
 * adapters built once in the constructor. Each adapter pairs a fixed SQL statement with a bind
 * step that copies entity fields into numbered placeholders. All work runs through
 * performSuspending on the shared RoomDatabase: writes use a writable connection inside a
 * transaction, and reads use a read-only connection outside one. The two list queries split the
 * table by whether sketchId is empty, so a row lands in one list or the other by its sketchId.
 */
package com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.models

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

/**
 * Implements DuplicatedPicturesDao over the given RoomDatabase and keeps no per-call state beyond
 * the database and the two adapters.
 */
@Suppress("UNCHECKED_CAST")
public class DuplicatedPicturesDao_Impl(
  __db: RoomDatabase,
) : DuplicatedPicturesDao {
  private val __db: RoomDatabase

  /**
   * Writes one entity with INSERT OR REPLACE, so a new row that clashes with an existing key
   * replaces the old row instead of failing.
   */
  private val __insertAdapterOfDuplicatePictureEntity: EntityInsertAdapter<DuplicatePictureEntity>

  /**
   * Deletes by projectId, canvasId, sketchId and pictureFileName only, so every row equal on those
   * four fields is removed whatever its photoId.
   */
  private val __deleteAdapterOfDuplicatePictureEntity: EntityDeleteOrUpdateAdapter<DuplicatePictureEntity>

  init {
    this.__db = __db
    this.__insertAdapterOfDuplicatePictureEntity = object :
        EntityInsertAdapter<DuplicatePictureEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `duplicatedPictures` (`projectId`,`canvasId`,`sketchId`,`pictureFileName`,`photoId`) VALUES (?,?,?,?,?)"

      // Placeholder positions follow the column list in createQuery, from 1 for projectId to 5 for
      // photoId; changing one order without the other stores fields in the wrong columns.
      protected override fun bind(statement: SQLiteStatement, entity: DuplicatePictureEntity) {
        statement.bindText(1, entity.projectId)
        statement.bindText(2, entity.canvasId)
        statement.bindText(3, entity.sketchId)
        statement.bindText(4, entity.pictureFileName)
        statement.bindText(5, entity.photoId)
      }
    }
    this.__deleteAdapterOfDuplicatePictureEntity = object : EntityDeleteOrUpdateAdapter<DuplicatePictureEntity>() {
      protected override fun createQuery(): String =
          "DELETE FROM `duplicatedPictures` WHERE `projectId` = ? AND `canvasId` = ? AND `sketchId` = ? AND `pictureFileName` = ?"

      // Only four values are bound, matching the four WHERE conditions in the same order.
      protected override fun bind(statement: SQLiteStatement, entity: DuplicatePictureEntity) {
        statement.bindText(1, entity.projectId)
        statement.bindText(2, entity.canvasId)
        statement.bindText(3, entity.sketchId)
        statement.bindText(4, entity.pictureFileName)
      }
    }
  }

  /**
   * The flags mean not read-only and inside a transaction, so the insert commits or rolls back as
   * a unit.
   */
  public override suspend fun insertDuplicatedPictures(pictureData: DuplicatePictureEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDuplicatePictureEntity.insert(_connection, pictureData)
  }

  /**
   * Returns how many rows the delete removed: handle reports the affected count for the one
   * entity, added to a zero start. A result of 0 means no row matched, and more than 1 means
   * several rows shared the four matched fields.
   */
  public override suspend fun deleteDuplicatedPicture(pictureData: DuplicatePictureEntity): Int = performSuspending(__db, false, true) { _connection ->
    var _result: Int = 0
    _result += __deleteAdapterOfDuplicatePictureEntity.handle(_connection, pictureData)
    _result
  }

  /**
   * Lists rows whose sketchId is empty, in the order SQLite returns them; an empty table yields an
   * empty list, not null.
   */
  public override suspend fun getAllCanvasDuplicatedPictures(): List<DuplicatePictureEntity> {
    val _sql: String = "SELECT * FROM duplicatedPictures WHERE sketchId = ''"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column positions are looked up by name once before the loop, and a missing column throws
        // rather than reading the wrong field.
        val _columnIndexOfProjectId: Int = getColumnIndexOrThrow(_stmt, "projectId")
        val _columnIndexOfCanvasId: Int = getColumnIndexOrThrow(_stmt, "canvasId")
        val _columnIndexOfSketchId: Int = getColumnIndexOrThrow(_stmt, "sketchId")
        val _columnIndexOfPictureFileName: Int = getColumnIndexOrThrow(_stmt, "pictureFileName")
        val _columnIndexOfPhotoId: Int = getColumnIndexOrThrow(_stmt, "photoId")
        val _result: MutableList<DuplicatePictureEntity> = mutableListOf()
        // Each step advances one row and builds one entity from all five columns; the loop ends
        // when step returns false.
        while (_stmt.step()) {
          val _item: DuplicatePictureEntity
          val _tmpProjectId: String
          _tmpProjectId = _stmt.getText(_columnIndexOfProjectId)
          val _tmpCanvasId: String
          _tmpCanvasId = _stmt.getText(_columnIndexOfCanvasId)
          val _tmpSketchId: String
          _tmpSketchId = _stmt.getText(_columnIndexOfSketchId)
          val _tmpPictureFileName: String
          _tmpPictureFileName = _stmt.getText(_columnIndexOfPictureFileName)
          val _tmpPhotoId: String
          _tmpPhotoId = _stmt.getText(_columnIndexOfPhotoId)
          _item = DuplicatePictureEntity(_tmpProjectId,_tmpCanvasId,_tmpSketchId,_tmpPictureFileName,_tmpPhotoId)
          _result.add(_item)
        }
        _result
      } finally {
        // Closing in finally releases the statement even if reading a row throws.
        _stmt.close()
      }
    }
  }

  /**
   * Uses the same row mapping as getAllCanvasDuplicatedPictures but keeps rows whose sketchId is
   * not empty, so the two filters are complementary.
   */
  public override suspend fun getAllSketchDuplicatedPictures(): List<DuplicatePictureEntity> {
    val _sql: String = "SELECT * FROM duplicatedPictures WHERE sketchId != ''"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfProjectId: Int = getColumnIndexOrThrow(_stmt, "projectId")
        val _columnIndexOfCanvasId: Int = getColumnIndexOrThrow(_stmt, "canvasId")
        val _columnIndexOfSketchId: Int = getColumnIndexOrThrow(_stmt, "sketchId")
        val _columnIndexOfPictureFileName: Int = getColumnIndexOrThrow(_stmt, "pictureFileName")
        val _columnIndexOfPhotoId: Int = getColumnIndexOrThrow(_stmt, "photoId")
        val _result: MutableList<DuplicatePictureEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: DuplicatePictureEntity
          val _tmpProjectId: String
          _tmpProjectId = _stmt.getText(_columnIndexOfProjectId)
          val _tmpCanvasId: String
          _tmpCanvasId = _stmt.getText(_columnIndexOfCanvasId)
          val _tmpSketchId: String
          _tmpSketchId = _stmt.getText(_columnIndexOfSketchId)
          val _tmpPictureFileName: String
          _tmpPictureFileName = _stmt.getText(_columnIndexOfPictureFileName)
          val _tmpPhotoId: String
          _tmpPhotoId = _stmt.getText(_columnIndexOfPhotoId)
          _item = DuplicatePictureEntity(_tmpProjectId,_tmpCanvasId,_tmpSketchId,_tmpPictureFileName,_tmpPhotoId)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes every row in one statement inside a write transaction; the table itself stays, and no
   * deleted count is reported.
   */
  public override suspend fun clearDuplicatePicturesTable(): Unit {
    val _sql: String = "DELETE FROM duplicatedPictures"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Reports no type converter classes, since every column is plain text.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
