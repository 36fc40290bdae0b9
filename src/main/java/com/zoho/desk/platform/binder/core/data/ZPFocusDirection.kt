package com.zoho.desk.platform.binder.core.data

/** The direction a screen handler moves the focus in (the four View.FOCUS_* directions). */
enum class ZPFocusDirection {
    FOCUS_UP,
    FOCUS_DOWN,
    FOCUS_LEFT,
    FOCUS_RIGHT
}
