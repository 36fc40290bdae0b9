/*
 * Shows a bottom sheet listing the data centres in DATA_CENTERS by their display names. Picking
 * one sets the process-wide accounts base URL to that centre's URL. When the SDK holds an open
 * sign-in tab activity, the pick also marks that activity closed for a data-centre change and
 * restarts it with CLEAR_TOP, passing on this activity's url_for extra. Any dismissal of the sheet
 * finishes this activity.
 */
package com.zoho.accounts.zohoaccounts;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import unnamed.HostActivity;

/**
 * Opened from the sign-in tab (CustomTabReceiver): a bottom sheet lists the data centres; the
 * chosen one becomes the accounts server, and the sign-in tab closes with user_change_dc, so
 * ChromeTabActivity opens the sign-in (url_for) again at the new server.
 */
public class BottomSheetHostActivity extends HostActivity {

    /**
     * The list rows are built in this array's order, and a clicked position indexes straight back
     * into it, so reordering the array changes both the labels and the picks together.
     */
    static final DataCenter[] DATA_CENTERS = {DataCenter.GLOBAL, DataCenter.CHINA, DataCenter.UAE};

    public BottomSheetDialog sheet;
    public ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] names = new String[DATA_CENTERS.length];
        for (int i = 0; i < DATA_CENTERS.length; i++) {
            names[i] = getString(DATA_CENTERS[i].displayNameResId);
        }
        list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            onDataCenterChosen(DATA_CENTERS[position]);
            sheet.dismiss();
        });
        sheet = new BottomSheetDialog(this);
        sheet.setContentView(list);
        sheet.setOnDismissListener(dialog -> finish());
        sheet.show();
    }

    void onDataCenterChosen(DataCenter dataCenter) {
        // This writes the shared IAMConfig, so every later URL built from the config base URL
        // points at the chosen centre.
        IAMConfig.getInstance().baseUrl = dataCenter.url;
        ChromeTabActivity activity = IAMOAuth2SDKImpl.getInstance(this).chromeTabActivity;
        if (activity != null) {
            activity.closeReason = IAMErrorCodes.user_change_dc;
            activity.resultPending = true;
            Intent wrapup = new Intent(activity.getApplicationContext(), ChromeTabActivity.class);
            // -1 is passed on when this activity was started without a url_for extra.
            wrapup.putExtra("com.zoho.accounts.url_for", getIntent().getIntExtra("com.zoho.accounts.url_for", -1));
            wrapup.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
            activity.startActivity(wrapup);
        }
    }
}
