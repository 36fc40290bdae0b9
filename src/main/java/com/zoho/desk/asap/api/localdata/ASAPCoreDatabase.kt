/*
 * Room database base type that exposes the profile-details DAO and holds a shared, nullable
 * instance.
 */
package com.zoho.desk.asap.api.localdata

import androidx.room.RoomDatabase

abstract class ASAPCoreDatabase : RoomDatabase() {
    abstract fun getDao(): ProfileDetailsDao
    companion object {
        @JvmField
        var instance: ASAPCoreDatabase? = null
    }
}
