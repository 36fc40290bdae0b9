/*
 * Hosts the bulk-submission screen. onCreate applies the current application's theme and, unless
 * the app has to be restarted from its splash screen, inflates the layout, registers the progress
 * bar view and picks up the current form. The ZCTaskInvoker callbacks have empty bodies here, so a
 * task run through this activity performs no background work and reports no page to reload.
 */
package com.zoho.creator.ui.form;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.RelativeLayout;

import com.zoho.creator.framework.exception.ZCException;
import com.zoho.creator.framework.model.components.form.ZCForm;
import com.zoho.creator.framework.model.components.report.ZCRecord;
import com.zoho.creator.framework.utils.ZOHOCreator;
import com.zoho.creator.ui.base.ZCAsyncTask;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.ZCTaskInvoker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BulkSubmitActivity extends ZCBaseActivity implements ZCTaskInvoker{

    private ZCAsyncTask zcAsyncTask = null;

    private int state = 300;

    private int progressBarID = 0;

    private ZCRecord entryToDelete = null;

    private ZCRecord selectedZCRecord = null;

    private ZCForm currentForm = null;

    private int selectedPosition = -1;

    private int swipedItemPosition = 0;

    private float activityFontScale = 0;

    private String syncStatus = "2";

    private ZCCustomTextView noBulkSubmitEntriesView = null;

    private ZCCustomTextView pendingEntriesTextview = null;

    private ZCCustomTextView failedEntriesTextview = null;

    private ZCCustomTextView titleTextView = null;

    private RelativeLayout pendingEntriesLayout = null;

    private RelativeLayout failedEntriesLayout = null;

    private RelativeLayout submitButton = null;

    private View pendingEntriesNotifier = null;

    private View failedEntriesNotifier = null;

    private boolean isPendingEntriesTabSelected = true;

    private HashMap<Integer, HashMap<String, String>> bulkSubmissionsDetailMap = new HashMap<>();

    private List<ZCRecord> pendingBulkEntries = new ArrayList<>();

    private List<ZCRecord> failedBulkEntries = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        final ZOHOCreator zohoCreator  = ZOHOCreator.INSTANCE;
        // The theme is set before super.onCreate so that the views created from the layout pick it
        // up.
        ZCBaseUtil.setTheme(zohoCreator.getCurrentApplication().getThemeColor(), this);
        super.onCreate(savedInstanceState);
        // When this returns true the activity stops here, so no layout is inflated and currentForm
        // stays null.
        if (ZCBaseUtil.startAppFromSplashIfAppKilled(this)){
            return;
        }
        // System font scale, falling back to 1.0 when the setting can't be read.
        activityFontScale = Settings.System.getFloat(getContentResolver(), Settings.System.FONT_SCALE, 1.0f);
        setContentView(R.layout.activity_bulk_submit);
        // Stored so that getProgressBarId can return it to the task framework.
        setProgressBarId(R.id.relativelayout_progressbar);
        noBulkSubmitEntriesView = (ZCCustomTextView) findViewById(R.id.no_bulk_submit_entries);
        currentForm = zohoCreator.getCurrentForm();
    }

    public void setProgressBarId(int id){
        progressBarID = id;
    }

    @Override
    public int getProgressBarId(){
        return progressBarID;
    }

    @Override
    protected void onToggleOfflineAndOnlineMode(boolean isOfflineModeOn, boolean isOnlineModeOn) {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void doInBackground() throws ZCException, CloneNotSupportedException{
    }

    @Override
    public void onPostExecute() {
    }

    @Override
    public int getReloadPageId(){
        // Zero here means no page id is given for reloading.
        return 0;
    }

    @Override
    public boolean getShowCrouton(){
        return false;
    }

    @Override
    public Context getContext() {
        return this;
    }
}
