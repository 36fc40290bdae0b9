package com.zoho.creator.framework.databases

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

/** Closes the cursor if there is one and it is still open. */
fun Cursor?.closeSmoothly() {
    if (this != null && !this.isClosed) {
        this.close()
    }
}

@JvmName("closeCursorSmoothly")
fun closeSmoothly(cursor: Cursor?) = cursor.closeSmoothly()

fun Cursor.getString(columnName: String): String? {
    val index = getColumnIndex(columnName)
    return if (index < 0 || isNull(index)) null else getString(index)
}

fun Cursor.getInt(columnName: String): Int {
    val index = getColumnIndex(columnName)
    return if (index < 0 || isNull(index)) 0 else getInt(index)
}

fun Cursor.getLong(columnName: String): Long {
    val index = getColumnIndex(columnName)
    return if (index < 0 || isNull(index)) 0L else getLong(index)
}

/** The column's value, or [defaultValue] when the column is absent or null. */
fun Cursor.getLong(columnIndex: Int, defaultValue: Long): Long =
    if (columnIndex < 0 || columnIndex >= columnCount || isNull(columnIndex)) defaultValue else getLong(columnIndex)

fun Cursor.getLong(columnName: String, defaultValue: Long): Long = getLong(getColumnIndex(columnName), defaultValue)

fun Cursor.getBoolean(columnIndex: Int): Boolean = !isNull(columnIndex) && getInt(columnIndex) != 0

/** Booleans are stored as 0/1. */
fun Cursor.getBoolean(columnName: String): Boolean = getInt(columnName) != 0

/**
 * Inserts each row in one transaction with [conflictAlgorithm]; returns the rows that were not
 * inserted (with CONFLICT_IGNORE: those already present), so the caller can update them instead.
 */
fun SQLiteDatabase.insertValuesIntoTable(tableName: String, contentValues: List<ContentValues>,
                                         conflictAlgorithm: Int): List<ContentValues> {
    val failedRows = ArrayList<ContentValues>()
    beginTransaction()
    try {
        for (values in contentValues) {
            if (insertWithOnConflict(tableName, null, values, conflictAlgorithm) == -1L) {
                failedRows.add(values)
            }
        }
        setTransactionSuccessful()
    } finally {
        endTransaction()
    }
    return failedRows
}

@JvmName("insertValuesIntoTableOf")
fun insertValuesIntoTable(database: SQLiteDatabase, tableName: String, contentValues: List<ContentValues>,
                          conflictAlgorithm: Int): List<ContentValues> =
    database.insertValuesIntoTable(tableName, contentValues, conflictAlgorithm)

/**
 * Updates each row in one transaction; the row is matched by [whereClause] with the row's own
 * values of [columnNames] as its arguments.
 */
fun SQLiteDatabase.updateValuesIntoTable(tableName: String, contentValues: List<ContentValues>, whereClause: String,
                                         columnNames: Array<String>) {
    beginTransaction()
    try {
        for (values in contentValues) {
            val whereArgs = Array(columnNames.size) { values.getAsString(columnNames[it]) }
            update(tableName, values, whereClause, whereArgs)
        }
        setTransactionSuccessful()
    } finally {
        endTransaction()
    }
}

@JvmName("updateValuesIntoTableOf")
fun updateValuesIntoTable(database: SQLiteDatabase, tableName: String, contentValues: List<ContentValues>,
                          whereClause: String, columnNames: Array<String>) =
    database.updateValuesIntoTable(tableName, contentValues, whereClause, columnNames)
