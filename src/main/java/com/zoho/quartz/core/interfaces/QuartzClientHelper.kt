package com.zoho.quartz.core.interfaces

import androidx.appcompat.app.AppCompatActivity
import com.zoho.quartz.core.model.UserInfo

/**
 * Services the host app gives Quartz: the signed-in user, the data-centre form of Quartz's
 * server URL, and runtime permission requests.
 */
interface QuartzClientHelper {

    /** The signed-in user, or null when there is none. */
    val userInfo: UserInfo?

    /** The given URL moved to the user's data centre. */
    fun transformUrl(url: String): String

    /** Asks for the permissions; the result goes to the listener. */
    fun requestPermissions(activity: AppCompatActivity, permissions: Array<String>, listener: PermissionResultListener)
}
