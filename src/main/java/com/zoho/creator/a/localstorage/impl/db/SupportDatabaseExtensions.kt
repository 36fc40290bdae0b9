package com.zoho.creator.a.localstorage.impl.db

import android.database.Cursor
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteQueryBuilder

/**
 * A table query on the database Room hands the migrations, in the form of SQLiteDatabase.query:
 * the columns of the rows of table that match selection (its ? bound to selectionArgs; null
 * selection: every row).
 */
fun SupportSQLiteDatabase.query(table: String, columns: Array<String>, selection: String?, selectionArgs: Array<Any?>?): Cursor {
    return query(
        SupportSQLiteQueryBuilder.builder(table)
            .columns(columns)
            .selection(selection, selectionArgs)
            .create()
    )
}
