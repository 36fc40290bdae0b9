/*
 * A token callback whose initiated, complete and failed methods all do nothing.
 */
package com.zoho.accounts.zohoaccounts

class TempTokenCallBack : IAMTokenCallback() {
    override fun onTokenFetchComplete(iamToken: IAMToken) {
       //NA
    }

    override fun onTokenFetchFailed(errorCode: IAMErrorCodes?) {
       //NA
    }

    override fun onTokenFetchInitiated() {
       //NA
    }

}
