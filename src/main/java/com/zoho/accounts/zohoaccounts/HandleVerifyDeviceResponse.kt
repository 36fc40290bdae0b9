package com.zoho.accounts.zohoaccounts

import org.json.JSONObject

internal suspend fun handleVerifyDeviceResponse(
    response: JSONObject?,
    callback: DeviceVerifyCallback
) {
    // Throws when response is null; only both "error" and "inc_token" count as unverified.
    if (response!!.has("error") && response.has("inc_token")) // if error and inc_token field received, unverified cases
    {
        callback.unVerifiedDevice(response.optString("inc_token"))
    } else // else success, verified case
    {
        callback.verifiedDevice()
    }
}
