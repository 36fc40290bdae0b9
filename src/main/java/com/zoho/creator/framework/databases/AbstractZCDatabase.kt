/*
 * Base for databases backed by an SQLiteOpenHelper obtained from a ZCSQLiteHelper.
 * initConfiguration must run before writableDatabase is read, because the helper field is
 * lateinit. onDatabaseOpen and checkDatabaseIntegrity enforce and verify foreign keys on a given
 * connection.
 */
package com.zoho.creator.framework.databases

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

abstract class AbstractZCDatabase {

        protected lateinit var sqLiteOpenHelper: SQLiteOpenHelper
        val writableDatabase: SQLiteDatabase
            get() =sqLiteOpenHelper.writableDatabase


    abstract fun removeAllData()

    fun onDatabaseOpen(db: SQLiteDatabase) {
        if (!db.isReadOnly) {
            // Foreign key enforcement is switched on only for writable connections.
            db.setForeignKeyConstraintsEnabled(true)
        }
    }

    protected fun initConfiguration(
        context: Context, databaseName: String, version: Int, sqLiteOpenHelper: ZCSQLiteHelper,
        dbHelper: DBHelper
    ) {
        // The DBHelper is attached before the open helper is captured, so its callbacks are in
        // place before any database is opened.
        sqLiteOpenHelper.setDBHelper(dbHelper)
        this.sqLiteOpenHelper = sqLiteOpenHelper.SQLiteHelper
    }


    fun checkDatabaseIntegrity(db: SQLiteDatabase) {
        if (!db.isDatabaseIntegrityOk) {
            throw IllegalStateException("Database integrity is not okay")
        }
        var cursor: Cursor? = null
        try {
            cursor = db.rawQuery("PRAGMA foreign_key_check", null)
            if (cursor.count > 0) {
                throw IllegalStateException("Database integrity is not okay.. Foreign Key Relation Failed")
            }
        } finally {
            // Runs even when an exception is thrown above, so the cursor is released.
            cursor.closeSmoothly()
        }
    }

    /**
     * Implemented by each table so it can report its name and create its own schema.
     */
    interface TableDBHelper {

        fun getTableName(): String

        fun createTable(db: SQLiteDatabase)
    }
}
