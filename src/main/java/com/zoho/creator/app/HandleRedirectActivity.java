package com.zoho.creator.app;

import android.app.Activity;
import android.os.Bundle;

import unnamed.FormUtils;

/**
 * Receives the sign-in page's redirect to the app (the redirect URL, R.string.redir_url) and hands
 * it to the sign-in provider, which finishes the sign-in through the sign-in SDK.
 */
public class HandleRedirectActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FormUtils.getProvider().handleRedirect(this);
        finish();
    }
}
