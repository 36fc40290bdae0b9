/*
 * Runs Google sign-in in a short-lived activity and turns the result into an ID token for
 * IAMClientSDK. onCreate builds options that ask for the email and an ID token for the client id
 * taken from the intent. onPostCreate starts the sign-in intent with request code 1002.
 * onActivityResult either hands the token to nativeTokenHandler or reports a failure through the
 * static tokenCallback, and every branch then finishes the activity.
 */
package com.zoho.accounts.externalportal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import unnamed.AccountMapper;
import unnamed.AuthApis;
import unnamed.DataSourceType;
import unnamed.SignInClient;
import unnamed.StatusException;
import unnamed.Task4;

public class GoogleSigninActivitys extends Activity {

    public SignInClient mGoogleSignInClient;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // If the extra is missing this is null, and it is still passed to requestIdToken.
        String clientId = intent.getStringExtra("google client id");
        GoogleSignInOptions googleSignInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail().requestIdToken(clientId).build();

        mGoogleSignInClient = new SignInClient(this, AuthApis.GOOGLE_SIGN_IN_API,
                googleSignInOptions, new DataSourceType(10));

    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // This runs in onPostCreate, after onCreate has created mGoogleSignInClient.
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, 1002);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This is reported before the request code is checked, so even an unexpected code signals
        // initiation and then a failure. tokenCallback is static and must be set before this
        // activity runs.
        IAMClientSDK.tokenCallback.onTokenFetchInitiated();
        // Result returned from launching the sign-in intent
        if (requestCode == 1002) {
            Task4 task = AccountMapper.getSignedInAccountFromIntent(data);
            try {
                // If the sign-in failed, getResult throws StatusException, which the handlers
                // below separate into cancellation and other errors.
                GoogleSignInAccount account = (GoogleSignInAccount) task.getResult(StatusException.class);
                String idToken = account.getIdToken();

                if (idToken != null) {
                    IAMClientSDK sdk = IAMClientSDK.getInstance(this);
                    // Whatever happens inside nativeTokenHandler, the activity finishes right
                    // after this call.
                    sdk.nativeTokenHandler(idToken);
                } else {
                    //Could not able to get the token
                    IAMClientSDK.tokenCallback.onTokenFetchFailed(Util.toErrorCode("Could not able to get the token"));
                }
                finish();
            } catch (StatusException e) {
                // 12501: sign-in cancelled by the user
                if (12501 == e.status.statusCode) {
                    IAMClientSDK.tokenCallback.onTokenFetchFailed(IAMErrorCodes.user_cancelled);
                    finish();
                } else {
                    //Close Activity
                    e.getMessage();
                    // The exception message is embedded in the text passed to Util.toErrorCode.
                    IAMClientSDK.tokenCallback.onTokenFetchFailed(Util.toErrorCode("signInResult:failed code=" + e.getMessage()));
                    finish();
                }
            } catch (Exception e) {
                //Close Activity
                e.getMessage();
                // This branch catches anything else, such as a NullPointerException when no
                // account was returned.
                IAMClientSDK.tokenCallback.onTokenFetchFailed(Util.toErrorCode("signInResult:failed code=" + e.getMessage()));
                finish();
            }
        } else {
            // Any request code other than 1002 is reported as a failure.
            IAMClientSDK.tokenCallback.onTokenFetchFailed(Util.toErrorCode("Request code failed"));
            finish();
        }
    }
}
