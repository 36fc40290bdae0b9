/*
 * Stores and removes ANR rows through Room, each write on the IO dispatcher inside its own
 * transaction. insert runs a prepared statement with positional bindings. The two id-list calls
 * build one "?" per id, so any number of rows is touched in a single statement.
 */
package com.zoho.apptics.core.exceptions

import androidx.room.RoomDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Room implementation of ANRDao for the ANRStats table. Values are always bound as parameters.
 */
class ANRDao_Impl(private val db: RoomDatabase) : ANRDao {

    /**
     * Runs block on the IO dispatcher inside a transaction. If block throws,
     * setTransactionSuccessful is skipped, so endTransaction rolls the change back and the
     * exception reaches the caller.
     */
    private suspend fun <T> write(block: () -> T): T = withContext(Dispatchers.IO) {
        db.beginTransaction()
        try {
            val result = block()
            db.setTransactionSuccessful()
            result
        } finally {
            db.endTransaction()
        }
    }

    /**
     * One "?" per value, comma-joined; for example, size 3 gives "?,?,?".
     */
    private fun placeholders(size: Int) = List(size) { "?" }.joinToString(",")

    override suspend fun insert(anrStats: ANRStats): Long = write {
        // nullif passes a rowId of 0 to the database as NULL rather than as a real key. OR ABORT
        // makes a constraint conflict throw, which rolls back the surrounding write. executeInsert
        // returns the new row id.
        db.compileStatement("INSERT OR ABORT INTO `ANRStats` (`deviceRowId`,`userRowId`,`timeStamp`,`rowId`,`anrJson`,`syncFailedCounter`,`sessionStartTime`) VALUES (?,?,?,nullif(?, 0),?,?,?)").use { stmt ->
        stmt.bindLong(1, anrStats.deviceRowId.toLong())
        stmt.bindLong(2, anrStats.userRowId.toLong())
        stmt.bindLong(3, anrStats.timeStamp)
        stmt.bindLong(4, anrStats.rowId.toLong())
        stmt.bindString(5, anrStats.anrJson)
        stmt.bindLong(6, anrStats.syncFailedCounter.toLong())
        stmt.bindLong(7, anrStats.sessionStartTime)
        stmt.executeInsert()
        }
    }

    override suspend fun updateSyncFailedCounter(ids: List<Int>) = write {
        db.openHelper.writableDatabase.execSQL("UPDATE ANRStats SET syncFailedCounter = syncFailedCounter + 1 WHERE rowId in (${placeholders(ids.size)})", ids.toTypedArray())
    }

    override suspend fun deleteANR(ids: List<Int>) = write {
        db.openHelper.writableDatabase.execSQL("DELETE FROM ANRStats WHERE rowId IN (${placeholders(ids.size)})", ids.toTypedArray())
    }
}
