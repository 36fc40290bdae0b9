/*
 * Mirrors SQLiteOpenHelper's creation, upgrade, downgrade and open callbacks for a ZCSQLiteHelper
 * to receive.
 */
package com.zoho.creator.framework.databases

import android.database.sqlite.SQLiteDatabase

interface DBHelper {
    fun onCreate(db: SQLiteDatabase)
    fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int)
    fun onDowngrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int)
    fun onOpen(db: SQLiteDatabase)
}
