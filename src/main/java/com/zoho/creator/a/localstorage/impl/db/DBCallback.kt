/*
 * Forwards Room's first-creation callback to oldDbObj's onCreate on the same
 * SupportSQLiteDatabase, after the base Room callback has run.
 */
package com.zoho.creator.a.localstorage.impl.db

import android.content.Context
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.zoho.creator.a.RecordsDataBaseStorage

class DBCallback constructor(
    private val context: Context,
    private val oldDbObj: RecordsDataBaseStorage
) :
    RoomDatabase.Callback() {

    override fun onCreate(db: SupportSQLiteDatabase) {
        super.onCreate(db)
        oldDbObj.onCreate(db)
    }
}
