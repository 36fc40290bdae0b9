/*
 * Captures the token string from an account-SDK token fetch so the caller can read it afterwards
 * with getToken. getToken returns null until onTokenFetchComplete has run. A failure only logs the
 * error description and leaves any earlier token in place.
 */
package com.zoho.sheet.android.httpclient;

import android.util.Log;

import com.zoho.accounts.zohoaccounts.IAMErrorCodes;
import com.zoho.accounts.zohoaccounts.IAMToken;
import com.zoho.accounts.zohoaccounts.IAMTokenCallback;

public class SimpleTokenFetchCallback extends IAMTokenCallback {

    public static final String TAG  = SimpleTokenFetchCallback.class.getSimpleName();

    private  String token;
    public  String getToken(){
        return token;
    }

    @Override
    public void onTokenFetchInitiated() {

    }

    @Override
    public void onTokenFetchComplete(IAMToken tokenObj) {

        token = tokenObj.getToken();
    }

    @Override
    public void onTokenFetchFailed(IAMErrorCodes error) {

        Log.d(TAG, "onTokenFetchFailed: "+error.getDescription());
    }
}
