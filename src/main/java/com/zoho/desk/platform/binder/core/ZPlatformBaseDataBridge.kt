package com.zoho.desk.platform.binder.core

import android.content.res.Configuration
import android.os.Bundle

/**
 * Common supertype of the screen data bridges (list, detail, map, bottom sheet, UI) and of the
 * action/utility bridges they mix in: the screen lifecycle calls every bridge gets. Each has an
 * empty default, so a bridge overrides only the ones it needs.
 */
interface ZPlatformBaseDataBridge : com.zoho.desk.platform.binder.core.util.ZPBaseBinder {

    /** The screen's configuration changed (rotation, night mode, ...). */
    fun onConfigurationChanged(configuration: Configuration) {}

    /** The screen came back to the front from the back stack. */
    fun resumeFromBackStack() {}

    /** The screen is saving its state; values put into the bundle come back on re-creation. */
    fun onSaveInstanceState(savedInstanceState: Bundle) {}
}
