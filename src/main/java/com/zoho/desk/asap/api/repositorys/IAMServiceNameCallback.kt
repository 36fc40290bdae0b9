package com.zoho.desk.asap.api.repositorys

import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject

/**
 * Reads the portal's IAM service name from its config/constant.json and starts the sign-in SDK
 * with it; when the name can't be had, the SDK starts with the default scope.
 */
class IAMServiceNameCallback(val signInRequest: RepositoryMarker) : Callback {

    /**
     * Any transport failure of the sign-in lookup is reported to the request as a failure.
     */
    override fun onFailure(call: Call, e: IOException) {
        signInRequest.initializeWithDefaultScope()
    }

    override fun onResponse(call: Call, response: Response) {
        try {
            val responseBody = response.body
            // A non-2xx status falls back to the default scope; the body is closed here because
            // the use block below is skipped.
            if (!response.isSuccessful) {
                signInRequest.initializeWithDefaultScope()
                responseBody.close()
                return
            }
            // use closes the body once it has been read, also when parsing throws.
            responseBody.use {
                val responseString = it.string()
                try {
                    // A missing IAM_SERVICE_NAME key or invalid JSON throws, and is reported as
                    // failure instead of storing a name.
                    val serviceName = JSONObject(responseString).getString("IAM_SERVICE_NAME")
                    signInRequest.initializeWithScope(serviceName)
                } catch (ex: Exception) {
                    signInRequest.initializeWithDefaultScope()
                }
            }
        } catch (e: IOException) {
            // Reading the body can throw an IOException, which is also reported as failure.
            signInRequest.initializeWithDefaultScope()
        }
    }
}
