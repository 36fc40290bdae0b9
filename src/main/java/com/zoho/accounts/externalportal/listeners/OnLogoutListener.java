/*
 * Callback with two no-argument methods reporting logout success or failure.
 */
package com.zoho.accounts.externalportal.listeners;

public interface OnLogoutListener {
    public void onLogoutSuccess();

    public void onLogoutFailure();
}
