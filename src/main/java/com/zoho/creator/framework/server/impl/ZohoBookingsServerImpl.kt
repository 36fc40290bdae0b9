package com.zoho.creator.framework.server.impl

/** The bookings service's hosts, served by the same platform under the "bookings" name. */
class ZohoBookingsServerImpl : ZohoCreatorServerImpl() {

    override val serviceNames: List<String> = listOf("bookings")

    override val serviceNameForDownloadServer: String = "ZohoBookings"
}
