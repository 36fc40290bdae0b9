/*
 * Shows the accounts stored on the device in a list and lets the user choose one or add another.
 * onCreate gives the adapter the same list object that refreshAccounts clears and refills from
 * AppDatabase2, so the adapter sees each reload after notifyDataSetChanged. When a reload finds no
 * accounts, the activity returns RESULT_OK with ALL_REMOVED set to true and closes.
 */
package com.zoho.accounts.zohoaccounts;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

import unnamed.DeviceStore;
import unnamed.ClickActionListener;
import unnamed.AppDatabase2;
import unnamed.HostActivity;
import unnamed.SsoLoginManager;

public class ManageActivity extends HostActivity {

    public static final int DEFAULT_REQUEST = 0;
    /**
     * The same instance is handed to the adapter, so it must be cleared and refilled in place,
     * never replaced.
     */
    public ArrayList accounts;
    public AccountsAdapter adapter = null;
    public ProgressBar progressBar;

    /**
     * Needs progressBar, accounts and adapter from onCreate; called before them it throws
     * NullPointerException.
     */
    public final void refreshAccounts() {
        // Refreshes the DeviceStore users before the list is rebuilt from AppDatabase2.
        DeviceStore.getInstance(this).refreshUsers();

        progressBar.setVisibility(View.VISIBLE);
        accounts.clear();

        AppDatabase2 database = AppDatabase2.getInstance(this);
        accounts.addAll(database.getAllUsers());
        adapter.notifyDataSetChanged();
        progressBar.setVisibility(View.GONE);

        // For example, after the last account is removed the list is empty, and the caller
        // receives ALL_REMOVED true.
        if (accounts.isEmpty()) {
            Intent finish = new Intent();
            finish.putExtra("ALL_REMOVED", true);
            setResult(Activity.RESULT_OK, finish);
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage);

        String str = getIntent().getStringExtra("TITLE");
        if (str == null) {
            // Without a TITLE extra, the default chooser title string is used.
            str = getString(R.string.android_account_chooser_title);
        }

        if (getSupportActionBar() != null) {
            getSupportActionBar().u(str);
            getSupportActionBar().n(true);
        }

        progressBar = ((ProgressBar) findViewById(R.id.pbProgress));
        ((FloatingActionButton) findViewById(R.id.fabAddAccount)).setOnClickListener(new ClickActionListener(this, 8));

        DeviceStore ctxt = DeviceStore.getInstance(this);
        DeviceStore.getInstance(this);
        UserProfile profile = SsoLoginManager.currentUser;
        // Stays null when SsoLoginManager has no current user, and is passed unchanged to the
        // adapter and the selection listener.
        String activeAccountId = null;
        if (profile != null) {
            activeAccountId = profile.zuid;
        }

        accounts = new ArrayList<>();
        AccountSelectedListener accountSelectedListener = new AccountSelectedListener(this, activeAccountId, ctxt);
        getApplicationContext();
        adapter = new AccountsAdapter();
        adapter.accounts = accounts;
        adapter.activeUserId = activeAccountId;
        adapter.accountSelectedListener = accountSelectedListener;

        RecyclerView accountListView = (RecyclerView)findViewById(R.id.rvAccountsList);
        accountListView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        accountListView.setAdapter(adapter);

        // Performs the first load; it may finish the activity at once if the database holds no
        // users.
        refreshAccounts();
    }

    @Override
    public final boolean onSupportNavigateUp() {
        finish();
        return super.onSupportNavigateUp();
    }
}
