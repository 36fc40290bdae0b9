package com.zoho.desk.platform.sdk

import android.content.Context
import android.os.Bundle

/**
 * A platform instance's screen opener: a screen by its rUid, in the host's container or, without
 * one, in a screen activity of its own.
 */
interface ZPScreenManager : ZPHeadlessManager {

    fun launchScreen(context: Context, screenId: String?, arguments: Bundle?)
}
