package com.zoho.creator.ui.base.ar.model

/** Whether this device can show AR scenes, as ARCore answers for it. */
enum class ARAvailablity {
    SUPPORTED,
    NOT_SUPPORTED,
    /** ARCore has not answered yet. */
    UNKNOWN;

    companion object {
        /** From an ARSupportStatus value of ARUtil: 1 supported, 2 unsupported, anything else not known yet. */
        @JvmStatic
        fun fromStatus(status: Int): ARAvailablity = when (status) {
            1 -> SUPPORTED
            2 -> NOT_SUPPORTED
            else -> UNKNOWN
        }
    }
}
