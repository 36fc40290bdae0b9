/*
 * Holds RFID notification state and keeps itself in HtmlRenderer's pendingRequests list from
 * construction until onCleared. syncRfidNotifications fetches notifications from the server, reads
 * the ids saved in the notification_rfid_list table, empties that table and disables every fetched
 * notification whose id was saved. getNotificationData returns the latest parsed response from
 * notificationsLiveData, falling back to the last one it cached.
 */
package unnamed

import android.app.Application
import android.database.Cursor
import android.database.SQLException
import androidx.sqlite.db.SupportSQLiteDatabase
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.viewmodel.BaseViewModel

class NotificationRfidViewModel(application: Application) : BaseViewModel(application), RfidNotificationListener {
    private val notificationsLiveData: ResultChannel = ResultChannel()
    private val syncLiveData: ResultChannel = ResultChannel()
    private val eventLiveData: ResultChannel = ResultChannel()
    private var events: AbstractMarker? = null
    private var pendingNotifications: ItemSelection? = null
    private var notificationData: ItemSelection? = null

    init {
        HtmlRenderer.instance.dataLoadViewModel.pendingRequests.add(this)
    }

    fun loadNotifications(properties: AsyncProperties) {
        hli.S(e4h.a(this), null, null, AsyncPropertiesLoader(this, properties, null), 3)
    }

    suspend fun syncRfidNotifications(
        rfidKey: String?,
        events: AbstractMarker?
    ): ItemSelection {
        var shortName: String? = null
        var sortKey: String? = null
        // The user's shortName and sortKey are sent only when the flag is true; otherwise both go
        // to the API as null.
        if (CreatorApiClient.isFlagTrue()) {
            val user: CreatorUser = CreatorApiClient.getUserOrThrow()
            shortName = user.shortName
            sortKey = user.sortKey
        }
        val notifications: ItemSelection =
            CreatorApiClient.apiClientHolder.notificationApi().fetchRfidNotifications(
                shortName,
                sortKey,
                rfidKey,
                events
            ) as ItemSelection
        var previousNotifications: ArrayList<String>? = null
        val db: SupportSQLiteDatabase = CreatorApiClient.appStore.dbManager.openDatabase()
        var cursor: Cursor? = null
        try {
            // Each row contributes its first column as a saved notification id.
            cursor = db.query("SELECT * FROM notification_rfid_list")
            previousNotifications = ArrayList()
            cursor.moveToFirst()
            while (!cursor.isAfterLast()) {
                previousNotifications.add(cursor.getString(0))
                cursor.moveToNext()
            }
            cursor.close()
        } catch (e: SQLException) {
            e.printStackTrace()
        } finally {
            OfflineDbHelper.closeQuietly(cursor)
        }
        // If the query threw before the list was created, this throws NullPointerException.
        previousNotifications!!
        val exDb: SupportSQLiteDatabase = CreatorApiClient.appStore.dbManager.openDatabase()
        try {
            // A null where clause deletes every row, so saved ids are applied to one sync only.
            exDb.delete(
                "notification_rfid_list", null, null
            )
        } catch (e: SQLException) {
            e.printStackTrace()
        }
        // Example: saved ids ["n2"] and fetched n1, n2, n3 leave only n2 disabled; break disables
        // just the first match per saved id.
        for (i in previousNotifications.indices) {
            for (notification in notifications.items) {
                if (notification.notificationId == previousNotifications[i]) {
                    notification.enabled = false
                    break
                }
            }
        }
        return notifications
    }

    fun getNotificationData(): ItemSelection? {
        // Without a parsed response the previously cached value is returned, which may be null.
        val parsedResponse: Any? = notificationsLiveData.value?.parsedResponse
        if (parsedResponse != null) {
            notificationData = parsedResponse as ItemSelection
        }
        return notificationData
    }

    protected override fun onCleared() {
        super.onCleared()
        HtmlRenderer.instance.dataLoadViewModel.pendingRequests.remove(this)
    }
}
