/*
 * Hosts the comments screen for one record. It takes the record and its report from ZCBaseUtil's
 * shared user objects, sets up a themed toolbar, and places a CommentsFragment in the content
 * frame. The fragment later sets the toolbar title through setTitle, and the record entry is
 * cleared when the activity is destroyed.
 */
package com.zoho.creator.ui.report.base;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.zoho.creator.framework.model.components.report.ZCRecord;
import com.zoho.creator.framework.model.components.report.type.ZCReport;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.ZCFragment;

public class RecordCommentsActivity extends ZCBaseActivity implements ZCFragment.TitleBarHelper {

    private Toolbar mToolbar;
    private ZCCustomTextView titleTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Object obj = ZCBaseUtil.getUserObject("ZCRecordCommentsKey");
        Object reportObj = ZCBaseUtil.getUserObject("ZCReportKey");
        boolean activityClosing = ZCBaseUtil.startAppFromSplashIfAppKilled(this);
        // Closes at once when the app must restart from the splash screen, or when either shared
        // object is missing or of the wrong type, so nothing below runs without both.
        if (activityClosing || !(obj instanceof ZCRecord) || !(reportObj instanceof ZCReport)) {
            finish();
            return;
        }
        ZCRecord zcRecord = (ZCRecord) obj;
        ZCReport zcReport = (ZCReport) reportObj;

        // The theme is applied before setContentView so the inflated layout picks it up.
        ZCBaseUtil.setTheme(ZCBaseUtil.getThemeColorType(), this);
        setContentView(R.layout.activity_record_comment);
        mToolbar = findViewById(R.id.toolBar);
        titleTextView = mToolbar.findViewById(R.id.actionBarTitle);
        setSupportActionBar(mToolbar);
        String title = "";
        // Starts with an empty title; the hosted fragment fills it in later through setTitle.
        ZCBaseUtil.setTitleBarFromTheme(this, mToolbar, 1, title);
        setListenerForToolbarButtons(mToolbar);
        // On recreation the fragment manager restores the existing fragment, so a new one is added
        // only on first creation.
        if (savedInstanceState == null) {
            FrameLayout frameLayout = findViewById(R.id.fragment_place);
            CommentsFragment fragment = new CommentsFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragment_place, fragment);
            transaction.commitAllowingStateLoss();
        }
    }

    private void setListenerForToolbarButtons(Toolbar toolbar) {
        if (toolbar != null) {
            RelativeLayout backCancelButtonLayout = toolbar.findViewById(R.id.backCancelActionLayout);
            backCancelButtonLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    @Override
    protected void onToggleOfflineAndOnlineMode(boolean errorFlag, boolean hasPermissionTypeError) {

    }


    @Override
    public void setTitle(String title) {
        // Stays null when onCreate returned early, so a late call is simply ignored.
        if (titleTextView != null) {
            titleTextView.setText(title);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the record entry is cleared; the report entry stays set.
        ZCBaseUtil.setUserObject("ZCRecordCommentsKey", null);
    }
}
