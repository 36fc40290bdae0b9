package com.zoho.creator.ui.form

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment

/**
 * Starts an activity for a result and hands that result to the callback given at launch.
 * Must be created before the fragment is started (registerForActivityResult).
 * launchForResult delivers every result; launchForData only a RESULT_OK one, as its data intent.
 */
class FormResultLauncher(fragment: Fragment) {

    private var pendingCallback: ((ActivityResult) -> Any?)? = null

    private val launcher: ActivityResultLauncher<Intent> =
        fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val callback = pendingCallback
            pendingCallback = null
            callback?.invoke(result)
        }

    fun launchForResult(intent: Intent, callback: (ActivityResult) -> Any?) {
        pendingCallback = callback
        launcher.launch(intent)
    }

    fun launchForData(intent: Intent, callback: (Intent?) -> Any?) {
        launchForResult(intent) { result ->
            if (result.resultCode == Activity.RESULT_OK) callback(result.data) else null
        }
    }
}
