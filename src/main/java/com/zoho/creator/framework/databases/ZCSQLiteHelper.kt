/*
 * Exposes an SQLiteOpenHelper paired with a DBHelper given through setDBHelper.
 */
package com.zoho.creator.framework.databases

import android.database.sqlite.SQLiteOpenHelper

interface ZCSQLiteHelper {

    fun setDBHelper(dbHelper: DBHelper)

    val SQLiteHelper: SQLiteOpenHelper

}
