package com.zoho.creator.ui.base.session.interfaces

/**
 * A module that keeps object sessions of its own: told when the saved sessions are read back at
 * start-up, and asked to drop what it holds when all sessions are cleared.
 */
interface ObjectSessionPersistenceCallback {
    fun onSessionsRestored(sessions: List<*>)

    fun clear()
}
