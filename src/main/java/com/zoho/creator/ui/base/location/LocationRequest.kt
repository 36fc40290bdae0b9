/*
 * Mutable request settings, with a 15-second timeout and mock locations disallowed by default.
 */
package com.zoho.creator.ui.base.location

class LocationRequest {
    var priority = 1
    var timeoutSeconds = 15
    var allowMockLocation = false
    var requireHighAccuracy = false
}
