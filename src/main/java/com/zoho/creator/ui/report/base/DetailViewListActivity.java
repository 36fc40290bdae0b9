/*
 * Hosts a DetailViewListFragment in fragment_place for the current ZOHOCreator component. onCreate
 * applies the theme, handles external-notification extras and sets up the toolbar. For a record
 * summary with no loaded view it runs a ZCAsyncTask instead: state 11 tells doInBackground to
 * fetch the report and tells onPostExecute to add the fragment, but only once a view exists. Back
 * presses cancel any unfinished task and give the fragment the first chance to consume the event.
 * A demo-user refresh on the application view model finishes the activity.
 */
package com.zoho.creator.ui.report.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Menu;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.zoho.creator.framework.exception.ZCException;
import com.zoho.creator.framework.model.ZCApplication;
import com.zoho.creator.framework.model.ZCSection;
import com.zoho.creator.framework.model.ZCTheme;
import com.zoho.creator.framework.model.components.ZCComponentType;
import com.zoho.creator.framework.user.ZOHOUser;
import com.zoho.creator.framework.utils.ZOHOCreator;
import com.zoho.creator.framework.utils.ZOHOCreatorReportUtil;
import com.zoho.creator.ui.base.EnvironmentConfigureLayout;
import com.zoho.creator.ui.base.ZCAppViewModelStoreOwners;
import com.zoho.creator.ui.base.ZCAsyncTask;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCTaskInvoker;
import com.zoho.creator.ui.base.common.Resource;
import com.zoho.creator.ui.base.common.ResourceStatus;
import com.zoho.creator.ui.base.viewmodel.ZCAppViewModel;

import java.util.List;

/**
 * Acts as its own ZCTaskInvoker: the ZCAsyncTask built with this calls back doInBackground and
 * onPostExecute and reads the progress-bar and reload-page ids from here.
 */
public class DetailViewListActivity extends ZCBaseActivity implements ZCTaskInvoker{
    /**
     * setApplicationObjectSet compares this by reference to decide whether the environment layout
     * and its observer need binding.
     */
    private ZCAppViewModel activityZCAppViewModelReferenceForEnvSwitchLayout;
    public ZOHOUser zohoUser=null;
    private Activity mActivity;
    private boolean intent_isFromSection=false;
    private ZCAsyncTask asyncTask;
    /**
     * 1 by default; 11 marks the record-summary loading path that both task callbacks check before
     * acting.
     */
    private int state=1;
    private int progressBarId;
    private int reloadPageId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        long time=System.currentTimeMillis();
        super.onCreate(savedInstanceState);
        mActivity=this;
        float fontSize = Settings.System.getFloat(getContentResolver(), Settings.System.FONT_SCALE, 1.0f);
        ZCApplication zcApplication=ZOHOCreator.INSTANCE.getCurrentApplication();
        // A notification opened from outside flags app memory as not cleared and forces layout
        // type 1. It also deletes the stored notification keyed by RFIDCONTENT, but only when that
        // extra is non-empty.
        if (getIntent().hasExtra("EXTERNAL_NOTIFICATION") && getIntent().getBooleanExtra("EXTERNAL_NOTIFICATION",false)) {
            ZOHOCreator.INSTANCE.setIsAppMemoryNotCleared(true);
            ZCTheme.INSTANCE.setLayoutType(1);
            String rfidContent = getIntent().getStringExtra("RFIDCONTENT");
            if (rfidContent != null && !rfidContent.isEmpty()) {
                ZOHOCreator.INSTANCE.getRecordDBHelper().deleteNotificationFromTable(rfidContent);
            }
        }
        // Falls back to theme color 1 when there is no current application.
        if (zcApplication!=null) {
            ZCBaseUtil.setTheme(zcApplication.getThemeColor(), this);
        } else {
            ZCBaseUtil.setTheme(1, this);
        }
        setContentView(R.layout.activity_mcrecord);
        // These ids are handed back through getProgressBarId and getReloadPageId.
        setProgressBarId(R.id.relativelayout_progressbar);
        setReloadPageId(R.id.networkerrorlayout);
        zohoUser=getIntent().getParcelableExtra("ZOHOUSER");
        intent_isFromSection=getIntent().getBooleanExtra("ISFROMSECTION",false);
        // The title is blanked, its click listener removed and its drawables cleared, so the
        // toolbar title is neither tappable nor decorated here.
        Toolbar actionBar = (Toolbar) findViewById(R.id.toolBarStartScreen);
        actionBar.setTitle("");
        this.setSupportActionBar(actionBar);
        ZCBaseUtil.setTitleBarFromTheme(this,actionBar,1,"");
        setListenerForToolbarButtons(actionBar);
        TextView actionBarTitle = findViewById(R.id.actionBarTitle);
        actionBarTitle.setOnClickListener(null);
        actionBarTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        if (zcApplication!=null) {
            this.setApplicationObjectSet(zcApplication, false);
        }
        // A record summary whose view is not yet loaded cannot be shown, so the fragment is
        // deferred to onPostExecute after the report fetch. Every other case commits the fragment
        // at once.
        if (ZOHOCreator.INSTANCE.getCurrentComponent()!=null&&ZOHOCreator.INSTANCE.getCurrentComponent().getType().equals(ZCComponentType.RECORD_SUMMARY)&&ZOHOCreator.INSTANCE.getCurrentView()==null){
            state=11;
            asyncTask=new ZCAsyncTask(this);
            asyncTask.executeOnCustomSerialExecutor();
        }
        else{
            DetailViewListFragment detailViewListFragment=new DetailViewListFragment();
            FragmentTransaction ft= getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.fragment_place,detailViewListFragment);
            ft.commit();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void onConfigurationChanged(Configuration newConfig) {
       super.onConfigurationChanged(newConfig);
    }

