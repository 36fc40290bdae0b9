package com.zoho.accounts.externalportal

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.google.android.gms.auth.api.identity.GetSignInIntentRequest
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.identity.SignInClient
import com.google.android.gms.common.api.ApiException
import com.zoho.accounts.externalportal.listeners.IAMTokenCallback
import java.util.concurrent.Executors

/**
 * Runs a Google sign-in and passes the returned ID token to a background token exchange,
 * reporting failures through the SDK token callback.
 */
class GoogleSignInActivity : Activity() {
    lateinit var mGoogleSignInClient: SignInClient
    lateinit var signInRequest: GetSignInIntentRequest

    /**
     * Reports the error only if a callback is registered, and always finishes the activity.
     */
    fun notifyCallbackAndFinish(codes: IAMErrorCodes?) {
        val tokenCallback: IAMTokenCallback? = IAMClientSDK.tokenCallback
        if (tokenCallback != null) {
            tokenCallback.onError(codes)
        }
        finish()
    }

    @Suppress("DEPRECATION")
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        
        // onCancel, which the SDK's callers take as the token fetch starting, is sent before the
        // result is examined, for every request code; with no callback registered it is skipped.
        IAMClientSDK.tokenCallback?.onCancel()
        
        if (requestCode == 1002) {
            try {
                // The ID token is null unless the request names a valid server client id.
                val authCode = mGoogleSignInClient.getSignInCredentialFromIntent(data).googleIdToken
                
                if (authCode != null) {
                    val instance: IAMClientSDK = IAMClientSDK.getInstance(this)
                    // The executor is handed to the task along with a main-looper handler so
                    // results reach the UI thread.
                    val newSingleThreadExecutor = Executors.newSingleThreadExecutor()
                    
                    newSingleThreadExecutor.execute(
                        NativeTokenTask(
                            instance,
                            authCode,
                            Handler(Looper.getMainLooper()),
                            newSingleThreadExecutor
                        )
                    )
                    // Finishes right away; the token task outlives this activity.
                    finish()
                    return
                } else {
                    notifyCallbackAndFinish(
                        IAMErrorCodes.google_sign_in_authCode_failed
                    )
                }
            } catch (e: ApiException) {
                val statusCode: Int = e.statusCode
                // 7 and 12501 are mapped to network error and user cancellation; other statuses
                // fall back to the generic Google sign-in failure.
                if (7 == statusCode) {
                    notifyCallbackAndFinish(
                        IAMErrorCodes.NETWORK_ERROR
                    )
                } else if (12501 == statusCode || 16 == statusCode) {
                    notifyCallbackAndFinish(
                        
                        IAMErrorCodes.user_cancelled
                    )
                } else {
                    notifyCallbackAndFinish(
                        IAMErrorCodes.google_sign_in_failed
                    )
                }
            } catch (e: Exception) {
                notifyCallbackAndFinish(IAMErrorCodes.google_sign_in_failed)
            }
        } else {
            notifyCallbackAndFinish(
                IAMErrorCodes.google_sign_in_request_code_failed
            
            )
        }
    }

    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The extra is required; a missing client id throws here.
        val googleClientId: String = intent.getStringExtra("google client id")!!
        // The requested client id is set as the server client id, so the result carries an ID
        // token the token task can exchange.
        signInRequest = GetSignInIntentRequest.builder()
            .setServerClientId(googleClientId)
            .build()
        mGoogleSignInClient = Identity.getSignInClient(this)
    }

    @Suppress("DEPRECATION")
    public override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // A cached account is signed out first, so the chooser is shown again rather than reusing
        // the previous account.
        mGoogleSignInClient.signOut().addOnCompleteListener {
            mGoogleSignInClient.getSignInIntent(signInRequest)
                .addOnSuccessListener { pendingIntent ->
                    startIntentSenderForResult(pendingIntent.intentSender, 1002, null, 0, 0, 0)
                }
                .addOnFailureListener {
                    notifyCallbackAndFinish(IAMErrorCodes.google_sign_in_failed)
                }
        }
    }
}
