package com.zoho.creator.ui.base.staterestoration.helper

import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.zoho.creator.ui.base.staterestoration.FragmentStateRestorationHandler

/**
 * Keeps the last restored state of a fragment until the fragment is destroyed, so that a state
 * save that comes before the fragment has consumed it does not lose it.
 */
class FragmentStateSaveHelper(private val handler: FragmentStateRestorationHandler) {

    var storedBundle: Bundle? = null
        private set

    fun store(bundle: Bundle) {
        storedBundle = bundle
    }

    fun registerStateSaveLifeCycleListener() {
        handler.fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                storedBundle = null
            }
        })
    }
}
