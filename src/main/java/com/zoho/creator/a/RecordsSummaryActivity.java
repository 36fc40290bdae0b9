/*
 * Shows the summary of a single record by hosting a SummaryFragment in the fragment_place
 * container. When the current component is a record and no view is loaded yet, onCreate starts a
 * ZCAsyncTask with this activity as its ZCTaskInvoker, sets state to SUMMARY_TASK and executes it.
 * doInBackground then loads the view, and onPostExecute adds the fragment once ZOHOCreator has a
 * current view. Otherwise the fragment is added straight away. Activity results and back presses
 * are passed on to that fragment, and openSubformSummary opens another instance of this activity
 * for one subform record.
 */
package com.zoho.creator.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zoho.creator.jframework.ZCApplication;
import com.zoho.creator.jframework.ZCException;
import com.zoho.creator.jframework.ZCField;
import com.zoho.creator.jframework.ZCRecord;
import com.zoho.creator.jframework.ZCRecordsDBHelper;
import com.zoho.creator.jframework.ZCTheme;
import com.zoho.creator.jframework.ZCView;
import com.zoho.creator.jframework.ZOHOCreator;
import com.zoho.creator.jframework.ZOHOUser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class RecordsSummaryActivity extends ZCActionBarActivity implements ZCTaskInvoker {

    /**
     * Value of state that both doInBackground and onPostExecute check. Since state starts at 1,
     * neither callback does anything unless onCreate has set it before executing the task.
     */
    public static final int SUMMARY_TASK = 11;
    public static final String IS_SUMMARY_LOADED_FROM_INLINE_REPORT = "IS_SUMMARY_LOADED_FROM_INLINE_REPORT";
    private ZCAsyncTask asyncTask;
    private Activity mActivity;
    public ZOHOUser zohoUser = null;
    /**
     * Selects which background job the ZCTaskInvoker callbacks run. It is only ever set to
     * SUMMARY_TASK.
     */
    private int state = 1;
    /**
     * Font scale the views currently reflect, compared against the system value in
     * onConfigurationChanged.
     */
    private float activityFontScale = 1;
    private boolean intent_isFromSection = false;
    private int progressBarId;
    private int reloadPageId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        System.currentTimeMillis();
        super.onCreate(savedInstanceState);
        mActivity = this;
        // Reads the system font scale, defaulting to 1 when the setting is absent.
        activityFontScale = Settings.System.getFloat(getContentResolver(), Settings.System.FONT_SCALE, 1);
        // FILES_DIR_PATH is written only when it is missing or empty, so an existing non-empty
        // value is never overwritten.
        if (ZOHOCreator.getUserProperty("FILES_DIR_PATH") == null ||
                (ZOHOCreator.getUserProperty("FILES_DIR_PATH") != null &&
                        ZOHOCreator.getUserProperty("FILES_DIR_PATH").length() == 0))
            ZOHOCreator.setUserProperty("FILES_DIR_PATH", getFilesDir().getPath().toString());
        ZCApplication zcApp = ZOHOCreator.getCurrentApplication();
        // Launch from an external notification: flags app memory as not cleared, forces layout
        // type 1 and deletes the stored notification whose id is in RFIDCONTENT. A null or empty
        // id skips the delete, and a local RecordsDBHelper is created when ZOHOCreator has none.
        if (getIntent().hasExtra("EXTERNAL_NOTIFICATION") && getIntent().getBooleanExtra("EXTERNAL_NOTIFICATION", false)) {
            ZOHOCreator.setIsAppMemoryNotCleared(true);
            ZCTheme.setLayoutType(1);
            String rfid = getIntent().getStringExtra("RFIDCONTENT");
            if(rfid != null && !rfid.isEmpty()) {
                ZCRecordsDBHelper recordsDBHelper = ZOHOCreator.getRecordDBHelper();
                if (recordsDBHelper == null)
                    recordsDBHelper = new RecordsDBHelper(this);
                recordsDBHelper.deleteNotificationFromTable(rfid);
            }
        }

        // Uses the application's theme colour, or theme 1 when no current application is set.
        if (zcApp != null) {
            MobileUtil.setTheme(zcApp.getThemeColor(), this);
        } else {
            MobileUtil.setTheme(1, this);
        }

        setContentView(R.layout.activity_mcrecord);
        // These ids are handed back through getProgressBarId and getReloadPageId, so they must be
        // set before the task runs.
        setProgressBarId(R.id.relativelayout_progressbar);
        setReloadPageId(R.id.networkerrorlayout);
        // May be null if the extra is absent. It is only passed on to MobileUtil.openUrl in
        // loadUrl.
        zohoUser = getIntent().getParcelableExtra("ZOHOUSER");
        intent_isFromSection = getIntent().getBooleanExtra("ISFROMSECTION", false);
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolBarStartScreen);
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);



        MobileUtil.setTitleBarFromTheme(this, mToolbar, 1, "");
        setListenerForToolbarButtons(mToolbar);

        // The title is made inert by removing its click handler and all compound drawables.
        TextView titleTextView = findViewById(R.id.actionBarTitle);
        titleTextView.setOnClickListener(null);
        titleTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        // A record component with no loaded view must load first, so the fragment is added later
        // in onPostExecute. Any other case adds it immediately.
        if (ZOHOCreator.getCurrentComponent() != null && ZOHOCreator.getCurrentComponent().getType().equals("record")
                && ZOHOCreator.getCurrentView() == null) {
            asyncTask = new ZCAsyncTask(this);
            state = SUMMARY_TASK;
            asyncTask.execute();
        }
        else {
            Fragment fr = new SummaryFragment();
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            fragmentTransaction.replace(R.id.fragment_place, fr);
            fragmentTransaction.commit();
        }

    }
    // This method is called while returning from add/edit screen to record summary/record list
    // To fire same activity results in fragment, we added following code
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a SummaryFragment in fragment_place receives the result. Any other fragment, or
        // none, means the result is dropped here.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_place) instanceof SummaryFragment)
            ((SummaryFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_place)).onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Adds no menu items. Returning true still lets the options menu be shown.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    public void onConfigurationChanged(Configuration newConfig) {
        /*The below line will change the width and height in display metrics as configuration changes. If we didnt do this, the width and height is getting from app context passed to android system.
        If the device current configuration is in portrait mode and app's configuration is in landscape mode, System passes the width and height with swaped values. This is the reason for writing below line.
        Hence the right way is to reinitialise the resource manager when we get this alert. that's why we are writing below line.*/ 
        super.onConfigurationChanged(newConfig);
        MobileUtil.changeDisplayMetricsForConfiguration(this, newConfig);
        float currentDeviceFontScale = Settings.System.getFloat(getContentResolver(), Settings.System.FONT_SCALE, 1);
        // Rescales text under recordlist_parent_layout from the old scale to the new one, then
        // stores the new scale so the next change compares against it.
        if (currentDeviceFontScale != activityFontScale) {
            MobileUtil.updateFontSize(findViewById(R.id.recordlist_parent_layout), currentDeviceFontScale, activityFontScale);
            activityFontScale = currentDeviceFontScale;
        }

    }

    /**
     * The back/cancel area goes through onBackPressed, so it also cancels the task and notifies
     * the fragment.
     */
    public void setListenerForToolbarButtons(Toolbar mToolbar) {
        if (mToolbar != null) {
            RelativeLayout cancelLayout = mToolbar.findViewById(R.id.backCancelActionLayout);
            cancelLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    @Override
    public void onPostExecute() {

        // If loading left no current view, no fragment is added and the container stays empty.
        if (state==SUMMARY_TASK)
        {
            ZCView zcView=  ZOHOCreator.getCurrentView();
            if(zcView!=null){
                Fragment fr = new SummaryFragment();
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fm.beginTransaction();
                fragmentTransaction.replace(R.id.fragment_place, fr);
                fragmentTransaction.commit();
            }
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Runs the SUMMARY_TASK load. From a section, the component's offline table name is built as
     * "zc_" + owner + "_" + app + "_" + component + "_cache", e.g. owner a, app b, component c
     * gives "zc_a_b_c_cache". A CloneNotSupportedException is only printed, while a ZCException
     * propagates to the task.
     */
    @Override
    public void doInBackground() throws ZCException, CloneNotSupportedException {
        if (state==SUMMARY_TASK)
        {
            if(intent_isFromSection) {
                ZOHOCreator.getCurrentComponent().setOfflineStoredTableName("zc_" + ZOHOCreator.getCurrentComponent().getAppOwner() +
                        "_" + ZOHOCreator.getCurrentComponent().getAppLinkName() + "_" +
                        ZOHOCreator.getCurrentComponent().getComponentLinkName() + "_cache");
            }
            try {
                // Network state comes from MobileUtil.isNetworkAvailable, not from this class's
                // own isNetworkAvailable.
                ZOHOCreator.loadSelectedView(MobileUtil.isNetworkAvailable(mActivity), intent_isFromSection, ZOHOCreator.getCurrentComponent());
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Plain accessors for the layout ids that ZCTaskInvoker asks for.
     */
    @Override
    public void setProgressBarId(int progressBarId) {
        this.progressBarId = progressBarId;
    }

    @Override
    public int getProgressBarId() {
        return progressBarId;
    }

    @Override
    public void setReloadPageId(int reloadPageId) {
        this.reloadPageId = reloadPageId;
    }

    @Override
    public int getReloadPageId() {
        return reloadPageId;
    }
    /**
     * Crouton display is switched off: the setter ignores its argument and the getter always
     * returns false.
     */
    @Override
    public void setShowCrouton(boolean isShowCrouton) {

    }

    @Override
    public boolean getShowCrouton() {
        return false;
    }

    /**
     * Opening is posted to the UI thread so that callers on any thread can use it.
     */
    public void loadUrl(String urlString) {

        final String finalUrlString = urlString;
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                MobileUtil.openUrl(finalUrlString, RecordsSummaryActivity.this, zohoUser, "", "", 27, null);
            }
        });
    }

    /**
     * formPos is 1-based over subformValues' keys in insertion order. For example, formPos 1 picks
     * the first record id, and formPos 0 or above the key count throws IndexOutOfBoundsException.
     * The field object itself is handed over through MobileUtil.setUserObject under "SUB_FIELD"
     * rather than as an extra.
     */
    public void openSubformSummary(int formPos, ZCField zcField, ZCView zcView, ZCRecord datablockRecord, LinkedHashMap<Long, String> subformValues)
            throws ZCException {
        // The field is given its base view and base record id before it is stored for the new
        // activity.
        zcField.setBaseView(zcView);
        zcField.setBaseLookupRecID(datablockRecord.getRecordId());
        List<Long> subFormRecordValue = new ArrayList<Long>(subformValues.keySet());

        Intent intent = new Intent(mActivity, RecordsSummaryActivity.class);
        intent.putExtra("SUBFORM_REC_ID",
                subFormRecordValue.get(formPos - 1));
        intent.putExtra("LINKED_VIEW_APP_LINKNAME",
                zcField.getSubformAppLinkName());
        intent.putExtra("LINKED_VIEW_LINK_NAME", zcField.getSubformViewLinkName());
        intent.putExtra("LINK_SUB_VIEW_COMPONENT_ID", zcField.getLinkSubViewCompId());
        intent.putExtra("IS_LINKED_SUBFORM", zcField.isLinkedSubform());
        intent.putExtra("IS_INLINE_SUBFORM", zcField.isInlineSubform());
        intent.putExtra("LINKED_BASE_VIEW_LINK_NAME", zcField.getLinkedBaseViewLinkName());
        intent.putExtra("IS_SUBFORM_RECORD_SUMMAR", true);
        intent.putExtra("BASEFORM_REC_ID", datablockRecord.getRecordId());
        intent.putExtra("BASE_VIEW_APP_LINK_NAME", zcView.getAppLinkName());
        intent.putExtra("BASE_SUBFORM_FIELD_LINK_NAME", zcField.getFieldName());
        intent.putExtra("BASE_VIEW_LINK_NAME", zcView.getComponentLinkName());
        intent.putExtra("BASE_VIEW_APP_LINK_NAME", zcView.getAppLinkName());
        MobileUtil.setUserObject("SUB_FIELD", zcField);
        mActivity.startActivity(intent);
    }

    /**
     * Cancels a task that has not finished, lets a SummaryFragment react, then always performs the
     * normal back handling.
     */
    public void onBackPressed() {
        if (asyncTask != null && asyncTask.getStatus() != AsyncTask.Status.FINISHED)
            asyncTask.cancelAsyncTask();
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_place);
        if(fragment instanceof SummaryFragment)
        {
            ((SummaryFragment)fragment).onBackPressed();
        }
        super.onBackPressed();
    }

    /**
     * Switching between offline and online mode has no effect on this screen.
     */
    @Override
    protected void onToggleOfflineAndOnlineMode(boolean isEnable , boolean isInternetConnected) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the system configuration when the app's configuration drifted while paused,
        // reusing the same resize and font-scale path.
        if(MobileUtil.isAppConfigurationDifferentFromSystem(this)) {
            onConfigurationChanged(Resources.getSystem().getConfiguration());
        }
    }

    /**
     * Returns false when there is no active network, and true only when the active network reports
     * itself connected.
     */
    public boolean isNetworkAvailable()
    {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

}
