/*
 * Hosts AppSettingsFragment in the appSettingFragment container under a themed toolbar whose
 * back/cancel area acts as Back. executeTranslationChanges closes the screen with RESULT_OK. Setup
 * runs only when the app was not restarted from the splash screen and a current application
 * exists; otherwise no layout is set.
 */
package com.zoho.creator.a;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import com.zoho.creator.jframework.ZCApplication;
import com.zoho.creator.jframework.ZCSection;
import com.zoho.creator.jframework.ZCTranslation;
import com.zoho.creator.jframework.ZOHOCreator;
import com.zoho.creator.jframework.ZOHOUser;

import java.util.ArrayList;
import java.util.List;

public class AppSettingsActivity extends ZCActionBarActivity {

    /**
     * Captured from the current application in onCreate, together with fontFamily.
     */
    private int themeColor;
    private String fontFamily;
    private ZCTranslation zcTranslation;
    List<ZCSection> zcSections;

    private static final int REQUEST_CODE_THEME_SETTINGS = 4;

    List<String> appSettingsList = new ArrayList<String>();
    private ZOHOUser zohoUser;
    private ZCApplication currentApplication;

    @Override
    protected void onToggleOfflineAndOnlineMode(boolean isOfflineMode, boolean isNetworkAvailable) {

    }

    private static final int REQUEST_NOTIFY_SELECT = 1;
    private static final int REQUEST_CODE_SHARE = 2;
    private static final int REQUEST_CHOOSE_LANGUAGE = 3;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the flag is already in place while the base class's
        // onCreate runs.
        isFixedFontScale = true;
        super.onCreate(savedInstanceState);
        // The current application is read before the splash check and decides whether any of the
        // screen is built.
        currentApplication = ZOHOCreator.getCurrentApplication();
        if (!MobileUtil.startAppFromSplashIfAppKilled(this)) {
            if (currentApplication != null) {
                themeColor = currentApplication.getThemeColor();
                fontFamily = currentApplication.getFont();
                MobileUtil.setTheme(currentApplication.getThemeColor(), this);
                setContentView(R.layout.app_settings_layout);
                toolBar = (Toolbar) findViewById(R.id.toolbar);
                setSupportActionBar(toolBar);
                MobileUtil.setTitleBarFromTheme(this, toolBar, 1, getString(R.string.appsettings_label_title));

                RelativeLayout cancelLayout = (RelativeLayout) toolBar.findViewById(R.id.backCancelActionLayout);

                cancelLayout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        onBackPressed();
                    }
                });
                Fragment appSettingFragment = new AppSettingsFragment();
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager
                        .beginTransaction();
                // Every onCreate puts a new AppSettingsFragment into the container, including when
                // the activity is recreated.
                fragmentTransaction.replace(R.id.appSettingFragment, appSettingFragment);
                fragmentTransaction.commit();

            }
        }
    }

    /**
     * Assigned in onCreate; it stays null when setup is skipped.
     */
    Toolbar toolBar = null;

    /**
     * Sets RESULT_OK before finishing, so an activity that started this one for a result receives
     * OK.
     */
    public void executeTranslationChanges() {
        setResult(RESULT_OK);
        finish();
    }
}
