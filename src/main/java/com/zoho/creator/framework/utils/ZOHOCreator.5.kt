package com.zoho.creator.framework.utils

import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.view.WindowManager
import com.zoho.creator.framework.dagger.AppComponent
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.ZCWorkSpace
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.notification.NotificationFilter
import com.zoho.creator.framework.model.notification.ZCNotification
import com.zoho.creator.framework.model.notification.ZCNotificationCategory
import com.zoho.creator.framework.model.notification.detail.ApprovalNotification
import com.zoho.creator.framework.model.notification.detail.base.AbstractApplicationNotification
import com.zoho.creator.framework.model.notification.detail.base.AbstractComponentNotification
import com.zoho.creator.framework.model.notification.detail.base.AbstractReportNotification
import com.zoho.creator.framework.model.notification.detail.model.ZCAbstractNotificationDetail
import com.zoho.creator.framework.network.NetworkUtil
import com.zoho.creator.framework.repository.NotificationPreferenceRepository
import java.util.HashMap
import kotlinx.coroutines.runBlocking

object ZOHOCreator {

    internal var isDeviceTypeSet: Boolean = false

    internal var deviceType: Int = 0

    /**
     * Must be assigned before any repository call; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var daggerAppComponent: AppComponent

    // Enables or disables push notifications for the first report in the list; the result maps its link name to the success flag
    private suspend fun enablePushNotificationForReportV2(
        zcApplication: ZCApplication,
        components: List<ZCComponent>,
        action: String
    ): HashMap<String, Boolean> {

        // Only the first component is used, so the list must not be empty; an empty list throws
        // IndexOutOfBoundsException before any request is made.
        val urlPair = ZCURLNew.getEnableDisablePushNotificationForReportURLV2(
            zcApplication,
            components[0].componentLinkName
        )

        val resultMap = HashMap<String, Boolean>()

        // The action string must be exactly "enable" or "disable"; the two use the same URL and
        // differ only in HTTP method (POST versus DELETE) and in the response parser.
        val isSuccess = if (action == "enable") {

            val response = NetworkUtil.postURLUsingPostMethod(urlPair, "") as String
            JSONParserNew.parsePushNotificationEnableResponseForReport(response)

        } else if (action == "disable") {

            val response = NetworkUtil.postURLUsingDeleteMethod(urlPair, "") as String
            JSONParserNew.parsePushNotificationDisableResponseForReport(response)

        } else {

            // Any other action fails here with error code 2, before any network call, so no
            // partial result map is ever returned.
            throw ZCException(getResourceString().getString("an_error_has_occured"), 2)
        }

        // The returned map always holds exactly one entry, keyed by the first component's link
        // name.
        resultMap[components[0].componentLinkName] = isSuccess

        return resultMap
    }

    fun getNotificationPreferenceRepository(): NotificationPreferenceRepository {
        return daggerAppComponent.getNotificationPreferenceRepository()
    }

    suspend fun getNotificationCount(fetchFromCache: Boolean): Any? {


        // Code-signed apps scope the request to the application from the app config; otherwise
        // null is passed, so the request is not limited to one application.
        val zcApplication: ZCApplication? = if (isCodeSignedApp()) {
            requireZCApplicationFromAppConfig()
        } else {
            null
        }

        return daggerAppComponent.notificationRepository.getNotificationCount(zcApplication)
    }

    suspend fun updateNotificationCount(): Any? {


        val zcApplication: ZCApplication? = if (isCodeSignedApp()) {
            requireZCApplicationFromAppConfig()
        } else {
            null
        }

        return daggerAppComponent.notificationRepository.updateNotificationCount(zcApplication)
    }

    suspend fun getNotificationListNew(filterId: String?, notificationFilter: NotificationFilter): Any? {
        var workSpaceId: String? = null
        var applicationId: String? = null
        // Workspace and application ids stay null unless the app is code-signed.
        if (isCodeSignedApp()) {
            val zcApplication = requireZCApplicationFromAppConfig()
            workSpaceId = zcApplication.workspaceId
            applicationId = zcApplication.applicationID
        }

        return daggerAppComponent.notificationRepository.getNotificationList(
            workSpaceId,
            applicationId,
            filterId,
            notificationFilter
        )
    }

    suspend fun getNotificationDetails(
        id: String,
        category: ZCNotificationCategory
    ): ZCAbstractNotificationDetail {

        val zcApplication: ZCApplication? = if (isCodeSignedApp()) {
            requireZCApplicationFromAppConfig()
        } else {
            null
        }

        return daggerAppComponent.notificationRepository.getNotificationDetails(
            zcApplication,
            id,
            category
        ).also {

            // The detail is enriched with component info before it is returned, so callers receive
            // it already populated.
            setAppInfoIfRequired(it)
        }
    }

    suspend fun getNotificationAppListFilter(): Any? {

        return daggerAppComponent.notificationRepository.getNotificationFilters()
    }


    suspend fun markAllNotificationAsRead(): Any? {

        val zcApplication: ZCApplication? = if (isCodeSignedApp()) {
            requireZCApplicationFromAppConfig()
        } else {
            null
        }

        return daggerAppComponent.notificationRepository.markAllNotificationAsRead(zcApplication)
    }

    suspend fun markReadOrUnReadNotification(zcNotification: ZCNotification): Boolean {

        // Captured before the network call so the local toggle below flips the state that was
        // sent, not one changed meanwhile.
        val isRead = zcNotification.isRead

        val zcApplication: ZCApplication? = if (isCodeSignedApp()) {
            requireZCApplicationFromAppConfig()
        } else {
            null
        }

        if (daggerAppComponent.notificationRepository.markNotificationReadOrUnRead(
                zcApplication,
                zcNotification
            )
        ) {

            // The local flag is flipped only after the server confirms; on a false result the
            // object is left unchanged.
            zcNotification.isRead = !isRead

            return true
        }

        return false
    }

    suspend fun clearNotification(zcNotification: ZCNotification): Any? {

        val zcApplication: ZCApplication? = if (isCodeSignedApp()) {
            requireZCApplicationFromAppConfig()
        } else {
            null
        }

        return daggerAppComponent.notificationRepository.markClearNotification(
            zcApplication,
            zcNotification
        )
    }


    private suspend fun setAppInfoIfRequired(zcAbstractNotificationDetail: ZCAbstractNotificationDetail) {


        (zcAbstractNotificationDetail as? AbstractApplicationNotification)?.let { abstractApplicationNotification ->


            val applicationObject = abstractApplicationNotification.applicationObject

            (zcAbstractNotificationDetail as? AbstractComponentNotification)?.let { abstractComponentNotification ->

                if (abstractComponentNotification.compLinkName != null) {

                    // A detail with a component link name gets its own component object filled in.
                    getComponentRepository().fetchAndSetComponentInfoToComponentIfRequired(
                        abstractComponentNotification.componentObject
                    )

                } else if (zcAbstractNotificationDetail is AbstractReportNotification) {

                    // Report notifications without a component link name resolve info for every
                    // preferred report by link name; a null list skips the lookup.
                    zcAbstractNotificationDetail.preferredReportList?.map {

                        it.linkName
                    }?.let {

                        getComponentRepository().getComponentInfoUsingLinkName(
                            applicationObject,
                            it
                        )

                    }

                }

            } ?: run {

                // Reached only when the detail is not a component notification; approvals look up
                // their form by link name.
                if (zcAbstractNotificationDetail is ApprovalNotification) {

                    getComponentRepository().getComponentInfoUsingLinkName(
                        zcAbstractNotificationDetail.applicationObject,
                        zcAbstractNotificationDetail.getFormLinkName(), false,
                    )

                }

            }

        }

    }

    @JvmStatic
    suspend fun getPushNotificationInstallIdForRegistration(): String? {
        return getPushNotificationInstallIdForRegistrationV2();
    }

    private suspend fun getPushNotificationInstallIdForRegistrationV2(): String? {

        val urlToGetInstallIdV2 = ZCURLNew.getPushNotificationInstallIdURLV2()

        var installIdResponse = NetworkUtil.postURLUsingPostMethod(
            urlToGetInstallIdV2,
            ""
        ) as String

        // A null parse result becomes an empty string, so callers receive "" rather than null when
        // no install id is parsed.
        return JSONParserNew.parseGetInstallIdResponseV2(installIdResponse) ?: ""
    }

    fun isTablet(context: Context): Boolean {
        // Once a device type has been set, it overrides screen measurement; only type 3 counts as
        // a tablet.
        if (isDeviceTypeSet) {
            return deviceType == 3
        }
        return isTabletInternal(context)
    }

    private fun isTabletInternal(context: Context): Boolean {
        val point = Point()
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        wm.defaultDisplay.getRealSize(point)
        //a shorter side of at least 590dp means it is a tablet
        if (minOf(point.x, point.y) / context.resources.displayMetrics.density >= 590)
            return true
        //otherwise a non-long screen with a large or xlarge size class is a tablet
        return if (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_LONG_MASK == Configuration.SCREENLAYOUT_LONG_NO) {
            val screenLayoutSize = context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
            screenLayoutSize == Configuration.SCREENLAYOUT_SIZE_XLARGE || screenLayoutSize == Configuration.SCREENLAYOUT_SIZE_LARGE
        } else
            false
    }

    @JvmStatic
    fun getApplicationListSync(fetchFromCache: Boolean): List<ZCApplication>? {

        // runBlocking blocks the calling thread until the list is loaded, so this should not be
        // called from the main thread.
        return runBlocking {

            // The cast assumes the suspend variant returns a list or null; any other result type
            // fails here with ClassCastException.
            @Suppress("UNCHECKED_CAST")
            getApplicationList(fetchFromCache) as List<ZCApplication>?
        }

    }

    @JvmStatic
    suspend fun getApplicationList(fetchFromCache: Boolean): Any? {

        // A null workspace is passed to the shared implementation.
        return getApplicationListRevamped(null, fetchFromCache)
    }

    @JvmStatic
    suspend fun getApplicationList(zcWorkSpace: ZCWorkSpace?, fetchFromCache: Boolean): Any? {

        return getApplicationListRevamped(zcWorkSpace, fetchFromCache)
    }

    suspend fun getZohoUserObjectRevamped(fetchFromCache: Boolean): Any? {

        // The repository receives the negation of fetchFromCache.
        return daggerAppComponent.getUserRepository().getZohoUser(fetchFromCache.not())
    }
}
