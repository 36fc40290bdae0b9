/*
 * Room data-access interface for the userInfo table: it looks up users by the current flag,
 * appticsId, id with deviceId, or rowId, and it inserts and updates rows.
 * updateUserAndUpdateIsCurrent clears every current flag and then writes the given user in one
 * transaction.
 */
package com.zoho.apptics.core.user

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

@Dao
interface UserDao {

    /**
     * Returns null when no row is flagged current.
     */
    @Query("SELECT * FROM userInfo WHERE isCurrent = 1")
    suspend fun getCurrentUser(): AppticsUserInfo?


    @Query("SELECT * FROM userInfo WHERE appticsId = :appticsId")
    suspend fun getUserWithAppticsId(appticsId: String): AppticsUserInfo?

    @Query("SELECT * FROM userInfo WHERE id = :id AND deviceId = :name")
    suspend fun getUserWithId(id: String, name: String): AppticsUserInfo?

    @Query("SELECT * FROM userInfo WHERE rowId = :rowId")
    suspend fun getUserWithRowId(rowId: Int): AppticsUserInfo?

    @Update
    suspend fun update(info: AppticsUserInfo)

    /**
     * Returns the SQLite rowid of the new row.
     */
    @Insert
    suspend fun insert(info: AppticsUserInfo): Long

    @Query("UPDATE userInfo SET isCurrent =0 WHERE isCurrent = 1")
    suspend fun updateIsCurrentToFalse()


    @Transaction
    suspend fun updateUserAndUpdateIsCurrent(info: AppticsUserInfo) {
        // Clearing the flags first lets the written info decide its own isCurrent value. If that
        // value is true, this row ends up as the only current user, and the transaction rolls back
        // both steps together.
        updateIsCurrentToFalse()
        update(info)
    }

}
