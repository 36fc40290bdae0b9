package com.zoho.accounts.externalportal

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.zoho.accounts.externalportal.listeners.IAMTokenCallback
import java.util.concurrent.Executors
import unnamed.bo2
import unnamed.cg0
import unnamed.ifi
import unnamed.mu9
import unnamed.sei
import unnamed.w61
import unnamed.y44

/**
 * Runs a Google sign-in and passes the returned auth code to a background token exchange,
 * reporting failures through the SDK token callback.
 */
class GoogleSignInActivity : Activity() {
    lateinit var mGoogleSignInClient: sei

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
        
        // Assumes a registered callback; onCancel is sent before the result is examined, for every
        // request code.
        IAMClientSDK.tokenCallback!!.onCancel()
        
        if (requestCode == 1002) {
            val task = bo2.N(data)
            
            try {
                val authCode = task.i(cg0::class.java).b
                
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
            } catch (e: cg0) {
                val statusCode: Int = e.a.a
                // 7 and 12501 are mapped to network error and user cancellation; other statuses
                // fall back to the generic Google sign-in failure.
                if (7 == statusCode) {
                    notifyCallbackAndFinish(
                        IAMErrorCodes.NETWORK_ERROR
                    )
                } else if (12501 == statusCode) {
                    notifyCallbackAndFinish(
                        
                        IAMErrorCodes.user_cancelled
                    )
                } else {
                    notifyCallbackAndFinish(
                        Util.getErrorCode(IAMErrorCodes.google_sign_in_failed.code)
                    )
                }
            } catch (e: Exception) {
                notifyCallbackAndFinish(Util.getErrorCode(IAMErrorCodes.google_sign_in_failed.code))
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
        val defaultOptions = GoogleSignInOptions.k
        mu9.r(defaultOptions)
        val scopes = HashSet(defaultOptions.b)
        scopes.add(GoogleSignInOptions.l)
        mu9.p(googleClientId)
        // Fails when the default options already carry a different server client id.
        mu9.l(
            "two different server client ids provided",
            defaultOptions.g == null || defaultOptions.g == googleClientId
        )
        if (scopes.contains(GoogleSignInOptions.o)) {
            val scope = GoogleSignInOptions.n
            if (scopes.contains(scope)) {
                scopes.remove(scope)
            }
        }
        // An extra scope is added when there is no account value or any scope is already present.
        if (defaultOptions.c == null || !scopes.isEmpty()) {
            scopes.add(GoogleSignInOptions.m)
        }
        // The requested client id is set as the server client id, and the boolean true after it
        // asks for an auth code the token task can exchange.
        val options = GoogleSignInOptions(
            3,
            ArrayList(scopes),
            defaultOptions.c,
            true,
            defaultOptions.e,
            defaultOptions.f,
            googleClientId,
            defaultOptions.h,
            GoogleSignInOptions.b(defaultOptions.i),
            defaultOptions.j
        )
        mGoogleSignInClient = sei(this, w61.a, options, y44(10))
    }

    public override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        val signInStore = ifi.T(this)
        val account = synchronized(signInStore) {
            signInStore.b
        }
        
        // If an account is cached it is signed out first, so the chooser is shown again rather
        // than reusing the previous account.
        if (account == null) {
            startActivityForResult(mGoogleSignInClient.d(), 1002)
        } else {
            mGoogleSignInClient.signOut()
            startActivityForResult(mGoogleSignInClient.d(), 1002)
        }
    }
}