    /**
     * Routes the toolbar back/cancel area through onBackPressed, so task cancelling and fragment
     * interception also apply to it. A null toolbar is skipped.
     */
    public void setListenerForToolbarButtons(Toolbar actionBar){
        if (actionBar != null) {
            RelativeLayout backCancelActionLayout = (RelativeLayout) actionBar.findViewById(R.id.backCancelActionLayout);
            backCancelActionLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    @Override
    public void onPostExecute() {
        // If the fetch still left the current view null, no fragment is committed and
        // fragment_place stays empty.
        if (state==11){
            if (ZOHOCreator.INSTANCE.getCurrentView() != null) {
                DetailViewListFragment detailViewListFragment=new DetailViewListFragment();
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.fragment_place, detailViewListFragment);
                ft.commit();
            }
        }
    }

    @Override
    public void doInBackground() throws ZCException, CloneNotSupportedException {
        if (state==11){
            // Opened from a section, the component's offline table name is built from owner, app
            // and component link names. For example, owner "a", app "b" and component "c" give
            // "zc_a_b_c_cache".
            if(intent_isFromSection){
                ZOHOCreator.INSTANCE.getCurrentComponent().setOfflineStoredTableName("zc_"+ZOHOCreator.INSTANCE.getCurrentComponent().getAppOwner()+"_"+ZOHOCreator.INSTANCE.getCurrentComponent().getAppLinkName()+"_"+ZOHOCreator.INSTANCE.getCurrentComponent().getComponentLinkName()+"_cache");
            }
            try {
                // Connectivity decides the online flag passed to getReport.
                // CloneNotSupportedException is only printed, while a ZCException propagates out
                // of this method to the task.
                ZOHOCreatorReportUtil.INSTANCE.getReport(ZCBaseUtil.isNetworkAvailable(mActivity), ZOHOCreator.INSTANCE.getCurrentComponent());
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
    }

    public void setProgressBarId(int progressBarId) {
        this.progressBarId = progressBarId;
    }

    @Override
    public int getProgressBarId() {
        return progressBarId;
    }

    public void setReloadPageId(int reloadPageId) {
        this.reloadPageId = reloadPageId;
    }

    @Override
    public int getReloadPageId() {
        return reloadPageId;
    }
    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Croutons are always off for this invoker, and the setter below ignores any change.
     */
    @Override
    public boolean getShowCrouton() {
        return false;
    }

    /**
     * Posted to the UI thread so callers on other threads can use it. The fragment is whatever
     * currently sits in fragment_place and is null if none was committed.
     */
    public void loadUrl(final String url){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Fragment detailViewListFragment = getSupportFragmentManager().findFragmentById(R.id.fragment_place);
                ZCBaseUtil.openUrl(url,mActivity,detailViewListFragment,zohoUser,"","",27,null);
            }
        });
    }

    @Override
    public void setShowCrouton(boolean showCrouton) {
    }

    @Override
    public void onBackPressed() {
        // Stops a report load that has not finished before the activity handles back.
        if(asyncTask!=null&&asyncTask.getStatus()!=AsyncTask.Status.FINISHED){
            asyncTask.cancelAsyncTask();
        }
        Fragment currentFragment=getSupportFragmentManager().findFragmentById(R.id.fragment_place);
        if (currentFragment instanceof DetailViewListFragment){
            DetailViewListFragment detailViewListFragment=(DetailViewListFragment)currentFragment;
            // A true result means the fragment consumed the back press, so the activity stays
            // open.
            if(detailViewListFragment.interceptBackPressed()){
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    /**
     * True only when an active network exists and reports connected. With no active network,
     * getActiveNetworkInfo gives null, which yields false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
    /**
     * Returns true without adding items, so the menu is shown but stays empty.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        return true;
    }

    @Override
    protected void onToggleOfflineAndOnlineMode(boolean previousState, boolean selectedState) {

    }
    /**
     * True only when the FROM extra is VIEW, CAL or MAP. A missing extra gives false.
     */
    public boolean isOpenedFromRecordListing(){
        return mActivity.getIntent().getStringExtra("FROM") != null && (mActivity.getIntent().getStringExtra("FROM").equals("VIEW") || mActivity.getIntent().getStringExtra("FROM").equals("CAL") || mActivity.getIntent().getStringExtra("FROM").equals("MAP"));
    }

    /**
     * Gets the view model scoped to the given application and binds the environment layout to it.
     * setObjectToDataStore is passed straight through and is false when called from onCreate.
     */
    public void setApplicationObjectSet(ZCApplication zcApplication,boolean setObjectToDataStore){
        ZCAppViewModel zcAppViewModel=ZCAppViewModelStoreOwners.INSTANCE.of(this,zcApplication,false,setObjectToDataStore).get(ZCAppViewModel.class);
        if( activityZCAppViewModelReferenceForEnvSwitchLayout == null || zcAppViewModel != activityZCAppViewModelReferenceForEnvSwitchLayout){
            EnvironmentConfigureLayout environmentLayout = (EnvironmentConfigureLayout) findViewById(R.id.environment_configure_layout);
            environmentLayout.setViewModel(this,zcAppViewModel);
            // The activity finishes once a demo-user refresh ends in SUCCESS or ERROR. Any other
            // status leaves it open.
            zcAppViewModel.getDemoUserChangeRefreshNotifier().observe(this, new Observer<Resource<List<ZCSection>>>() {
                @Override
                public void onChanged(Resource<List<ZCSection>> listResource) {
                    ResourceStatus status = listResource.getStatus();
                    if (status == ResourceStatus.SUCCESS || status == ResourceStatus.ERROR) {
                        finish();
                    }
                }
            });
        }
    }
}
