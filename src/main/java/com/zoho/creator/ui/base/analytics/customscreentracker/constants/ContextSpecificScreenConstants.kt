package com.zoho.creator.ui.base.analytics.customscreentracker.constants

/**
 * The context part of a screen name: which screen of a component (or which non-component
 * screen) is shown. Each constant is written into the name as its constValue.
 */
interface ContextSpecificScreenConstants {
    val constValue: String

    object Form {
        enum class L1(override val constValue: String) : ContextSpecificScreenConstants {
            Form("F"),
        }
    }

    object Report {
        enum class L1(override val constValue: String) : ContextSpecificScreenConstants {
            REPORT("R"),
            PIVOT_CHART("PC"),
            CALENDER_MORE_EVENTS_LIST("CEL"),
        }
    }

    object Page {
        enum class L1(override val constValue: String) : ContextSpecificScreenConstants {
            PAGE("P"),
        }
    }

    enum class NC(override val constValue: String) : ContextSpecificScreenConstants {
        NOTIFICATION_LISTING("NL"),
    }
}
