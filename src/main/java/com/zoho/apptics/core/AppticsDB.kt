/*
 * Declares the app's Room database, which exposes one DAO for each stored kind of data: device,
 * user, engagement, crashes, non-fatals, ANRs, feedback, attachments, JWTs and push-notification
 * stats. Room provides the implementations of these abstract members.
 */
package com.zoho.apptics.core

import androidx.room.RoomDatabase
import com.zoho.apptics.core.device.DeviceDao
import com.zoho.apptics.core.engage.EngagementDao
import com.zoho.apptics.core.exceptions.ANRDao
import com.zoho.apptics.core.exceptions.CrashDao
import com.zoho.apptics.core.exceptions.NonFatalDao
import com.zoho.apptics.core.feedback.AttachmentDao
import com.zoho.apptics.core.feedback.FeedbackDao
import com.zoho.apptics.core.jwt.JwtDao
import com.zoho.apptics.core.user.UserDao
import com.zoho.apptics.pns.PNStatsDao

abstract class AppticsDB : RoomDatabase(){

    abstract val deviceDao: DeviceDao

    abstract val userDao: UserDao

    abstract val engagementDao: EngagementDao

    abstract val crashDao: CrashDao

    abstract val nonFatalDao: NonFatalDao

    abstract val feedbackDao: FeedbackDao

    abstract val attachmentDao: AttachmentDao

    abstract val jwtDao: JwtDao

    /**
     * The ANR and push-stats DAOs are exposed as getter functions, while the others are abstract
     * properties. Room accepts both forms.
     */
    abstract fun getANRDao(): ANRDao

    abstract fun getPNStatsDao(): PNStatsDao

}
