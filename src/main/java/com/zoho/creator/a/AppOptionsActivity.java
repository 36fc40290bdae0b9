/*
 * Shows a list of options for the current application and turns each tap into an action.
 * Downloads, notifications and offline entries start ApplicationMenuSettings with a POSITION code,
 * and sign-out goes to MobileUtil.signOut; sign-out is listed only when
 * MobileUtil.isIndividualMobileCreatorApp is true. The ZOHOUser from the launching intent is
 * passed to each ApplicationMenuSettings start, along with the notification extras when this
 * screen was opened from a notification. The toolbar's done button asks for confirmation and then
 * runs UpdateTask. UpdateTask shows a blocking loader while it reloads the current application's
 * sections and offlined component metadata.
 */
package com.zoho.creator.a;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zoho.creator.jframework.ZCApplication;
import com.zoho.creator.jframework.ZCSection;
import com.zoho.creator.jframework.ZOHOCreator;
import com.zoho.creator.jframework.ZOHOUser;

import java.util.ArrayList;
import java.util.List;

public class AppOptionsActivity extends ZCActionBarActivity {
    /**
     * These codes are what callIntent puts in the POSITION extra. They match the list positions of
     * the first three rows, but a tap is resolved by the row's label text, not by its position.
     */
    public static final int DOWNLOADS_APP_MENU = 0;
    public static final int NOTIFICATIONS_APP_MENU = 1;
    public static final int OFFLINE_ENTRIES_APP_MENU = 2;
    /**
     * Read from the launching intent in onCreate and sent on by callIntent in a Bundle under
     * ZOHOUSER.
     */
    private ZOHOUser zohoUser;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When this returns true, none of the setup below runs, so no layout, toolbar or list
        // listeners are created.
        if (!MobileUtil.startAppFromSplashIfAppKilled(this)) {
            ZCApplication zcApp = ZOHOCreator.getCurrentApplication();
            // This runs before setContentView, so any theme it sets is in place when the layout is
            // inflated.
            if (zcApp != null) {
                MobileUtil.setTheme(zcApp.getThemeColor(), this);
            }
            setContentView(R.layout.activity_app_settings);
            Toolbar mToolbar = (Toolbar) findViewById(R.id.toolBarAppSettingsActivity);
            // The built-in title is blanked and title display is turned off below; the visible
            // title is the custom actionBarTitle view.
            mToolbar.setTitle("");
            setSupportActionBar(mToolbar);
            MobileUtil.setTitleBarFromTheme(AppOptionsActivity.this, mToolbar, 3, "");
            setListenerForToolbarButtons(mToolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            getSupportActionBar().setDisplayShowCustomEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayUseLogoEnabled(false);
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            ProximaNovaTextView titleTextView = (ProximaNovaTextView) findViewById(R.id.actionBarTitle);
            titleTextView.setText(getResources().getString(R.string.appsettings_label_title));

            if (savedInstanceState != null) {
                zohoUser = savedInstanceState.getParcelable("ZOHOUSER");
            }
            // The ZOHOUSER extra of the launching intent becomes the user that callIntent
            // forwards.
            zohoUser = getIntent().getParcelableExtra("ZOHOUSER");

            ListView listViewAppOPtions = (ListView) findViewById(R.id.action_more_popup_window);

            // Rows are built in this order: downloads, notifications, offline entries, and a
            // fourth sign-out row only for individual mobile creator apps.
            List<String> menuItems = new ArrayList<String>();
            menuItems.add(getResources().getString(R.string.ui_label_downloads));
            menuItems.add(getResources().getString(R.string.appsettings_label_notifications));
            menuItems.add(getResources().getString(R.string.applicationlist_label_offlineentries));
            if (MobileUtil.isIndividualMobileCreatorApp(AppOptionsActivity.this)) {
                menuItems.add(getResources().getString(R.string.appsettings_label_signout));
            }
            AppOptionsPopUpAdapter adapter = new AppOptionsPopUpAdapter(AppOptionsActivity.this, menuItems);
            listViewAppOPtions.setAdapter(adapter);
            listViewAppOPtions.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The action is chosen by comparing the tapped row's label with the same
                    // string resources used to build the list. For example, the row showing the
                    // offline-entries label leads to callIntent(2) whatever its position.
                    String selectedOption = ((ProximaNovaTextView) view.findViewById(R.id.itemName)).getText().toString();
                    if (selectedOption != null && selectedOption.length() > 0) {
                        if (selectedOption.equals(getResources().getString(R.string.ui_label_downloads))) {
                            callIntent(AppOptionsActivity.DOWNLOADS_APP_MENU);
                        } else if (selectedOption.equals(getResources().getString(R.string.applicationlist_label_offlineentries))) {
                            callIntent(AppOptionsActivity.OFFLINE_ENTRIES_APP_MENU);
                        } else if (selectedOption.equals(getResources().getString(R.string.appsettings_label_notifications))) {
                            callIntent(AppOptionsActivity.NOTIFICATIONS_APP_MENU);
                        } else if (selectedOption.equals(getResources().getString(R.string.appsettings_label_signout))) {
                            MobileUtil.signOut(AppOptionsActivity.this, false);
                        }
                    }
                }
            });
        }
    }

    /**
     * Switching between online and offline modes changes nothing on this screen.
     */
    @Override
    protected void onToggleOfflineAndOnlineMode(boolean isOfflineMode, boolean isNetworkAvailable) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.app_settings, menu);
        // Returning true lets the inflated app_settings menu be displayed.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // action_settings is consumed with no further action; any other item goes to the
            // superclass.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Starts ApplicationMenuSettings with the given code and the user. If this screen was launched
     * with notification=true, it also copies APP_OWNER and RFIDCONTENT and sets notification
     * again, so the next screen gets the same notification context. Each call starts a new
     * activity.
     */
    void callIntent(int position) {
        Intent intent = new Intent(AppOptionsActivity.this, ApplicationMenuSettings.class);
        intent.putExtra("POSITION", position);
        Bundle mBundle = new Bundle();
        mBundle.putParcelable("ZOHOUSER", zohoUser);
        intent.putExtras(mBundle);
        if (getIntent().getBooleanExtra("notification", false)) {
            intent.putExtra("APP_OWNER", getIntent().getStringExtra("APP_OWNER"));
            intent.putExtra("RFIDCONTENT", getIntent().getStringExtra("RFIDCONTENT"));
            intent.putExtra("notification", true);
        }
        startActivity(intent);

    }

    /**
     * Returns the activity itself, so UpdateTask's loader and result alerts are attached to this
     * activity.
     */
    private Context getContext() {
        return this;
    }

    /**
     * Wires the done button, labelled as sync, and the back/cancel area. Nothing is wired when the
     * toolbar is null.
     */
    private void setListenerForToolbarButtons(Toolbar mToolbar) {
        if (mToolbar != null) {
            RelativeLayout updateButton = (RelativeLayout) mToolbar.findViewById(R.id.doneActionLayout);
            RelativeLayout cancelLayout = (RelativeLayout) mToolbar.findViewById(R.id.backCancelActionLayout);
            ProximaNovaTextView doneActionTextView = (ProximaNovaTextView) mToolbar.findViewById(R.id.doneActionTextView);
            // Whether the sync label is shown in capitals depends on
            // MobileUtil.isToolbarButtonTextCaps.
            MobileUtil.setTextAllCaps(doneActionTextView, getResources().getString(R.string.appsettings_label_sync), MobileUtil.isToolbarButtonTextCaps());
            updateButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    final AlertDialog dialog = MobileUtil.showAlertDialogWithPositiveAndNegativeButtons(AppOptionsActivity.this, "", getString(R.string.are_you_sure_want_to_sync_form_data_with_the_cloud_this_could_take_few_minutes_to_complete), getString(R.string.ui_label_ok));
                    // The positive button gets its click listener here, and both branches below
                    // dismiss the dialog explicitly.
                    MobileUtil.getAlertDialogButton(dialog, AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The network is checked when the user confirms. Without it, no task
                            // starts and a no-network alert is shown instead.
                            if (MobileUtil.isNetworkAvailable(AppOptionsActivity.this)) {
                                UpdateTask updateTask = new UpdateTask();
                                updateTask.execute();
                                dialog.dismiss();
                            } else {
                                dialog.dismiss();
                                MobileUtil.showAlertDialog(AppOptionsActivity.this, getResources().getString(R.string.commonerror_nonetwork), "");
                            }
                        }
                    });
                }
            });

            cancelLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    /**
     * Runs one sync pass. onPreExecute shows a loader that cannot be cancelled, doInBackground
     * reloads the data off the UI thread, and onPostExecute removes the loader and reports the
     * result. A null result means success, and a returned exception means failure.
     */
    class UpdateTask extends AsyncTask<Object, Object, Object> {
        AlertDialog dialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The loader is built from layout_action_loader inside a ZohoCreatorTheme wrapper
            // around this activity.
            ContextThemeWrapper ctw = new ContextThemeWrapper(getContext(), R.style.ZohoCreatorTheme);
            AlertDialog.Builder builder = new AlertDialog.Builder(ctw);
            builder.setCancelable(false);
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.layout_action_loader, null);
            builder.setView(view);
            dialog = builder.create();
            // The dialog is shown before its views are looked up, because an AlertDialog installs
            // its content view when it is first shown.
            dialog.show();
            TextView messageView = (TextView) dialog.findViewById(R.id.textViewLoadingProgressBar);
            messageView.setText(R.string.syncing);
            final RelativeLayout relLayout = (RelativeLayout) dialog.findViewById(R.id.relLayoutActionLoader);
            // The dialog window takes the width and height from relLayoutActionLoader's layout
            // params. Its other window attributes are copied over unchanged.
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(dialog.getWindow().getAttributes());
            lp.width = relLayout.getLayoutParams().width;
            lp.height = relLayout.getLayoutParams().height;
            dialog.getWindow().setAttributes(lp);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }

        @Override
        protected Object doInBackground(Object... params) {
            try {
                // getCurrentApplication is read again for every argument. The network and box-app
                // flags are checked at the moment of the call. If there is no current application,
                // the resulting exception is caught below and reported as a failure.
                List<ZCSection> sections = ZOHOCreator.getSectionList(ZOHOCreator.getCurrentApplication().getAppLinkName(), ZOHOCreator.getCurrentApplication().getAppOwner(), MobileUtil.isNetworkAvailable(AppOptionsActivity.this.getContext()), MobileUtil.isZohoBoxApp(AppOptionsActivity.this.getContext()));

                // Offlined component metadata is fetched for the sections returned by the call
                // above.
                ZOHOCreator.getAllOfflinedComponentsMeta(ZOHOCreator.getCurrentApplication().getAppLinkName(), ZOHOCreator.getCurrentApplication().getAppOwner(), ZOHOCreator.getCurrentApplication().getAppName(), sections, MobileUtil.isNetworkAvailable(AppOptionsActivity.this.getContext()));
                return null;
            } catch (Exception e) {
                // Any exception becomes the task result instead of being thrown, so the user sees
                // only the generic error message.
                return e;
            }
        }

        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(null);
            dialog.dismiss();
            // Null means both framework calls finished without throwing.
            if (result == null) {
                MobileUtil.showAlertDialog(getContext(), getResources().getString(R.string.sync_complete), "");
            } else {
                MobileUtil.showAlertDialog(getContext(), getResources().getString(R.string.error_occured_try_again_later), "");
            }
        }
    }
}
