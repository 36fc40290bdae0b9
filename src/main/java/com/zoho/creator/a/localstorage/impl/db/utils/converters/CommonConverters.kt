package com.zoho.creator.a.localstorage.impl.db.utils.converters

import androidx.room.TypeConverter
import com.zoho.creator.framework.model.ZCEnvironment
import java.util.Date

/**
 * Room converters of the local store: a date is kept as its time in milliseconds and an environment
 * as its name. A null value is kept as NULL both ways.
 */
class CommonConverters {

    @TypeConverter
    fun fromTimestamp(value: Long?): Date? {
        return value?.let { Date(it) }
    }

    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? {
        return date?.time
    }

    @TypeConverter
    fun zcEnvironmentToString(environment: ZCEnvironment?): String? {
        return environment?.name
    }

    @TypeConverter
    fun stringToZCEnvironment(value: String?): ZCEnvironment? {
        return value?.let { ZCEnvironment.getEnvironment(it) }
    }
}
