/*
 * Clears the tickets module's cached local data whenever the API layer reports a successful
 * sign-in, delegating to the TicketsManager given at construction.
 */
package com.zoho.desk.asap.asap_tickets.utils;

import android.content.Context;

import com.zoho.desk.asap.api.util.APIProviderContract;

public final class SignInSuccessListener implements APIProviderContract.AuthenticationContract {
    public final TicketsManager manager;

    public SignInSuccessListener(TicketsManager manager) {
        this.manager = manager;
    }

    @Override
    public final void signInSuccess(Context context) {
        this.manager.clearCachedData(context);
    }
}
