package com.zoho.accounts.externalportal;

import android.view.View;

import com.zoho.accounts.externalportal.database.User;

public final class AdapterItemClickListener implements View.OnClickListener {

    public final AccountsDialogListAdapter adapter;

    public AdapterItemClickListener(AccountsDialogListAdapter adapter, User user) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View it) {
        if(adapter.sheetListener != null) {
            // With any listener set, a click always throws a NullPointerException.
            throw null;
        }
    }
}
