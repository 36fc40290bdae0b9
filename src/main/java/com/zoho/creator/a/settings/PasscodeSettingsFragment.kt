/*
 * Shows the app-lock settings screen with two rows. One row starts CustomPinActivity to set up or
 * remove the PIN. The other row appears only when a PIN is set and the device can use biometrics,
 * and starts the same activity to turn fingerprint unlock on or off. Each click picks a request
 * code from the current lock state, and onActivityResult maps that code back to the switches, the
 * row visibility and, for fingerprint, the LockManager app-lock flag. The switches only mirror
 * stored state: onViewCreated reads it from AppLockUtil and LockManager, and every result
 * refreshes them.
 */
package com.zoho.creator.a.settings

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.SwitchCompat
import androidx.biometric.BiometricManager
import com.github.orangegangsters.lollipin.lib.managers.LockManager
import com.zoho.creator.app.CustomPinActivity
import com.zoho.creator.a.R
import com.zoho.creator.a.utils.AppLockUtil
import com.zoho.creator.a.zcmodelsession.DashboardContainerFragment
import com.zoho.creator.ui.base.ZCBaseUtil

// Request codes: 11/12 set up or remove the PIN, 13/14 turn fingerprint unlock on or off
class PasscodeSettingsFragment : DashboardContainerFragment() {

    private lateinit var enablePinlock: SwitchCompat
    private lateinit var enableFingerprint: SwitchCompat
    private lateinit var enablePinButtonView: RelativeLayout
    private lateinit var enableFingerprintButtonView: RelativeLayout
    /**
     * Set in onViewCreated from BiometricManager, and read again in onActivityResult when a PIN is
     * first created, so it must be set before any result arrives.
     */
    private var deviceSupportsBiometrics = false
    /**
     * Read from the host activity's FROM_COMPONENTS extra in onCreate; when true, onViewCreated
     * tints both switches with the theme color and gives both rows ripple backgrounds.
     */
    private var isFromComponents: Boolean = false


