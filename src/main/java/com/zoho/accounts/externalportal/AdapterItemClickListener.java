/*
 * Forwards a click on one account row to the adapter's sheet listener, passing the User bound at
 * construction.
 */
package com.zoho.accounts.externalportal;

import android.view.View;

import com.zoho.accounts.externalportal.database.User;

public final class AdapterItemClickListener implements View.OnClickListener {

    public final AccountsDialogListAdapter adapter;
    public final User user;

    public AdapterItemClickListener(AccountsDialogListAdapter adapter, User user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public final void onClick(View it) {
        // The listener is read at click time, so one set after binding still gets the click; with
        // none set, the click does nothing.
        if(adapter.sheetListener != null) {
            adapter.sheetListener.onAccountClicked(user);
        }
    }
}
