/*
 * Screen orientation as a numeric code: portrait 0, landscape 1.
 */
package com.zoho.apptics.core.device

enum class DeviceOrientations(val value: Int) {
    PORTRAIT(0),
    LANDSCAPE(1)
}
