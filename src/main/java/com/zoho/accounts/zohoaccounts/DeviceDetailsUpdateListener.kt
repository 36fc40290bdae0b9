/*
 * Implements the device-detail update listener. Each outcome stores a launch sync count for the
 * given token, then sends a log built from an exception.
 */
package com.zoho.accounts.zohoaccounts

import android.content.Context

import com.zoho.accounts.zohoaccounts.listener.UpdateDeviceDetailListener

internal class DeviceDetailsUpdateListener(
    private val context: Context,
    private val iamToken: IAMToken,
    private val impl: IAMOAuth2SDKImpl
) : UpdateDeviceDetailListener {

    override fun onSuccess(message: String) {
        // On success the stored count is 0.
        Util.updateLaunchSyncCount(
            context,
            iamToken,
            0
        )
        LogUtil.sendLogs(java.lang.Exception(message))
    }

    override fun onFailure(errorCodes: IAMErrorCodes) {
        // On failure the stored count is 10 instead, and the log call also receives the SDK
        // context.
        Util.updateLaunchSyncCount(
            context,
            iamToken,
            10
        )
        LogUtil.sendLogs(
            java.lang.Exception(errorCodes.trace),
            impl.mContext
        )
    }
}
