/*
 * Reads and writes crash rows through Room. Every change goes through write, which moves to the IO
 * dispatcher and wraps the SQL in a transaction that commits only when no exception is thrown.
 * Reads also run on the IO dispatcher, without a transaction. Callers can list the device and user
 * pairs with getCrashGroups, then fetch rows of one pair through getCrash.
 */
package com.zoho.apptics.core.exceptions

import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Room implementation of CrashDao for the CrashStats table. Values are always bound as parameters.
 */
class CrashDao_Impl(private val db: RoomDatabase) : CrashDao {

    /**
     * If block throws, the transaction is ended unsuccessful, so the change is rolled back and the
     * exception propagates.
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
     * Runs SQL on the writable database with positional arguments.
     */
    private fun exec(sql: String, args: Array<Any?>) {
        db.openHelper.writableDatabase.execSQL(sql, args)
    }

    /**
     * For example, a size of 2 yields "?,?".
     */
    private fun placeholders(size: Int) = List(size) { "?" }.joinToString(",")

    override suspend fun insert(crashStats: CrashStats): Long = write {
        // A rowId of 0 is bound through nullif as NULL. OR ABORT makes a conflict throw and undo
        // the write.
        db.compileStatement("INSERT OR ABORT INTO `CrashStats` (`deviceRowId`,`userRowId`,`rowId`,`crashJson`,`syncFailedCounter`,`sessionStartTime`) VALUES (?,?,nullif(?, 0),?,?,?)").use { stmt ->
        stmt.bindLong(1, crashStats.deviceRowId.toLong())
        stmt.bindLong(2, crashStats.userRowId.toLong())
        stmt.bindLong(3, crashStats.rowId.toLong())
        stmt.bindString(4, crashStats.crashJson)
        stmt.bindLong(5, crashStats.syncFailedCounter.toLong())
        stmt.bindLong(6, crashStats.sessionStartTime)
        stmt.executeInsert()
        }
    }

    /**
     * The comparison is strict: a threshold of 3 removes rows whose counter is 4 or more.
     */
    override suspend fun deleteCrashesWithSyncFailedThresold(threshold: Int) = write {
        exec("DELETE FROM CrashStats WHERE syncFailedCounter > ?", arrayOf(threshold))
    }

    override suspend fun deleteOlderCrash(timeInMillisBefore: Long) = write {
        // Rows with a sessionStartTime of 0 are never removed by age.
        exec("DELETE FROM CrashStats WHERE sessionStartTime < ? AND sessionStartTime != 0", arrayOf(timeInMillisBefore))
    }

    override suspend fun getCrashGroups(): List<ExceptionGroups> = withContext(Dispatchers.IO) {
        // GROUP BY returns each distinct device and user pair once. The list is pre-sized to the
        // cursor's row count.
        db.query(SimpleSQLiteQuery("SELECT deviceRowId, userRowId FROM CrashStats GROUP BY deviceRowId, userRowId")).use { c ->
            val result = ArrayList<ExceptionGroups>(c.count)
            while (c.moveToNext()) {
                result.add(ExceptionGroups(c.getInt(0), c.getInt(1)))
            }
            result
        }
    }

    override suspend fun getCrash(deviceRowId: Int, userRowId: Int, compareRowId: Int): CrashStats? = withContext(Dispatchers.IO) {
        // Gives one row of the pair whose rowId is above compareRowId, or null when there is none.
        db.query(SimpleSQLiteQuery("SELECT * FROM CrashStats WHERE deviceRowId = ? AND userRowId = ? AND rowId > ? LIMIT 1",
            arrayOf(deviceRowId, userRowId, compareRowId))).use { c ->
            if (!c.moveToFirst()) return@use null
            CrashStats(c.getInt(c.getColumnIndexOrThrow("deviceRowId")), c.getInt(c.getColumnIndexOrThrow("userRowId"))).apply {
                rowId = c.getInt(c.getColumnIndexOrThrow("rowId"))
                crashJson = c.getString(c.getColumnIndexOrThrow("crashJson"))
                syncFailedCounter = c.getInt(c.getColumnIndexOrThrow("syncFailedCounter"))
                sessionStartTime = c.getLong(c.getColumnIndexOrThrow("sessionStartTime"))
            }
        }
    }

    override suspend fun updateSyncFailedCounter(ids: List<Int>) = write {
        exec("UPDATE CrashStats SET syncFailedCounter = syncFailedCounter + 1 WHERE rowId in (${placeholders(ids.size)})", ids.toTypedArray())
    }

    override suspend fun deleteCrashes(ids: List<Int>) = write {
        exec("DELETE FROM CrashStats WHERE rowId IN (${placeholders(ids.size)})", ids.toTypedArray())
    }

    /**
     * COUNT(*) yields one row; the 0 fallback applies only if the cursor is empty.
     */
    override suspend fun count(): Int = withContext(Dispatchers.IO) {
        db.query(SimpleSQLiteQuery("SELECT COUNT(*) FROM CrashStats")).use { c -> if (c.moveToFirst()) c.getInt(0) else 0 }
    }
}
