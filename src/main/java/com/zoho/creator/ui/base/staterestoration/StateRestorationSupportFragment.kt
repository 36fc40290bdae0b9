package com.zoho.creator.ui.base.staterestoration

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withCreated
import com.zoho.creator.ui.base.staterestoration.interfaces.StateRestorationFragmentSupportHelper
import com.zoho.creator.ui.base.staterestoration.interfaces.StateRestorationModuleHelper
import com.zoho.creator.ui.base.staterestoration.utils.StateRestorationUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Base class for fragments that need to support state restoration.
 *
 * When a restore is pending, [onCreate] reads the persisted bundle for the handler's
 * unique id and passes it to [restoreState] once the fragment is created.
 *
 * @see [StateRestorationFragmentSupportHelper]
 */
abstract class StateRestorationSupportFragment : Fragment(), StateRestorationFragmentSupportHelper {
    private val handlerLazy = lazy { FragmentStateRestorationHandler(this) }

    override fun getModuleHelper(): StateRestorationModuleHelper? {
        return null
    }

    // This class doesn't use abstract methods of parent and
    // doesn't require its subclasses to override to provide an implementation.
    // So the following methods are overridden with default implementation.
    override fun restoreState(bundle: Bundle?) {
        // do nothing
    }

    override fun writeState(bundle: Bundle) {
        // do nothing
    }

    /**
     * State restoration is disabled for fragments by default; override this to return true
     * to enable it.
     */
    override fun isStateRestorationEnabled(): Boolean = false

    /**
     * Final so the handler cannot be swapped; isRestorePending and uniqueId live on this one
     * instance.
     */
    final override fun getHandler(): FragmentStateRestorationHandler = handlerLazy.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val handler = getHandler()
        if (handler.isRestorePending) {
            // Load the persisted bundle off the main thread and restore it once the fragment is created
            lifecycleScope.launch {
                // A null uniqueId or an unreadable stored string yields a null bundle, and
                // restoreState is still called with null.
                val bundleToRestore = withContext(Dispatchers.IO) {
                    handler.uniqueId?.let { uniqueId ->
                        val bundleToRestore = SessionManagement.persistence.getFragmentBundle(uniqueId)
                            .let {
                                StateRestorationUtil.stringToBundle(it)
                            }
                        if (bundleToRestore != null) {
                            // The loaded bundle is kept in the save helper so it is not lost if
                            // state is saved again before it is consumed.
                            handler.stateSaveHelper.store(bundleToRestore)
                        }
                        bundleToRestore
                    }
                }

                // Waits until the fragment is at least CREATED, so restoreState runs on the main
                // thread after creation; the pending flag clears only then.
                withCreated {
                    handler.supportHelper.restoreState(bundleToRestore)
                    handler.isRestorePending = false
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val handler = getHandler()
        outState.putString("UNIQUE_ID", handler.uniqueId)
        handler.persistState()
    }
}
