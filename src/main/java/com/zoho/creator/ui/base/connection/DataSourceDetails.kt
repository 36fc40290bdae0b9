package com.zoho.creator.ui.base.connection

/**
 * One data source a connection feeds, as listed under the connection's details: its link name (as
 * in ZCConnection.dataSources) and the name shown for it.
 */
class DataSourceDetails(
    @JvmField val linkName: String,
    @JvmField val displayName: String
)
