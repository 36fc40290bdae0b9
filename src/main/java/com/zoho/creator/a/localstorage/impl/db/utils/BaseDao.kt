package com.zoho.creator.a.localstorage.impl.db.utils

import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Transaction
import androidx.room.Update

/**
 * Base of the local-storage DAOs. insert skips a row whose key is already stored and returns -1 for
 * it, so insertOrUpdate writes such a row with update instead.
 */
abstract class BaseDao<T> {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insert(obj: T): Long

    @Update
    abstract fun update(obj: T)

    @Transaction
    open fun insertOrUpdate(obj: T) {
        if (insert(obj) == -1L) {
            update(obj)
        }
    }

    @Transaction
    open fun insertOrUpdate(objList: List<T>) {
        for (obj in objList) {
            insertOrUpdate(obj)
        }
    }
}