    companion object;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isFromComponents = requireActivity().intent.getBooleanExtra("FROM_COMPONENTS", false)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?{
        return inflater.inflate(R.layout.activity_pin_code_settings, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity()

        enablePinlock = view.findViewById(R.id.enable_applock_toggle_button)
        enableFingerprint = view.findViewById(R.id.enable_fingerprint_toggle_button)
        enablePinButtonView = view.findViewById(R.id.enable_pin_layout)
        enableFingerprintButtonView = view.findViewById(R.id.enable_fingerprint_layout)

        enablePinButtonView.setOnClickListener {
            // Lock state is read on each click rather than once at view creation, so later changes
            // count: with the lock on, the extras are type 1 and code 12; with it off, type 0 and
            // code 11.
            val pinLockTypeEnable = if (AppLockUtil.isAppLockEnabled(activity)) 1 else 0
            val pinLockRequestCode = if (pinLockTypeEnable == 1) 12 else 11
            val pinLockIntent = Intent(activity, CustomPinActivity::class.java)
            pinLockIntent.putExtra("type", pinLockTypeEnable)
            pinLockIntent.putExtra("requestCode", pinLockRequestCode)
            startActivityForResult(pinLockIntent, pinLockRequestCode)
        }

        val isPinLockEnabled = AppLockUtil.isAppLockEnabled(activity)
        enablePinlock.isChecked = isPinLockEnabled
        // 0 is BiometricManager.BIOMETRIC_SUCCESS; any other status keeps the fingerprint row
        // hidden.
        deviceSupportsBiometrics = BiometricManager.from(activity).canAuthenticate() == 0

        // The fingerprint row and its listener are set up here only when a PIN already exists; if
        // a PIN is created later, the code 11 result in onActivityResult shows the row and
        // attaches an identical listener.
        if (isPinLockEnabled && deviceSupportsBiometrics) {
            enableFingerprintButtonView.visibility = View.VISIBLE
            enableFingerprint.isChecked = LockManager.getInstance<CustomPinActivity>().appLock.isFingerprintAuthEnabled

            enableFingerprintButtonView.setOnClickListener {
                // The flag is read again on every click: enabled gives code 14 and disabled gives
                // 13, while the type extra is 4 in both cases.
                val fingerprintLockRequestCode = if (LockManager.getInstance<CustomPinActivity>().appLock.isFingerprintAuthEnabled) 14 else 13
                val fingerprintLockIntent = Intent(activity, CustomPinActivity::class.java)
                fingerprintLockIntent.putExtra("type", 4)
                fingerprintLockIntent.putExtra("requestCode", fingerprintLockRequestCode)
                startActivityForResult(fingerprintLockIntent, fingerprintLockRequestCode)
            }
        } else {
            enableFingerprintButtonView.visibility = View.GONE
        }

        if (isFromComponents) {
            ZCBaseUtil.tintSwitchColors(requireActivity(), enablePinlock,
                ZCBaseUtil.getThemeColor(activity))
            ZCBaseUtil.tintSwitchColors(requireActivity(), enableFingerprint,
                ZCBaseUtil.getThemeColor(activity))

            enablePinButtonView.background = ZCBaseUtil.getRippleDrawable(null)
            enableFingerprintButtonView.background = ZCBaseUtil.getRippleDrawable(null)
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result can arrive after the fragment has left its activity; returning here keeps
        // requireActivity below from throwing.
        if (activity == null) {
            return
        }
        when (resultCode) {
            Activity.RESULT_OK -> {
                when (requestCode) {
                    11 -> {
                        enablePinlock.isChecked = true
                        if (deviceSupportsBiometrics) {
                            enableFingerprintButtonView.visibility = View.VISIBLE
                            enableFingerprint.isChecked = LockManager.getInstance<CustomPinActivity>().appLock.isFingerprintAuthEnabled
                            enableFingerprintButtonView.setOnClickListener {
                                val fingerprintFlag = LockManager.getInstance<CustomPinActivity>().appLock.isFingerprintAuthEnabled
                                val requestCodeUpdate = if (fingerprintFlag) 14 else 13
                                val intentUpdate = Intent(activity, CustomPinActivity::class.java)
                                intentUpdate.putExtra("type", 4)
                                intentUpdate.putExtra("requestCode", requestCodeUpdate)
                                startActivityForResult(intentUpdate, requestCodeUpdate)
                            }
                        }
                    }
                    12 -> {
                        enablePinlock.isChecked = false
                        // Removing the PIN hides the fingerprint row but leaves the LockManager
                        // fingerprint flag as it was.
                        enableFingerprintButtonView.visibility = View.GONE
                    }
                    13 -> {
                        // The fingerprint flag is written by this fragment, and only after the PIN
                        // activity returns RESULT_OK, not when the row is clicked.
                        LockManager.getInstance<CustomPinActivity>().appLock.isFingerprintAuthEnabled = true
                        enableFingerprint.isChecked = true
                    }
                    14 -> {
                        LockManager.getInstance<CustomPinActivity>().appLock.isFingerprintAuthEnabled = false
                        enableFingerprint.isChecked = false
                    }
                }
            }
            else -> {
                // Any non-OK result, such as a cancelled PIN screen, resets both switches from the
                // stored lock and fingerprint state so they match what is saved; row visibility is
                // not changed here.
                val isPinLockEnabled = AppLockUtil.isAppLockEnabled(requireActivity().baseContext)
                val isFingerPrintEnabled = LockManager.getInstance<CustomPinActivity>().appLock.isFingerprintAuthEnabled
                enablePinlock.isChecked = isPinLockEnabled
                enableFingerprint.isChecked = isFingerPrintEnabled
            }
        }
    }

    override fun getFragmentView(): View {
        TODO("Not yet implemented")
    }

    override fun reloadComponent() {
        TODO("Not yet implemented")
    }
}
