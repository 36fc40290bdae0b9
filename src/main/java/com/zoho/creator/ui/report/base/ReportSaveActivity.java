/*
 * Shows the search conditions, filters, grouping and sorting set on a report, so the user can
 * review them and open the save-as options. The report comes from the "REPORT_SAVE_ZCVIEW" user
 * object. onCreate finishes at once if the report or the current application is missing, or if the
 * app must restart from the splash screen. A ReportSaveRecyclerAdapter built from the report fills
 * the list. onCreate also wraps the process's default uncaught exception handler, and onDestroy
 * restores the earlier one.
 */
package com.zoho.creator.ui.report.base;

import android.content.res.Configuration;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.creator.framework.model.ZCApplication;
import com.zoho.creator.framework.model.components.report.type.ZCReport;
import com.zoho.creator.framework.utils.ZOHOCreator;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCCustomTextView;

public class ReportSaveActivity extends ZCBaseActivity {

    /**
     * Set in onCreate from the user object and handed to both the adapter and the save options.
     */
    private ZCReport zcReport;
    private Toolbar mToolbar;
    private AppCompatActivity mActivity;

    private RecyclerView mRecyclerView;

    private ReportSaveRecyclerAdapter mAdapter;
    /**
     * The handler that was the default before this activity installed its own; the wrapper calls
     * it, and onDestroy restores it.
     */
    private Thread.UncaughtExceptionHandler previousExceptionHandler;
    private Thread.UncaughtExceptionHandler exceptionHandler;

    @Override
    protected void onToggleOfflineAndOnlineMode(boolean isInOfflineMode, boolean shouldStartApplication)
    {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        Settings.System.getFloat(getContentResolver(), Settings.System.FONT_SCALE, 1);
        mActivity = this;

        zcReport = (ZCReport) ZCBaseUtil.getUserObject("REPORT_SAVE_ZCVIEW");
        ZCApplication zcApplication = ZOHOCreator.INSTANCE.getCurrentApplication();

        // Both are needed below: the adapter and the save options read the report, and the theme
        // reads the application.
        if (zcReport == null || zcApplication == null) {
            finish();
            return;
        }

        if (ZCBaseUtil.startAppFromSplashIfAppKilled(mActivity)) {
            finish();
            return;
        }

        ZCBaseUtil.setTheme(zcApplication.getThemeColor(), mActivity);
        setContentView(R.layout.activity_report_save);

        mToolbar = (Toolbar) findViewById(R.id.save_report_toolbar);
        ZCBaseUtil.setTitleBarFromTheme(ReportSaveActivity.this, mToolbar, 3,
                mActivity.getResources().getString(R.string.recordlisting_reportsave_label_savechanges));
        setSupportActionBar(mToolbar);
        // Must run after setContentView and the toolbar lookup, because it finds the buttons
        // inside mToolbar.
        setListenerForToolBarButtons();


        mRecyclerView = findViewById(R.id.save_report_recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new ReportSaveRecyclerAdapter(mActivity, zcReport);
        mRecyclerView.setAdapter(mAdapter);

        // Wraps the process-wide default handler: the stack trace is printed and then passed to the
        // handler in place before, which onDestroy puts back.
        previousExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        exceptionHandler = new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread paramThread,
                                          Throwable paramThrowable) {
                paramThrowable.printStackTrace();
                if (previousExceptionHandler != null) {
                    previousExceptionHandler.uncaughtException(paramThread, paramThrowable);
                }
            }
        };
        Thread.setDefaultUncaughtExceptionHandler(exceptionHandler);

    }

    //Sets listeners on the toolbar's close and save-as buttons
    private void setListenerForToolBarButtons()
    {
        // Without a toolbar, neither button gets a listener.
        if(mToolbar != null)
        {
            RelativeLayout backCancelActionLayout = mToolbar.findViewById(R.id.backCancelActionLayout);
            ZCCustomTextView actionIconTextview = backCancelActionLayout.findViewById(R.id.backCancelActionIcon);
            actionIconTextview.setText(getResources().getString(R.string.icon_close));
            backCancelActionLayout.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view) {
                    // The close icon behaves the same as the back button.
                    onBackPressed();
                }
            });

            RelativeLayout doneActionLayout = (RelativeLayout)mToolbar.findViewById(R.id.doneActionLayout);
            ZCCustomTextView saveTextView = doneActionLayout.findViewById(R.id.doneActionTextView);
            ZCBaseUtil.setTextAllCaps(saveTextView,
                    mActivity.getResources().getString(R.string.recordlisting_reportsave_label_saveas), true);
            doneActionLayout.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // Save-as hands the report to ZCViewUtil, which shows the save options.
                    ZCViewUtil.showReportSaveOptions(mActivity, zcReport);
                }
            });
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();


    }

    @Override
    protected void onDestroy() {
        // The earlier handler is restored only while this activity's wrapper is still the default,
        // so a handler installed later by other code stays in place.
        if (exceptionHandler != null && Thread.getDefaultUncaughtExceptionHandler() == exceptionHandler) {
            Thread.setDefaultUncaughtExceptionHandler(previousExceptionHandler);
        }
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-attach the adapter shortly after the configuration change
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mRecyclerView.setAdapter(mAdapter);
            }
        },100);
    }
}
