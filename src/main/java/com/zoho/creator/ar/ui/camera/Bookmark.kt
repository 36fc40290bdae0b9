/*
 * Pairs a newly constructed Orbit with an integer mode that starts at zero.
 */
package com.zoho.creator.ar.ui.camera

class Bookmark {
    companion object

    val orbit = Orbit()
    var mode: Int = 0
}
