/*
 * Page element built with type code 15 that holds viewer inputs and a custom height.
 */
package com.zoho.creator.zml.android.model

class Viewer : PageElement(15) {
    companion object
    var viewerType = 0
    var directInput : ARDirectInput?= null
    var markerInputs : List<*>?= null
    var customHeight = -1
}
