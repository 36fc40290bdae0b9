package com.zoho.desk.platform.binder.core.util

/**
 * The state a screen shows over its content while it is not rendered.
 */
enum class ZPUIStateType {
    LOAD
}
