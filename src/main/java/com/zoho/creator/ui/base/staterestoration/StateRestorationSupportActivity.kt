package com.zoho.creator.ui.base.staterestoration

import android.os.Build
import android.os.Bundle
import com.zoho.creator.ui.base.staterestoration.interfaces.StateRestorationIntentSupportHelper
import com.zoho.creator.ui.base.staterestoration.interfaces.StateRestorationModuleHelper
import com.zoho.creator.ui.base.staterestoration.utils.SessionManagementUtil
import unnamed.HostActivity

/**
 * Base class for activities that need to support state restoration.
 *
 * On creation the restore is started through [ActivityStateRestorationSupportHandler].
 * During [onSaveInstanceState] the unique id of the session is written to the bundle
 * and the state is persisted.
 *
 * @see [StateRestorationIntentSupportHelper]
 */


abstract class StateRestorationSupportActivity : HostActivity(), StateRestorationIntentSupportHelper {

    private val handlerLazy = lazy {
        ActivityStateRestorationSupportHandler(this)
    }

    /**
     * False unless the launching intent opted in with the support flag.
     */
    fun isStateRestorationSupported(): Boolean {
        return intent.getBooleanExtra(
            SessionManagement.INTENT.KEY_IS_SUPPORT_STATE_RESTORATION, false
        )
    }

    override fun getModuleHelper(): StateRestorationModuleHelper? {
        return null
    }

    // This class doesn't use abstract methods of parent and
    // doesn't require its subclasses to override to provide an implementation.
    // So the methods writeState and restoreState are overridden with default implementation.
    override fun writeState(bundle: Bundle) {
        // do nothing
    }

    override fun restoreState(bundle: Bundle?) {
        // do nothing
    }

    /**
     * Final so every subclass shares the one lazily created handler.
     */
    final override fun getHandler(): ActivityStateRestorationSupportHandler = handlerLazy.value

    override fun onCreate(savedInstanceState: Bundle?) {
        // Below Android Q the session is attached before super.onCreate, so it is in place before
        // the base activity runs its creation.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            SessionManagementUtil.attachSession(this, SessionManagementUtil.resolveSession(this, savedInstanceState))
        }
        super.onCreate(savedInstanceState)
        val handler = getHandler()
        handler.initiateRestore()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val handler = getHandler()
        // The unique id is written to the bundle so the same session can be found after the
        // activity is recreated.
        outState.putString("UNIQUE_ID", handler.uniqueId)
        handler.persistState()
    }

    companion object {
        private const val INITIAL_STATE = 0
    }
}
