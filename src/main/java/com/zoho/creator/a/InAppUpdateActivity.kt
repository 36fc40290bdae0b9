/*
 * Runs an in-app update check through AppticsInAppUpdates and shows its version alert.
 * checkForAppUpdate queries on the IO dispatcher inside lifecycleScope, then either shows the
 * alert at once if the helper allows it, or keeps the result until showPendingAppUpdateAlert is
 * called. Completion arrives through one companion-level listener that forwards to each registered
 * activity listener, so every show request re-registers myListener and onDestroy removes it. Once
 * completion sets isAppUpdateAlertCreated, later show requests return early; the flag is saved in
 * the instance state so a recreated activity runs the show path again.
 */
package com.zoho.creator.a

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.zoho.apptics.appupdates.AppticsAppUpdateAlertData
import com.zoho.apptics.appupdates.AppticsInAppUpdates
import com.zoho.creator.ui.base.ZCBaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class InAppUpdateActivity : ZCBaseActivity() {

    /**
     * Set only by myListener when Apptics reports completion, and guards against showing the alert
     * twice in one instance.
     */
    private var isAppUpdateAlertCreated = false
    private var pendingAlertData: AppticsAppUpdateAlertData? = null
    private val appUpdateDataKey = "respObject"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // A fresh instance starts with the flag false, so this re-request passes the guard in
            // checkAndShowAppUpdateAlertInternal.
            if (savedInstanceState.getBoolean("isAppUpdateAlertCreated", false)) {
                checkAndShowAppUpdateAlertInternal(savedInstanceState)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("isAppUpdateAlertCreated", isAppUpdateAlertCreated)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        AppticsInAppUpdates.doOnActivityResult(requestCode, resultCode)
    }

    private fun checkAndShowAppUpdateAlertInternal(savedInstanceState: Bundle?) {
        if(isAppUpdateAlertCreated){
            return
        }
        // Removing before adding keeps at most one entry of myListener in the shared list, since
        // ArrayList.add accepts duplicates.
        staticListener.unRegisterListener(myListener)
        staticListener.registerListener(myListener)
        AppticsInAppUpdates.checkAndShowVersionAlert(this, staticListener)
    }

    private fun checkForAppUpdateAsync(alertShowHelper: InAppUpdateAlertShowHelper) {
        lifecycleScope.launch {
            var result = withContext(Dispatchers.IO) {
                AppticsInAppUpdates.checkForUpdate()
            }
            // A null result is ignored, and no alert is shown or held.
            if (result != null) {
                if(alertShowHelper.canShowAppUpdateAlert()){
                    checkAndShowAppUpdateAlertInternal(null)
                }else {
                    // Held for showPendingAppUpdateAlert; a later result replaces an earlier one.
                    pendingAlertData = result
                }
            }
        }
    }

    private val myListener = object : AppticsInAppUpdates.OnCompleteListener {
        override fun onComplete() {
            isAppUpdateAlertCreated = true
        }
    }

    fun checkAndShowAppUpdateAlert(){
        checkAndShowAppUpdateAlertInternal(null)
    }

    fun checkForAppUpdate(alertShowHelper: InAppUpdateAlertShowHelper) {
        checkForAppUpdateAsync(alertShowHelper)
    }

    fun showPendingAppUpdateAlert(){
        pendingAlertData?.let {
            val bundle = Bundle()
            bundle.putParcelable(appUpdateDataKey, it)
            checkAndShowAppUpdateAlertInternal(bundle)
            // Cleared so repeated calls do nothing until another result is held.
            pendingAlertData = null
        }
    }

    override fun onDestroy() {
        staticListener.unRegisterListener(myListener)
        super.onDestroy()
    }

    companion object {
        /**
         * Lives in the companion, so it outlasts any single activity instance and is shared by all
         * of them.
         */
        private val staticListener = ExtendedOnCompleteListener()

        class ExtendedOnCompleteListener : AppticsInAppUpdates.OnCompleteListener {

            private val registeredListeners = ArrayList<AppticsInAppUpdates.OnCompleteListener>()

            fun registerListener(listener: AppticsInAppUpdates.OnCompleteListener) {
                registeredListeners.add(listener)
            }

            fun unRegisterListener(listener: AppticsInAppUpdates.OnCompleteListener) {
                registeredListeners.remove(listener)
            }

            override fun onComplete() {
                for (eachListener in registeredListeners) {
                    eachListener.onComplete()
                }
            }

        }
    }

}
