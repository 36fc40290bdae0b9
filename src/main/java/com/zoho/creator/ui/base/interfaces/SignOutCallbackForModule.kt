package com.zoho.creator.ui.base.interfaces

import android.content.Context
import com.zoho.creator.framework.user.ZOHOUser

/**
 * A module's sign-out hooks, called by ZCBaseUtilKt.signOutSync for every registered module:
 * first handleAppSignOut (per-user state), then afterAllModulesCleared once the shared state is gone.
 */
interface SignOutCallbackForModule {
    fun handleAppSignOut(context: Context, user: ZOHOUser?)

    fun afterAllModulesCleared(context: Context)
}
