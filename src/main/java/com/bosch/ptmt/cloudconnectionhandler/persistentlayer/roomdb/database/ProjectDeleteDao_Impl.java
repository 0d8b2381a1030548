/*
 * Turns calls on ProjectDeleteDao into SQL on the project table. Each row there marks either a
 * whole project (isProject true) or one canvas of a project. Writes go through statements built
 * once in the constructor: an insertion adapter, a delete-by-id adapter, and two shared statements
 * that are acquired and released around each use. Reads bind their arguments into a
 * RoomSQLiteQuery and map rows through readRow. The Single forms pass through createListSingle or
 * createItemSingle, which differ in how an empty result is treated.
 */
package com.bosch.ptmt.cloudconnectionhandler.persistentlayer.roomdb.database;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.roomdb.model.ProjectDeleteData;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Room access to the project table (projects and canvases waiting for their cloud delete).
 * Suspending methods run on Room's coroutine executor, the Rx ones on subscription, and the others
 * block the calling thread.
 */
@SuppressWarnings("unchecked")
public final class ProjectDeleteDao_Impl implements ProjectDeleteDao {
  /**
   * This database's transactions wrap every write in this class, and its connection runs every
   * read.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ProjectDeleteData> __insertionAdapterOfProjectDeleteData;

  private final EntityDeletionOrUpdateAdapter<ProjectDeleteData> __deletionAdapterOfProjectDeleteData;

  /**
   * Each shared statement is compiled once and reused. The acquire call must be matched by a
   * release in finally, so the next caller can take the statement again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteCanvasById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ProjectDeleteDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProjectDeleteData = new EntityInsertionAdapter<ProjectDeleteData>(__db) {
      @Override
      public String createQuery() {
        // A duplicate id aborts the insert, matching the DAO's default conflict strategy.
        return "INSERT OR ABORT INTO `project` (`id`,`projectID`,`canvasID`,`isProject`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProjectDeleteData value) {
        // An id of 0 becomes NULL through nullif, so SQLite assigns the next row id.
        stmt.bindLong(1, value.getId());
        // A null string is bound as SQL NULL, which fits the nullable TEXT columns. A project
        // record from DBHandler.addProject takes this path for canvasID.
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
        final int _tmp;
        // The boolean is stored as 1 or 0, which the isProject = 1 filters in the queries below
        // rely on.
        _tmp = value.getProject() ? 1 : 0;
        stmt.bindLong(4, _tmp);
      }
    };
    this.__deletionAdapterOfProjectDeleteData = new EntityDeletionOrUpdateAdapter<ProjectDeleteData>(__db) {
      @Override
      public String createQuery() {
        // Only the id of the passed object counts. An object with id 0, which no stored row can
        // have because the insert turns 0 into a new rowid, deletes nothing.
        return "DELETE FROM `project` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProjectDeleteData value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDeleteCanvasById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM project WHERE canvasID = ? AND projectID= ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM project";
        return _query;
      }
    };
  }

  @Override
  public Completable insertProject(final ProjectDeleteData pictureData) {
    // Nothing is written until the Completable is subscribed.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The insert runs inside a transaction. On an ABORT conflict the adapter throws out of the
        // try, endTransaction rolls back, and the Completable passes the error to its subscriber.
        __db.beginTransaction();
        try {
          __insertionAdapterOfProjectDeleteData.insert(pictureData);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public int delete(final ProjectDeleteData person) {
    // This is Room's check that the blocking call is not made from inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // handle returns the number of rows deleted: 1 when a row with that id existed, otherwise 0.
      _total +=__deletionAdapterOfProjectDeleteData.handle(person);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteCanvasById(final String canvasID, final String projectID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCanvasById.acquire();
    int _argIndex = 1;
    // In SQL, canvasID = NULL is never true, so a null canvasID or projectID deletes nothing and
    // the method returns 0.
    if (canvasID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, canvasID);
    }
    _argIndex = 2;
    if (projectID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, projectID);
    }
    __db.beginTransaction();
    try {
      // Returns the number of rows removed. Nothing in the schema stops duplicate pairs, so two
      // records for the same canvas and project are both removed and the result is 2.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // The release sits in finally, so the shared statement goes back even when the delete
      // throws.
      __preparedStmtOfDeleteCanvasById.release(_stmt);
    }
  }

  @Override
  public Object deleteAll(Continuation<? super Integer> continuation) {
    // true makes CoroutinesRoom.execute run the callable as a transaction. The beginTransaction
    // and endTransaction inside then nest in that transaction.
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          // The count of removed rows is the result, for example 3 when the table held three
          // records.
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
  public Single<List<ProjectDeleteData>> getAllProjects() {
    // Returns whole-project records only; canvas records, with isProject 0, are left out.
    final String _sql = "SELECT * FROM project where isProject = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return createListSingle(_statement);
  }

  @Override
  public Single<ProjectDeleteData> getProjectById(final String projectId) {
    final String _sql = "SELECT * FROM project WHERE projectID = ? AND isProject = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null projectId matches no row, because = NULL is never true. The Single then fails with
    // EmptyResultSetException.
    if (projectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectId);
    }
    return createItemSingle(_statement);
  }

  @Override
  public Single<List<ProjectDeleteData>> getCanvasByProjectId(final String projectID) {
    // There is no isProject filter, so the list holds both the project record and the canvas
    // records for this projectID.
    final String _sql = "SELECT * FROM project WHERE projectID= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (projectID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectID);
    }
    return createListSingle(_statement);
  }

  @Override
  public Single<ProjectDeleteData> getCanvasById(final String canvasID, final String projectID) {
    final String _sql = "SELECT * FROM project WHERE canvasID = ? AND projectID= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (canvasID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, canvasID);
    }
    _argIndex = 2;
    if (projectID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectID);
    }
    // A missing canvas and project pair fails the Single with EmptyResultSetException instead of
    // emitting null.
    return createItemSingle(_statement);
  }

  @Override
  public boolean doesCanvasExist(final String canvasID) {
    // The canvas counts in any project. A null argument, or a project record whose canvasID is
    // null, never matches.
    final String _sql = "SELECT EXISTS(SELECT 1 FROM project WHERE canvasID = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (canvasID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, canvasID);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // EXISTS yields one row with 0 or 1.
      return _cursor.moveToFirst() && _cursor.getInt(0) != 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public boolean doesProjectExist(final String projectID) {
    // Only project records count, so a canvas record of the same project gives false.
    final String _sql = "SELECT EXISTS(SELECT 1 FROM project WHERE projectID = ? AND isProject = 1)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (projectID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectID);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // EXISTS yields one row with 0 or 1.
      return _cursor.moveToFirst() && _cursor.getInt(0) != 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  private Single<List<ProjectDeleteData>> createListSingle(final RoomSQLiteQuery _statement) {
    return RxRoom.createSingle(new Callable<List<ProjectDeleteData>>() {
      @Override
      public List<ProjectDeleteData> call() throws Exception {
        // A new cursor is opened for each subscription and closed in finally. An empty result
        // gives an empty list, not an error.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getCount sizes the list up front to the number of matching rows.
          final List<ProjectDeleteData> _result = new ArrayList<ProjectDeleteData>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            _result.add(readRow(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The bound query is held until the callable is finalized, so each new subscription reruns
        // the same bound SQL.
        _statement.release();
      }
    });
  }

  private Single<ProjectDeleteData> createItemSingle(final RoomSQLiteQuery _statement) {
    return RxRoom.createSingle(new Callable<ProjectDeleteData>() {
      @Override
      public ProjectDeleteData call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final ProjectDeleteData _result;
          // Only the first row is read; any further matches, such as duplicate project records,
          // are ignored.
          if(_cursor.moveToFirst()) {
            _result = readRow(_cursor);
          } else {
            _result = null;
          }
          // A Single cannot emit null: no matching row fails it as Room does.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  private static ProjectDeleteData readRow(final Cursor _cursor) {
    // Column indices are looked up by name for each row, so the mapping holds whatever column
    // order SELECT * returns. A column missing from the result throws.
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfProjectID = CursorUtil.getColumnIndexOrThrow(_cursor, "projectID");
    final int _cursorIndexOfCanvasID = CursorUtil.getColumnIndexOrThrow(_cursor, "canvasID");
    final int _cursorIndexOfIsProject = CursorUtil.getColumnIndexOrThrow(_cursor, "isProject");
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
    final boolean _tmpIsProject;
    // Any non-zero value reads as true.
    _tmpIsProject = _cursor.getInt(_cursorIndexOfIsProject) != 0;
    final ProjectDeleteData _item = new ProjectDeleteData(_tmpProjectID,_tmpCanvasID,_tmpIsProject);
    // id is not a constructor argument, so it is set afterwards. Without it, delete, which matches
    // on id alone, would find no row.
    _item.setId(_cursor.getInt(_cursorIndexOfId));
    return _item;
  }

  public static List<Class<?>> getRequiredConverters() {
    // No converters are needed, because every column maps straight to a String, int or boolean.
    return Collections.emptyList();
  }
}
