package com.zoho.apptics.core

import androidx.room.RoomDatabase
import unnamed.AppticsDaoHolder
import unnamed.CrashStatsDao
import unnamed.DatabaseTransaction
import unnamed.ActionCallback2
import unnamed.AppUserInfoDao
import unnamed.EngagementStatsRepository
import unnamed.FeedbackEntityDao
import unnamed.HeatmapStatsDao
import unnamed.NonFatalStatsDao
import unnamed.PnStatsDao
import unnamed.ViewModelProvider

/**
 * Room database exposing one abstract accessor per DAO; Room generates the implementations, so
 * each getter must keep returning a type Room can build.
 */
abstract class AppticsDB : RoomDatabase(){

    abstract fun getAppDao(): DatabaseTransaction

    abstract fun getCoreDao(): AppticsDaoHolder

    abstract fun getEventDao(): CrashStatsDao

    abstract fun getSessionDao(): ViewModelProvider

    abstract fun getMetricDao(): EngagementStatsRepository

    abstract fun getSyncDao(): FeedbackEntityDao

    abstract fun getCrashDao(): HeatmapStatsDao

    abstract fun getNetworkDao(): ActionCallback2

    abstract fun getLogDao(): NonFatalStatsDao

    abstract fun getPrefDao(): PnStatsDao

    abstract fun getStateDao(): AppUserInfoDao

}
