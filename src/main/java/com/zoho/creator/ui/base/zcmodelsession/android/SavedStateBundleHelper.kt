package com.zoho.creator.ui.base.zcmodelsession.android

import androidx.lifecycle.SavedStateHandle
import com.zoho.creator.ui.base.zcmodelsession.android.interfaces.BundleHelper

/** A view model's saved state (which holds the screen's intent extras or arguments) read as a BundleHelper. */
class SavedStateBundleHelper(val savedStateHandle: SavedStateHandle) : BundleHelper {
    override fun getString(key: String): String? = savedStateHandle.get<String>(key)
}
