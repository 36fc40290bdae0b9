/*
 * Shows the current report's search, filter, group-by and sort criteria as a list, with a close
 * button and a "save as" button in the toolbar. The report's ZCView is read from MobileUtil's
 * user-object store under REPORT_SAVE_ZCVIEW. onCreate builds the toolbar and list only when that
 * view and the current application both exist and MobileUtil.startAppFromSplashIfAppKilled returns
 * false; otherwise the activity finishes. onCreate also wraps the default uncaught-exception
 * handler, and onDestroy restores it. A configuration change reassigns the same adapter so that
 * its rows bind again with the updated metrics.
 */
package com.zoho.creator.a;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import com.zoho.creator.jframework.ZCApplication;
import com.zoho.creator.jframework.ZCView;
import com.zoho.creator.jframework.ZOHOCreator;

public class ReportSaveActivity extends ZCActionBarActivity {

    /**
     * Key under which the caller must store the ZCView before starting this activity; onCreate
     * reads the object back with this key.
     */
    public static final String REPORT_SAVE_ZCVIEW = "REPORT_SAVE_ZCVIEW";
    private RecyclerView mRecyclerView;
    private ReportSaveRecyclerAdapter mAdapter;
    /**
     * System font scale read in onCreate, falling back to 1 when the setting is absent.
     */
    private float activityFontScale = 1.0f;
    private AppCompatActivity mActivity;
    private ZCView zcView;
    private Toolbar mToolbar;
    private Thread.UncaughtExceptionHandler previousExceptionHandler;
    /**
     * Kept so that onDestroy can check whether the installed default handler is still this wrapper
     * before restoring the previous one.
     */
    private Thread.UncaughtExceptionHandler exceptionHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityFontScale = Settings.System.getFloat(getContentResolver(), Settings.System.FONT_SCALE, 1);
        mActivity = this;
        zcView = (ZCView) MobileUtil.getUserObject(REPORT_SAVE_ZCVIEW);
        ZCApplication zcApplication = ZOHOCreator.getCurrentApplication();
        // If no view was stored, no application is current, or the helper restarts the app from
        // the splash screen, the activity finishes without a layout, and the views, adapter and
        // handlers stay null.
        if (zcView != null && zcApplication != null && !MobileUtil.startAppFromSplashIfAppKilled(mActivity)) {
            MobileUtil.setTheme(zcApplication.getThemeColor(), mActivity);
            setContentView(R.layout.activity_report_save);
            mToolbar = (Toolbar) findViewById(R.id.save_report_toolbar);
            // The value 3 and the "save changes" title are passed unchanged to the theme helper
            // that styles the toolbar.
            MobileUtil.setTitleBarFromTheme(this, mToolbar, 3, mActivity.getResources().getString(R.string.recordlisting_reportsave_label_savechanges));
            setSupportActionBar(mToolbar);

            // This must run after mToolbar is assigned, because the method does nothing when the
            // toolbar is null.
            setListenerForToolBarButtons();

            mRecyclerView = (RecyclerView) findViewById(R.id.save_report_recyclerview);

            LinearLayoutManager mLayoutManager = new LinearLayoutManager(mActivity);

            mRecyclerView.setLayoutManager(mLayoutManager);
            // The adapter builds all of its sections once, in its constructor, from this zcView.
            mAdapter = new ReportSaveRecyclerAdapter(mActivity, zcView);
            mRecyclerView.setAdapter(mAdapter);


            // This wraps the process-wide default handler, not just this screen's: any uncaught
            // exception on any thread is printed and then passed to the handler in place before,
            // which onDestroy puts back.
            previousExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
            exceptionHandler = new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(
                        Thread thread,
                        Throwable e) {
                    e.printStackTrace();
                    if (previousExceptionHandler != null) {
                        previousExceptionHandler.uncaughtException(thread, e);
                    }
                }
            };
            Thread.setDefaultUncaughtExceptionHandler(exceptionHandler);
        } else {
            finish();
        }
    }

    /**
     * Both buttons are looked up inside the toolbar layout. Close calls onBackPressed. Done shows
     * the save options for the same zcView and has its label set in capitals.
     */
    private void setListenerForToolBarButtons() {
        if(mToolbar != null) {
            RelativeLayout backCancelActionLayout = (RelativeLayout) mToolbar.findViewById(R.id.backCancelActionLayout);
            ProximaNovaTextView backCancelActionTextView = (ProximaNovaTextView) backCancelActionLayout.findViewById(R.id.backCancelActionIcon);
            backCancelActionTextView.setText(getResources().getString(R.string.icon_close));
            backCancelActionLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });

            RelativeLayout doneActionLayout = (RelativeLayout) mToolbar.findViewById(R.id.doneActionLayout);
            ProximaNovaTextView doneTextView = (ProximaNovaTextView) doneActionLayout.findViewById(R.id.doneActionTextView);
            MobileUtil.setTextAllCaps(doneTextView,mActivity.getResources().getString(R.string.recordlisting_reportsave_label_saveas),true);
            doneActionLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobileUtil.showReportSaveOptions(mActivity,zcView);
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // The previous handler is restored only while this wrapper is still the default, so a
        // handler installed later by other code is not replaced.
        if (exceptionHandler != null && Thread.getDefaultUncaughtExceptionHandler() == exceptionHandler) {
            Thread.setDefaultUncaughtExceptionHandler(previousExceptionHandler);
        }
        super.onDestroy();
    }

    /**
     * Switching between offline and online mode has no effect on this screen.
     */
    @Override
    protected void onToggleOfflineAndOnlineMode(
            boolean isOfflineMode, boolean isNetworkAvailable) {
    }

    @Override
    public void onResume() {
        super.onResume();

        // When the app's configuration no longer matches the system's, the system configuration is
        // applied through the same path as a real configuration change.
        if (MobileUtil.isAppConfigurationDifferentFromSystem(this)) {
            onConfigurationChanged(Resources.getSystem().getConfiguration());
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        MobileUtil.changeDisplayMetricsForConfiguration(this, configuration);
        // Setting the same adapter again after 100 ms makes RecyclerView drop its current item
        // views and bind them again, so the rows are laid out with the display metrics changed
        // above.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mRecyclerView.setAdapter(mAdapter);
            }
        }, 100);
    }

}
