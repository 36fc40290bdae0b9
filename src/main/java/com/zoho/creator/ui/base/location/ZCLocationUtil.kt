package com.zoho.creator.ui.base.location

import android.content.Context
import java.util.HashMap
import unnamed.CreatorApiClient
import unnamed.PlayServicesAvailability
import unnamed.PlayServicesVersion

object ZCLocationUtil {

    fun isPlayServicesAvailable(context: Context): Boolean {
        val result = PlayServicesAvailability.instance.checkAvailability(
            context,
            PlayServicesVersion.VERSION_CODE
        )
        // Any nonzero code counts as unavailable and is reported as event 12007, with the code
        // attached as text.
        if (result != 0) {
            CreatorApiClient.sendEventWithData(
                12007,
                HashMap<String, String>(1).apply {
                    put("Failed Code", result.toString())
                }
            )

            return false
        }

        return true
    }
}
