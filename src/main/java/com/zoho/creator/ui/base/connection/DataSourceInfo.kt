package com.zoho.creator.ui.base.connection

/**
 * One data source with its sync and configuration state, as the data source API returns it (its
 * "datasource" object read with fields=sync_config): [linkName] names it in the data source URLs;
 * its connection and module name the resource whose configuration fields it asks for.
 */
class DataSourceInfo(
    @JvmField val linkName: String,
    @JvmField val displayName: String
) {

    /** The data source's "state" code 0..6, in this order. */
    enum class Availability {
        READY_TO_USE, CONFIGURATION_REQUIRED, FIELD_PROPERTY_UPDATE_REQUIRED,
        DATASOURCE_PROPERTY_UPDATE_REQUIRED, SYNCING, COMPLETE_SYNC, SYNC_FAILED
    }

    /** The last sync's "result" code 0..2, in this order. */
    enum class SyncResult { ONGOING, SUCCESS, FAILURE }

    /** One configured parameter of the data source and the value shown for it. */
    class ConfigParam(
        @JvmField val identifierValue: String,
        @JvmField val displayName: String,
        @JvmField val linkName: String,
        @JvmField val displayValue: String
    )

    class SyncDetails(
        @JvmField val result: SyncResult,
        @JvmField val inProgress: Boolean,
        @JvmField val syncedUser: String,
        @JvmField val syncedTime: String
    )

    @JvmField var connectionLinkName: String = ""
    @JvmField var moduleLinkName: String = ""
    @JvmField var moduleApiLinkName: String = ""
    /** The raw "state" code (an unknown code stays here while [state] reads READY_TO_USE). */
    @JvmField var stateCode: Int = 0

    @JvmField var hasConfigParams: Boolean = false
    @JvmField var showSync: Boolean = false
    @JvmField var isEnabled: Boolean = false
    @JvmField var syncErrorMessage: String = ""
    @JvmField var configErrorMessage: String = ""
    @JvmField var state: Availability = Availability.READY_TO_USE
    @JvmField var configParams: List<ConfigParam> = ArrayList()
    @JvmField var syncDetails: SyncDetails? = null
}
