package com.zoho.apptics.core

import android.content.Context
import com.zoho.apptics.core.di.AppticsCoreGraph

/**
 * The app's Apptics settings (server base URL, ids and keys). The Apptics build plugin generates
 * this class from the project's config file; here the values are the string resources
 * apptics_* of the app (res/values/strings_apptics.xml), so they can point at any server.
 * Created by reflection (no-arg constructor) from Utils.
 */
class AppticsResourceProcessor : AppticsDataProcessor {

    private fun value(name: String): String {
        val context: Context = AppticsCoreGraph.appContext
        val id = context.resources.getIdentifier(name, "string", context.packageName)
        return if (id == 0) "" else context.getString(id)
    }

    override val appticsRsaKey: String get() = value("apptics_rsa_key")
    override val appticsAaid: String get() = value("apptics_aaid")
    override val appticsZak: String get() = value("apptics_zak")
    override val appticsBgSync: String get() = value("apptics_bg_sync")
    override val appticsShowLogs: String get() = value("apptics_show_logs")
    override val appticsMapId: String get() = value("apptics_map_id")
    override val appticsMode: String get() = value("apptics_mode")
    override val appticsAnonymityType: String get() = value("apptics_anonymity_type")
    override val appticsApid: String get() = value("apptics_apid")
    override val appticsDefaultState: String get() = value("apptics_default_state")
    override val appticsPlatformId: String get() = value("apptics_platform_id")
    override val appticsFrameworkId: String get() = value("apptics_framework_id")
    override val appticsPortalId: String get() = value("apptics_portal_id")
    override val appticsAppId: String get() = value("apptics_app_id")
    override val appticsAppVersionId: String get() = value("apptics_app_version_id")
    override val appticsAppReleaseVersionId: String get() = value("apptics_app_release_version_id")
    override val appticsBaseUrl: String get() = value("apptics_base_url")
    override val appticsProjectId: String get() = value("apptics_project_id")
}
