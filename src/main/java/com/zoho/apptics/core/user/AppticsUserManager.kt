package com.zoho.apptics.core.user

import java.util.concurrent.atomic.AtomicInteger

/**
 * Contract for storing, selecting and syncing users; most members suspend, so callers need a
 * coroutine and implementations may do database or network work.
 */
interface AppticsUserManager {
  /**
   * An atomic holder for the local/db row id of the currently selected user
   */
  val currentUserRowId: AtomicInteger

  /**
   * Initialise user manager
   */
  fun init()

  /**
   * Set a listener to observe user changes
   *
   * @param listener instance of listener which observes change in user info.
   */
  fun setUserChangeListener(listener: AppticsUserChangeListener)


  /**
   *
   * Adds a new user to the database. If the user already exists, marks user as selected.
   *
   * @param userId unique id of user
   * @param appVersionId version id of user who uses the app.
   */
  suspend fun addUser(userId: String, orgId: String? = null)

  /**
   * Fetch an user with unique user id and app version id from local database
   *
   * @param userId unique id of user
   * @param appVersionId version id of user who uses the app.
   */
  suspend fun getUserWithId(id: String, orgId: String?): AppticsUserInfo?

  /**
   * Fetch an user with unique apptics user id from the database
   *
   * @param appticsUserId unique apptics user id generated from apptics servers
   */
  suspend fun getUserWithAppticsId(appticsId: String): AppticsUserInfo?

  /**
   * Removes an user from the local database
   *
   * @param userId unique id of user
   * @param appVersionId version id of user who uses the app.
   */
  suspend fun removeUser(userId: String, orgId: String?)

  /**
   * Fetch an user with unique local row id from the database
   *
   * @param rowId local row id
   */
  suspend fun getUserWithRowId(rowId: Int): AppticsUserInfo?

  /**
   * Get a currently selected user if available
   */
  suspend fun getCurrentUser(): AppticsUserInfo?

  suspend fun getOrgTrackingStatus(): Boolean

  /**
   * Stores the org tracking flag against the given user; getOrgTrackingStatus reads it back for
   * the current user's org.
   */
  suspend fun addOrgTrackingStatus(customerTracked: Boolean, appticsUserInfo: AppticsUserInfo?)

  /**
   * Sends an request to server to sync users data with server
   *
   * @param retryCount number of times, the request had to be retried
   * @param track flag which returns whether the analytics is enabled or disabled for the user.
   */
  suspend fun syncUserWithRetry(userRowId: Int, notifyUserChange: Boolean = false): com.zoho.apptics.core.network.AppticsResponse

  /**
   * Marks a particular user's data as already sent to older Apptics SDK.
   *
   * @param userId unique id of the user
   */
  suspend fun markUserIdAsObtainedFromOldSDK(appticsUserId: String)
}
