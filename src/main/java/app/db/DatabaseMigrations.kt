/*
 * Holds the Room migration from schema version 4 to 5, which drops the user and company tables, if
 * present, with their rows.
 */
package app.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object DatabaseMigrations {

    val MIGRATION_4_5 = object : Migration(4, 5) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("DROP TABLE IF EXISTS user")
            database.execSQL("DROP TABLE IF EXISTS company")
        }
    }

}
