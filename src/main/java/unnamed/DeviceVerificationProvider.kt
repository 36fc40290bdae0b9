package unnamed

import android.app.Activity
import com.zoho.accounts.zohoaccounts.IAMErrorCodes
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDKImpl
import com.zoho.accounts.zohoaccounts.IAMToken
import com.zoho.accounts.zohoaccounts.IAMTokenCallback
import com.zoho.creator.ui.base.ZCBaseUtil

/**
 * Verifies this device for the signed-in user through the sign-in SDK: the user signs in again on
 * this device, and the listener hears whether that gave a token. Verifications still running are
 * kept in [pendingListeners] (sign-out drops them).
 */
class DeviceVerificationProvider private constructor() {

    val pendingListeners: MutableList<ZCDeviceVerificationHelperListener> = ArrayList()

    /** Only a signed-in user's device can be verified. */
    fun isSupported(): Boolean {
        return IAMOAuth2SDKImpl.getInstance(ZCBaseUtil.applicationContext).isUserSignedIn()
    }

    /**
     * Starts the verification; with [isForced] a verification already running for another caller is
     * not waited for and a new one starts.
     */
    fun verify(activity: Activity, listener: ZCDeviceVerificationHelperListener, isForced: Boolean) {
        val alreadyRunning = pendingListeners.isNotEmpty()
        pendingListeners.add(listener)
        if (alreadyRunning && !isForced) {
            return
        }
        val sdk = IAMOAuth2SDKImpl.getInstance(activity)
        val user = sdk.getCurrentUser()
        if (user == null) {
            finish(false)
            return
        }
        sdk.loginUserWithVerification(activity, user.zuid, object : IAMTokenCallback() {
            override fun onTokenFetchComplete(token: IAMToken?) {
                finish(true)
            }

            override fun onTokenFetchFailed(errorCode: IAMErrorCodes?) {
                finish(false)
            }
        })
    }

    private fun finish(verified: Boolean) {
        val listeners = ArrayList(pendingListeners)
        pendingListeners.clear()
        for (listener in listeners) {
            if (verified) listener.onVerificationSuccess() else listener.onVerificationFailure()
        }
    }

    companion object {
        private val instance = DeviceVerificationProvider()

        @JvmStatic
        fun getInstance(): DeviceVerificationProvider = instance
    }
}
