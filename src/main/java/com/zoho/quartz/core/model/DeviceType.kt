package com.zoho.quartz.core.model

/**
 * Kind of device, named by label in the User-Agent of Quartz requests.
 */
enum class DeviceType(val label: String) {
    PHONE("Phone"),
    TABLET("Tablet")
}
