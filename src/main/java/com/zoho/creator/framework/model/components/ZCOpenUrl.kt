package com.zoho.creator.framework.model.components

/** A URL a workflow asks to open, with the window to open it in and, for iframes, the frame's name. */
open class ZCOpenUrl @JvmOverloads constructor(
    var openUrlValue: String,
    var openUrlWindowType: WindowType,
    /** The frame's name for an iframe target; empty when none is given. */
    var openUrlWindowName: String = ""
) {

    enum class WindowType {
        SAME_WINDOW,
        NEW_WINDOW,
        POPUP_WINDOW,
        PARENT_WINDOW,
        IFRAME
    }

    override fun toString(): String = openUrlValue
}
