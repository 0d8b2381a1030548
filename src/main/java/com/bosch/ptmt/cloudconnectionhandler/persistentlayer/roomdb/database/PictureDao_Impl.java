/*
 * Stores PictureData rows in the `picture` table of a Room database and reads them back. The
 * constructor builds the reusable insert, delete-by-entity and two shared delete statements once.
 * Each public method binds its arguments, runs either a transaction or a one-shot cursor query,
 * and maps the six columns of each row into a PictureData. insertPicture and deleteAll run as
 * coroutine work, loadAllPictures returns an RxJava Single that queries when subscribed, and the
 * other methods block the caller. All of them share the one database handle passed in.
 */
package com.bosch.ptmt.cloudconnectionhandler.persistentlayer.roomdb.database;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.roomdb.model.PictureData;

import kotlin.coroutines.Continuation;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class PictureDao_Impl implements PictureDao {
  /**
   * The one database handle every method runs against. The adapters and shared statements below
   * are tied to it at construction.
   */
  private final RoomDatabase __db;

  /**
   * Writes one PictureData per call with INSERT OR REPLACE, so a new row that clashes with an
   * existing key replaces that row instead of failing.
   */
  private final EntityInsertionAdapter<PictureData> __insertionAdapterOfPictureData;

  private final EntityDeletionOrUpdateAdapter<PictureData> __deletionAdapterOfPictureData;

  /**
   * Shared statements reuse one compiled query across calls. Each use must acquire it and later
   * release it so it can go back to the pool.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByPictureId;

  public PictureDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPictureData = new EntityInsertionAdapter<PictureData>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes bind positions 1 to 6 in bind below, and the two must stay
        // aligned.
        return "INSERT OR REPLACE INTO `picture` (`solneZaID`,`projectID`,`canvasID`,`pictureID`,`fileName`,`isUpload`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PictureData value) {
        // Each nullable string is bound as SQL NULL, so a null getter result is stored as NULL
        // instead of reaching bindString.
        if (value.getSolneZaID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSolneZaID());
        }
        if (value.getProjectID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getProjectID());
        }
        if (value.getCanvasID() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCanvasID());
        }
        if (value.getPictureID() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPictureID());
        }
        if (value.getFileName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFileName());
        }
        final int _tmp;
        // The boolean is stored as an integer, 1 for true and 0 for false. The loaders read any
        // non-zero value back as true.
        _tmp = value.isUpload() ? 1 : 0;
        stmt.bindLong(6, _tmp);
      }
    };
    this.__deletionAdapterOfPictureData = new EntityDeletionOrUpdateAdapter<PictureData>(__db) {
      @Override
      public String createQuery() {
        // Only solneZaID is matched, and every other field of the entity is ignored. A null ID
        // compares as "= NULL" in SQL, so it deletes no row.
        return "DELETE FROM `picture` WHERE `solneZaID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PictureData value) {
        if (value.getSolneZaID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSolneZaID());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row is removed. deleteAll returns how many rows that
        // was.
        final String _query = "DELETE FROM picture";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByPictureId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This matches on pictureID, while the entity deletion adapter matches on solneZaID.
        final String _query = "DELETE FROM picture WHERE pictureID = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insertPicture(final PictureData pictureData,
      Continuation<? super Unit> continuation) {
    // The method returns Object because it is the Java view of a suspending call, so the result is
    // either Unit or the coroutine suspension marker. The true flag asks Room to run the callable
    // as transaction work.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfPictureData.insert(pictureData);
          // Marking success before endTransaction is what commits the insert. If insert throws,
          // finally ends the transaction unmarked, and the insert is rolled back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public int deletePicture(final PictureData picture) {
    // This blocking method throws here if the current thread holds a suspending transaction, which
    // keeps blocking calls out of coroutine transactions.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // This is the number of rows actually removed, so it is 0 when no row has that
      // solneZaID.
      _total +=__deletionAdapterOfPictureData.handle(picture);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object deleteAll(Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The statement is acquired before the transaction and released in finally after
        // endTransaction. It therefore goes back to the shared pool even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the number of rows removed, so an already empty table
          // gives 0.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public void deleteByPictureId(final String picId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByPictureId.acquire();
    // A null picId is bound as NULL. Since `pictureID = NULL` is never true in SQL, nothing is
    // deleted then. The row count from the delete is discarded.
    int _argIndex = 1;
    if (picId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, picId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByPictureId.release(_stmt);
    }
  }

  @Override
  public Single<List<PictureData>> loadAllPictures(final boolean isUpload) {
    final String _sql = "SELECT * FROM picture WHERE isUpload = ?";
    // The pooled query has one argument slot. It stays bound across every run of the callable
    // below and is released only in finalize, not after each query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp;
    _tmp = isUpload ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    // The callable runs each time the Single is subscribed, so every subscriber sees the table as
    // it is at that moment.
    return RxRoom.createSingle(new Callable<List<PictureData>>() {
      @Override
      public List<PictureData> call() throws Exception {
        // The query runs directly with no cancellation signal and no copy of the cursor, so the
        // cursor must be closed in finally below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up by name once per query, so the column order returned by SELECT *
          // does not matter. A missing column throws instead of returning -1.
          final int _cursorIndexOfSolneZaID = CursorUtil.getColumnIndexOrThrow(_cursor, "solneZaID");
          final int _cursorIndexOfProjectID = CursorUtil.getColumnIndexOrThrow(_cursor, "projectID");
          final int _cursorIndexOfCanvasID = CursorUtil.getColumnIndexOrThrow(_cursor, "canvasID");
          final int _cursorIndexOfPictureID = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureID");
          final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
          final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
          // The list is sized from the row count. No matching rows gives an empty list, never
          // null.
          final List<PictureData> _result = new ArrayList<PictureData>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PictureData _item;
            final String _tmpSolneZaID;
            if (_cursor.isNull(_cursorIndexOfSolneZaID)) {
              _tmpSolneZaID = null;
            } else {
              _tmpSolneZaID = _cursor.getString(_cursorIndexOfSolneZaID);
            }
            final String _tmpProjectID;
            if (_cursor.isNull(_cursorIndexOfProjectID)) {
              _tmpProjectID = null;
            } else {
              _tmpProjectID = _cursor.getString(_cursorIndexOfProjectID);
            }
            final String _tmpCanvasID;
            if (_cursor.isNull(_cursorIndexOfCanvasID)) {
              _tmpCanvasID = null;
            } else {
              _tmpCanvasID = _cursor.getString(_cursorIndexOfCanvasID);
            }
            final String _tmpPictureID;
            if (_cursor.isNull(_cursorIndexOfPictureID)) {
              _tmpPictureID = null;
            } else {
              _tmpPictureID = _cursor.getString(_cursorIndexOfPictureID);
            }
            final String _tmpFileName;
            if (_cursor.isNull(_cursorIndexOfFileName)) {
              _tmpFileName = null;
            } else {
              _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            }
            final boolean _tmpIsUpload;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsUpload);
            // Example: a stored 1 becomes true, 0 becomes false, and any other non-zero value also
            // becomes true.
            _tmpIsUpload = _tmp_1 != 0;
            // The constructor takes canvasID first and solneZaID second, unlike the column
            // order used elsewhere in this class. Keep this argument order if the fields or the
            // constructor change.
            _item = new PictureData(_tmpCanvasID,_tmpSolneZaID,_tmpProjectID,_tmpPictureID,_tmpFileName,_tmpIsUpload);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even if mapping a row throws. The pooled statement stays bound
          // for the next subscription.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The pooled query goes back to Room's pool only when this callable is finalized, so it
        // stays usable for as long as the Single can be subscribed.
        _statement.release();
      }
    });
  }

  @Override
  public PictureData loadPictureById(final String picId) {
    // Nothing shown makes pictureID unique in this query, so several rows may match.
    final String _sql = "SELECT * FROM picture WHERE pictureID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (picId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, picId);
    }
    // The assertion runs after binding but before the query opens. A call from inside a suspending
    // transaction therefore fails before any cursor exists.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSolneZaID = CursorUtil.getColumnIndexOrThrow(_cursor, "solneZaID");
      final int _cursorIndexOfProjectID = CursorUtil.getColumnIndexOrThrow(_cursor, "projectID");
      final int _cursorIndexOfCanvasID = CursorUtil.getColumnIndexOrThrow(_cursor, "canvasID");
      final int _cursorIndexOfPictureID = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureID");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
      final PictureData _result;
      // When no row matches, moveToFirst is false and the method returns null. When several rows
      // match, only the first row the cursor returns is mapped.
      if(_cursor.moveToFirst()) {
        final String _tmpSolneZaID;
        if (_cursor.isNull(_cursorIndexOfSolneZaID)) {
          _tmpSolneZaID = null;
        } else {
          _tmpSolneZaID = _cursor.getString(_cursorIndexOfSolneZaID);
        }
        final String _tmpProjectID;
        if (_cursor.isNull(_cursorIndexOfProjectID)) {
          _tmpProjectID = null;
        } else {
          _tmpProjectID = _cursor.getString(_cursorIndexOfProjectID);
        }
        final String _tmpCanvasID;
        if (_cursor.isNull(_cursorIndexOfCanvasID)) {
          _tmpCanvasID = null;
        } else {
          _tmpCanvasID = _cursor.getString(_cursorIndexOfCanvasID);
        }
        final String _tmpPictureID;
        if (_cursor.isNull(_cursorIndexOfPictureID)) {
          _tmpPictureID = null;
        } else {
          _tmpPictureID = _cursor.getString(_cursorIndexOfPictureID);
        }
        final String _tmpFileName;
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _tmpFileName = null;
        } else {
          _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        }
        final boolean _tmpIsUpload;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsUpload);
        _tmpIsUpload = _tmp != 0;
        // The argument order matches the list loader: canvasID comes before solneZaID.
        _result = new PictureData(_tmpCanvasID,_tmpSolneZaID,_tmpProjectID,_tmpPictureID,_tmpFileName,_tmpIsUpload);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // This statement serves a single blocking query, so it goes back to the pool right away
      // instead of in a finalizer.
      _statement.release();
    }
  }

  @Override
  public List<PictureData> getAllPictures(final boolean isUpload) {
    final String _sql = "SELECT * FROM picture WHERE isUpload = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp;
    _tmp = isUpload ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSolneZaID = CursorUtil.getColumnIndexOrThrow(_cursor, "solneZaID");
      final int _cursorIndexOfProjectID = CursorUtil.getColumnIndexOrThrow(_cursor, "projectID");
      final int _cursorIndexOfCanvasID = CursorUtil.getColumnIndexOrThrow(_cursor, "canvasID");
      final int _cursorIndexOfPictureID = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureID");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
      // As in the Rx loader, no matching rows gives an empty list, never null.
      final List<PictureData> _result = new ArrayList<PictureData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PictureData _item;
        final String _tmpSolneZaID = _cursor.isNull(_cursorIndexOfSolneZaID) ? null : _cursor.getString(_cursorIndexOfSolneZaID);
        final String _tmpProjectID = _cursor.isNull(_cursorIndexOfProjectID) ? null : _cursor.getString(_cursorIndexOfProjectID);
        final String _tmpCanvasID = _cursor.isNull(_cursorIndexOfCanvasID) ? null : _cursor.getString(_cursorIndexOfCanvasID);
        final String _tmpPictureID = _cursor.isNull(_cursorIndexOfPictureID) ? null : _cursor.getString(_cursorIndexOfPictureID);
        final String _tmpFileName = _cursor.isNull(_cursorIndexOfFileName) ? null : _cursor.getString(_cursorIndexOfFileName);
        // As in the other loaders, any non-zero integer maps to true.
        final boolean _tmpIsUpload = _cursor.getInt(_cursorIndexOfIsUpload) != 0;
        // Same argument order as the other loaders: canvasID comes before solneZaID.
        _item = new PictureData(_tmpCanvasID,_tmpSolneZaID,_tmpProjectID,_tmpPictureID,_tmpFileName,_tmpIsUpload);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The list is empty because every column is either a string read directly or a boolean converted
   * inline, so no type converters are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
