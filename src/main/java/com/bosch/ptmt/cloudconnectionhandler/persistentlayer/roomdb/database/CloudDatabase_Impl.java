/*
 * Builds and checks the SQLite schema behind CloudDatabase and hands out its two DAOs.
 * createOpenDelegate supplies the steps Room runs against the file: createAllTables for a new
 * file, dropAllTables and the migrate hooks when the file must be rebuilt or migrated,
 * onValidateSchema to compare the tables on disk with the expected ones, and onOpen to start
 * change tracking. The table names picture and project are repeated in the create, drop and
 * validate steps, the invalidation tracker and clearAllTables, so a new table has to be added in
 * each place. pictureDao and projectDeleteDao each build their DAO at most once per database
 * instance.
 */
package com.bosch.ptmt.cloudconnectionhandler.persistentlayer.roomdb.database;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.reflect.KClass;

/**
 * Room's implementation of CloudDatabase (version 1): the picture and project tables. Room finds
 * this class by name from Room.databaseBuilder. The identity hash is stored in room_master_table
 * on create and checked on every open, so it changes together with the table definitions.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CloudDatabase_Impl extends CloudDatabase {
  // Filled lazily by pictureDao. Because the field is volatile, a thread that reads it as non-null
  // also sees the fully built DAO.
  private volatile PictureDao _pictureDao;

  // Uses the same lazy, once-only pattern as _pictureDao and is filled by projectDeleteDao.
  private volatile ProjectDeleteDao _projectDeleteDao;

  @Override
  @NonNull
  protected RoomOpenDelegate createOpenDelegate() {
    // Passes version 1 and the identity hash, given twice as both the current and the legacy hash.
    // This value must equal the literal written into room_master_table below, or the file fails
    // the check made on open.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(1, "5ed60e6d2b4d7f8904236fd0bfcd8308", "5ed60e6d2b4d7f8904236fd0bfcd8308") {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        // IF NOT EXISTS makes a rerun on a partly built file harmless. solneZaID is the only key,
        // so a second picture row with the same solneZaID conflicts, and isUpload can never be
        // NULL.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `picture` (`solneZaID` TEXT NOT NULL, `projectID` TEXT, `canvasID` TEXT, `pictureID` TEXT, `fileName` TEXT, `isUpload` INTEGER NOT NULL, PRIMARY KEY(`solneZaID`))");
        // AUTOINCREMENT keeps SQLite from reusing the id of a deleted row, so a new record never
        // takes an old record's id.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `project` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `projectID` TEXT, `canvasID` TEXT, `isProject` INTEGER NOT NULL)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed row id 42 keeps a single hash row and overwrites it on
        // each create.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5ed60e6d2b4d7f8904236fd0bfcd8308')");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        // Drops only the two entity tables and leaves room_master_table in place.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `picture`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `project`");
      }

      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        // Starts the invalidation tracker on this connection, so observers of picture and project
        // learn of later writes.
        internalInitInvalidationTracker(connection);
      }

      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
        // This is Room's step that removes full-text-search sync triggers before a migration runs.
        DBUtil.dropFtsSyncTriggers(connection);
      }

      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(
          @NonNull final SQLiteConnection connection) {
        // Lists the expected picture columns. Each entry gives the name, SQL type, NOT NULL flag,
        // position in the primary key (1 for solneZaID, 0 for the rest) and no default. They must
        // agree with the CREATE statement above, or a freshly created file fails validation.
        final Map<String, TableInfo.Column> _columnsPicture = new HashMap<String, TableInfo.Column>(6);
        _columnsPicture.put("solneZaID", new TableInfo.Column("solneZaID", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPicture.put("projectID", new TableInfo.Column("projectID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPicture.put("canvasID", new TableInfo.Column("canvasID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPicture.put("pictureID", new TableInfo.Column("pictureID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPicture.put("fileName", new TableInfo.Column("fileName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPicture.put("isUpload", new TableInfo.Column("isUpload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysPicture = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesPicture = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPicture = new TableInfo("picture", _columnsPicture, _foreignKeysPicture, _indicesPicture);
        // TableInfo.read asks SQLite for the columns, foreign keys and indices the table really
        // has, so a renamed, retyped or dropped column makes the equals check fail.
        final TableInfo _existingPicture = TableInfo.read(connection, "picture");
        // Validation stops at the first table that differs. The message names the entity class and
        // prints the expected and found tables, so the differing column can be spotted.
        if (!_infoPicture.equals(_existingPicture)) {
          return new RoomOpenDelegate.ValidationResult(false, "picture(com.bosch.ptmt.cloudconnectionhandler.persistentlayer.roomdb.model.PictureData).\n"
                  + " Expected:\n" + _infoPicture + "\n"
                  + " Found:\n" + _existingPicture);
        }
        final Map<String, TableInfo.Column> _columnsProject = new HashMap<String, TableInfo.Column>(4);
        // id is the only key column (position 1). As an INTEGER PRIMARY KEY it is also the table's
        // SQLite rowid.
        _columnsProject.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProject.put("projectID", new TableInfo.Column("projectID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProject.put("canvasID", new TableInfo.Column("canvasID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProject.put("isProject", new TableInfo.Column("isProject", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysProject = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesProject = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProject = new TableInfo("project", _columnsProject, _foreignKeysProject, _indicesProject);
        final TableInfo _existingProject = TableInfo.read(connection, "project");
        if (!_infoProject.equals(_existingProject)) {
          return new RoomOpenDelegate.ValidationResult(false, "project(com.bosch.ptmt.cloudconnectionhandler.persistentlayer.roomdb.model.ProjectDeleteData).\n"
                  + " Expected:\n" + _infoProject + "\n"
                  + " Found:\n" + _existingProject);
        }
        // Reached only when both tables matched.
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final Map<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final Map<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only picture and project are tracked, with no shadow or view tables.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "picture", "project");
  }

  @Override
  public void clearAllTables() {
    // false means there are no foreign keys to switch off. The rows of both tables are deleted and
    // their schema is kept.
    super.performClear(false, "picture", "project");
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter list its implementation reports;
    // ProjectDeleteDao_Impl reports an empty one.
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(PictureDao.class, PictureDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ProjectDeleteDao.class, ProjectDeleteDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<KClass<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecClasses() {
    // Version 1 declares no auto-migrations, so no spec classes are required.
    final Set<KClass<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<KClass<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> createAutoMigrations(
      @NonNull final Map<KClass<? extends AutoMigrationSpec>, ? extends AutoMigrationSpec> autoMigrationSpecs) {
    // With no auto-migrations, this list is always empty.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public PictureDao pictureDao() {
    // Double-checked locking: after the first call, the unsynchronized read serves every call. The
    // second check under the lock stops two racing threads from each building a DAO.
    if (_pictureDao != null) {
      return _pictureDao;
    } else {
      synchronized(this) {
        if(_pictureDao == null) {
          _pictureDao = new PictureDao_Impl(this);
        }
        return _pictureDao;
      }
    }
  }

  @Override
  public ProjectDeleteDao projectDeleteDao() {
    // Follows the same double-checked pattern as pictureDao, on _projectDeleteDao.
    if (_projectDeleteDao != null) {
      return _projectDeleteDao;
    } else {
      synchronized(this) {
        if(_projectDeleteDao == null) {
          _projectDeleteDao = new ProjectDeleteDao_Impl(this);
        }
        return _projectDeleteDao;
      }
    }
  }
}
