package com.zoho.apptics.common

import com.zoho.apptics.core.di.AppticsCoreGraph
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

object AppticsUser {

    /**
     * Used to add user identifiers to the application.
     *
     * @param userId User identifier
     */
    fun setUser(userId: String) {
        // Returns at once; the user is added later on an IO thread, and a failure there is not
        // reported to the caller.
        CoroutineScope(Dispatchers.IO).launch {
            AppticsCoreGraph.appticsUserManager.addUser(userId)
        }
    }

    /**
     * Used to remove user identifier from the application.
     * @param userId User identifier
     * @param orgId Organization identifier, if any
     */
    fun removeUser(userId: String, orgId: String?) {
        CoroutineScope(Dispatchers.IO).launch {
            AppticsCoreGraph.appticsUserManager.removeUser(userId, orgId)
        }
    }

    /**
     * Used to remove current user from the application.
     */
    fun removeCurrentUser() {
        CoroutineScope(Dispatchers.IO).launch {
            // This runs on its own IO coroutine, so a user set or removed just before may not be
            // visible yet.
            val userInfo = AppticsCoreGraph.appticsUserManager.getCurrentUser()
            userInfo?.also {
                // removeUser starts another coroutine, so the removal finishes after this block
                // returns.
                removeUser(it.userId, it.orgId)
            }
        }
    }

    /**
     * Used to get user identifier that has been added to the application using the method [AppticsUser.setUser].
     * @return User identifier, if user has been added to application, otherwise null.
     */
    fun getCurrentUser(): String? = runBlocking {
        AppticsCoreGraph.appticsUserManager.getCurrentUser()?.userId
    }

    /**
     * The second value is null when the current user has no organization identifier.
     */
    val currentUserWithOrgId: Pair<String, String?>? get() = runBlocking {
        AppticsCoreGraph.appticsUserManager.getCurrentUser()?.let {
            Pair(it.userId, it.orgId)
        }
    }
}
