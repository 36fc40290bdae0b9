/*
 * Activity that, after the base onCreate runs, passes itself to
 * ZohoDeskAPIImpl.getInstance().handleIAMRedirection to handle the redirect.
 */
package com.zoho.desk.asap.api.activities;

import android.os.Bundle;

import com.zoho.desk.asap.api.util.ZohoDeskAPIImpl;

import unnamed.HostActivity;

public class IAMRedirectionActivity extends HostActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ZohoDeskAPIImpl.getInstance().handleIAMRedirection(this);
    }
}
