package com.zoho.creator.ui.base.staterestoration

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.zoho.creator.ui.base.staterestoration.utils.StateRestorationUtil

/**
 * Restoration handler of one activity: on restore it hands the persisted extras back to the
 * activity, and on save it persists the launching extras plus what the activity writes, under the
 * activity's unique id (kept across recreation in the "UNIQUE_ID" extra / saved state).
 */
class ActivityStateRestorationSupportHandler(val activity: StateRestorationSupportActivity) : StateRestorationSupportHandler() {

    var isRestorePending = false

    fun initiateRestore() {
        val intent = activity.intent ?: return
        if (uniqueId == null) {
            uniqueId = intent.getStringExtra("UNIQUE_ID")
        }
        if (!activity.isStateRestorationSupported()) {
            return
        }
        if (intent.getBooleanExtra(SessionManagement.INTENT.KEY_IS_RESTORING_SESSION, false)) {
            // Restored once; a later recreation of this activity is not a session restore.
            intent.removeExtra(SessionManagement.INTENT.KEY_IS_RESTORING_SESSION)
            isRestorePending = false
            activity.restoreState(intent.extras)
        }
    }

    /** The fragment the activity holds under the given tag (restored with it); null when none. */
    fun getSavedFragment(tag: String): Fragment? = activity.supportFragmentManager.findFragmentByTag(tag)

    /**
     * Saves [fragment] into [outState] under [key] through the activity's fragment manager, so the
     * same fragment instance can be handed back when the activity is recreated.
     */
    fun saveFragmentToBundleForStateRestoration(key: String, fragment: Fragment, outState: Bundle) {
        activity.supportFragmentManager.putFragment(outState, key, fragment)
    }

    override fun persistState() {
        val uniqueId = uniqueId ?: return
        if (!activity.isStateRestorationSupported()) {
            return
        }
        val bundle = Bundle()
        activity.intent?.extras?.let { bundle.putAll(it) }
        activity.writeState(bundle)
        SessionManagement.persistence.insertIntent(StateRestorationUtil.bundleToString(bundle), uniqueId)
    }
}
