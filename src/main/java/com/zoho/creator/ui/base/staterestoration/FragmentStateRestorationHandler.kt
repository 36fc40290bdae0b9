/*
 * Wraps a fragment that must implement StateRestorationFragmentSupportHelper, so creating the
 * handler for any other fragment throws ClassCastException. persistState has the fragment write
 * its state into a Bundle, turns it into a string and stores it under uniqueId.
 */
package com.zoho.creator.ui.base.staterestoration

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.zoho.creator.ui.base.staterestoration.helper.FragmentStateSaveHelper
import com.zoho.creator.ui.base.staterestoration.interfaces.StateRestorationFragmentSupportHelper
import com.zoho.creator.ui.base.staterestoration.utils.StateRestorationUtil

class FragmentStateRestorationHandler(val fragment: Fragment) : StateRestorationSupportHandler() {

    /**
     * StateRestorationSupportFragment checks this in onCreate and clears it once restoreState has
     * run.
     */
    var isRestorePending = false

    /**
     * Interface to be implemented by the [Fragment] that needs to support state restoration.
     */
    val supportHelper = fragment as StateRestorationFragmentSupportHelper

    /**
     * Registration happens only on first access, so each handler registers its lifecycle listener
     * once.
     */
    val stateSaveHelper: FragmentStateSaveHelper by lazy {
        FragmentStateSaveHelper(this).apply {
            registerStateSaveLifeCycleListener()
        }
    }

    override fun persistState() {
        // Without an id there is no key to store under, so nothing is written.
        val uniqueId = uniqueId ?: return
        val bundle = Bundle()
        supportHelper.writeState(bundle)
        SessionManagement.persistence.insertIntent(StateRestorationUtil.bundleToString(bundle), uniqueId)
    }

}
