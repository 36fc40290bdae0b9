/*
 * Hosts ApplyCriteriaInReportFragment for the report that ZOHOCreator currently holds, after
 * setting up a title-less custom toolbar and the application theme. Results that come back to the
 * activity either end it with RESULT_OK, after the fragment is told of the success, or are passed
 * on to the fragment. Back presses also go to the fragment first.
 */
package com.zoho.creator.ui.report.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.zoho.creator.framework.model.ZCApplication;
import com.zoho.creator.framework.model.components.report.type.ZCReport;
import com.zoho.creator.framework.utils.ZOHOCreator;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseUtil;

public class ApplyCriteriaInReportActivity extends ZCBaseActivity {

    private ApplyCriteriaInReportFragment actionFragment;
    private ZCReport zcReport;
    private Toolbar mToolbar;

    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Settings.System.getFloat(getContentResolver(), Settings.System.FONT_SCALE, 1);

        // Stops setup when the app is being restarted from the splash screen; the layout and
        // fragment are then never created.
        if (ZCBaseUtil.startAppFromSplashIfAppKilled(this)) {
            return;
        }

        // Without a current report nothing is set up and actionFragment stays null, which is why
        // the later callbacks check it for null.
        if (ZOHOCreator.INSTANCE.getCurrentView() == null) {
            return;
        }

        ZCBaseUtil.createSearchOperatorMap(this);

        zcReport = ZOHOCreator.INSTANCE.getCurrentView();
        setContentView(R.layout.activity_apply_criteria_in_report);
        mToolbar = (Toolbar) findViewById(R.id.activity_toolBar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        // Zero elevation removes the toolbar shadow.
        float toolBarElevationDim = 0;
        getSupportActionBar().setElevation(toolBarElevationDim);

        ZCApplication zcApplication = ZOHOCreator.INSTANCE.getCurrentApplication();
        if (zcApplication != null) {
            ZCBaseUtil.setTheme(zcApplication.getThemeColor(), this);
        }

        // Only a report that is showing its offline view triggers the base activity's
        // offline/online toggle, which is passed the current network state.
        if (zcReport.isShowingOfflineView()) {
            super.toggleOfflineAndOnlineMode(zcReport.isShowingOfflineView(),
                 ZCBaseUtil.isNetworkAvailable(this));
        }

        // Each onCreate that gets this far builds a new fragment and replaces the container's
        // content with it.
        actionFragment = new ApplyCriteriaInReportFragment();
        FragmentTransaction fragtran = getSupportFragmentManager().beginTransaction();
        fragtran.replace(R.id.fragment_place, actionFragment);
        fragtran.commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        ZCViewUtil.showHideFloatingButton(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent returnIntent) {

        super.onActivityResult(requestCode, resultCode, returnIntent);
        // Only request code 0 with RESULT_OK counts as success: the fragment is told, RESULT_OK
        // goes back to this activity's caller, and the activity closes. Every other result is
        // forwarded to the fragment unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 0) {
            if (actionFragment != null) {
                actionFragment.onSuccessClick();
            }
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            if (actionFragment != null) {
                actionFragment.onActivityResult(requestCode, resultCode, returnIntent);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The fragment sees the back press before super handles it, and super normally finishes
        // the activity.
        if (actionFragment != null) {
            actionFragment.onBackPressed();
        }
        super.onBackPressed();
    }

    @Override
    protected void onToggleOfflineAndOnlineMode(boolean isOfflineMode, boolean isNetworkAvailable) {
        ZCBaseUtil.setStatusBarFromTheme(this, mToolbar, isOfflineMode);
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
    }

}
