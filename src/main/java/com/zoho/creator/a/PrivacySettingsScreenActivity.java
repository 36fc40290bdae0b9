/*
 * Builds the privacy settings screen. Tapping the usage-statistics row or the crash-report row
 * flips that row's switch and at once turns that kind of reporting on or off in the analytics
 * library. A send-anonymously checkbox switches the current analytics user between anonymous and
 * email-based tracking, and it is hidden whenever both switches are off. onCreate sets up the
 * toolbar and theme first, then attaches every listener, and only then loads the signed-in user's
 * stored analytics preferences into the controls. The toolbar's up item and its back layout both
 * lead to onBackPressed.
 */
package com.zoho.creator.a;

import android.os.Build;
import android.os.Bundle;
import android.os.NetworkOnMainThreadException;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zoho.creator.jframework.ZCException;
import com.zoho.creator.jframework.ZCTheme;
import com.zoho.creator.jframework.ZOHOCreator;
import com.zoho.creator.jframework.ZOHOUser;
import com.zoho.zanalytics.ZAnalytics;
import com.zoho.zanalytics.ZAnalyticsUser;

public class PrivacySettingsScreenActivity extends ZCActionBarActivity{

    @Override
    protected void onToggleOfflineAndOnlineMode(boolean isOfflineSelected, boolean isNetworkAvailable) {}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_for_privacy_settings);
        final Toolbar mToolbar = (Toolbar) findViewById(R.id.activityToolbar);
        setSupportActionBar(mToolbar);

        // The extra chooses the theme. When true, the screen cannot switch to offline mode, and
        // the dashboard theme is applied if it is not already active. When false and the dashboard
        // theme is active, the layout type is set to 1 instead.
        boolean isDashboardTheme = getIntent().getBooleanExtra("IS_DASHBOARD_THEME",false);

        if (isDashboardTheme) {
            super.setIsActivityCanChangeToOfflineMode(false);
            if (!ZCTheme.isDashBoardTheme())
                MobileUtil.setZCThemeForDashboardTheme();
        } else
            if (ZCTheme.isDashBoardTheme()){
                ZCTheme.setLayoutType(1);
            }
        MobileUtil.setTitleBarFromTheme(this,mToolbar,1,getResources().getString(R.string.creatordashboard_settings_label_privacysettings));
        setListenerForToolBarButtons(mToolbar);

        final RelativeLayout usageStatsOptionLayout = (RelativeLayout)findViewById(R.id.analytics_Usage_Stats_OptionLayout);
        final RelativeLayout crashReportsOptionLayout = (RelativeLayout)findViewById(R.id.analytics_Crash_Reports_OptionLayout);
        final SwitchCompat usageStatsSwitch = (SwitchCompat) findViewById(R.id.analytics_Usage_Stats_CheckBox);
        final SwitchCompat crashReportsSwitch = (SwitchCompat) findViewById(R.id.analytics_Crash_Reports_CheckBox);
        final CheckBox sendAnonymouslyCheckbox = (CheckBox) findViewById(R.id.analytics_Send_Anonymously_CheckBox);

        // The switches have no listeners of their own. The whole row handles the tap: it toggles
        // the switch by hand and calls the matching enable or disable in the same step, so setting
        // a switch from code elsewhere never reaches the analytics library.
        usageStatsOptionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(usageStatsSwitch.isChecked()) {
                    usageStatsSwitch.setChecked(false);
                    ZAnalytics.disable(getApplication());
                }
                else {
                    usageStatsSwitch.setChecked(true);
                    ZAnalytics.enable(getApplication());
                }
                // The checkbox stays visible while at least one kind of reporting is on. For
                // example, usage off and crash reports on keeps it shown, and both off hides it.
                if(!usageStatsSwitch.isChecked() && !crashReportsSwitch.isChecked()){
                    sendAnonymouslyCheckbox.setVisibility(View.GONE);
                }else{
                    sendAnonymouslyCheckbox.setVisibility(View.VISIBLE);
                }
            }
        });

        crashReportsOptionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(crashReportsSwitch.isChecked()) {
                    crashReportsSwitch.setChecked(false);
                    ZAnalytics.dontReportCrashForCurrentUser();
                }
                else {
                    crashReportsSwitch.setChecked(true);
                    ZAnalytics.reportCrashForCurrentUser();
                }
                if(!usageStatsSwitch.isChecked() && !crashReportsSwitch.isChecked()){
                    sendAnonymouslyCheckbox.setVisibility(View.GONE);
                }else{
                    sendAnonymouslyCheckbox.setVisibility(View.VISIBLE);
                }
            }
        });
        // This listener is attached before the stored preferences are restored below. Restoring a
        // value that differs from the checkbox's current state therefore also makes the matching
        // tracking call.
        sendAnonymouslyCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked)
                    ZAnalytics.getUserInstance().trackAnonymously();
                else
                    ZAnalytics.getUserInstance().trackWithEmailId();
            }
        });
        LinearLayout privacyPolicyScreenLayout = (LinearLayout) findViewById(R.id.privacy_setting_screen_privacy_policy_layout);
        privacyPolicyScreenLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobileUtil.openChromeTab(PrivacySettingsScreenActivity.this, ZOHOCreator.getPrivacyPolicyURL());
            }
        });

        // Ripple drawables exist only from API 21, so older devices keep the row backgrounds
        // defined in the layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            usageStatsOptionLayout.setBackground(MobileUtil.getRippleDrawable(null));
            crashReportsOptionLayout.setBackground(MobileUtil.getRippleDrawable(null));
            privacyPolicyScreenLayout.setBackground(MobileUtil.getRippleDrawable(null));
        }
        ZOHOUser zohoUser = null;
        // A lookup failure or a network call on the main thread is only logged. zohoUser then
        // stays null, and every control keeps its state from the layout.
        try {
            zohoUser = ZOHOCreator.getZohoUser(false);
        } catch (ZCException e) {
            e.printStackTrace();
        } catch (NetworkOnMainThreadException e){
            e.printStackTrace();
        }

        // Preferences are read for the first email address only, and only when that address is
        // non-empty.
        if(zohoUser != null && zohoUser.getEmailAddresses() != null && zohoUser.getEmailAddresses().size()>0 ) {
            String emailAddress = zohoUser.getEmailAddresses().get(0);
            if(emailAddress != null && !emailAddress.isEmpty()) {
                ZAnalyticsUser zAnalyticsUser = ZAnalytics.getUserDetails(emailAddress);
                usageStatsSwitch.setChecked(zAnalyticsUser.isUsageStatsEnabled());
                crashReportsSwitch.setChecked(zAnalyticsUser.isCrashReportingEnabled());
                sendAnonymouslyCheckbox.setChecked(zAnalyticsUser.isTrackingAnonymously());
                // Restoring can only hide the checkbox when both switches are off; showing it
                // again is left to the row handlers.
                if(!usageStatsSwitch.isChecked() && !crashReportsSwitch.isChecked()) {
                    sendAnonymouslyCheckbox.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public  boolean onOptionsItemSelected(MenuItem item) {
        // The home (up) item is consumed by going back, and every other item returns the
        // superclass result.
        boolean isItemSelected = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                isItemSelected = super.onOptionsItemSelected(item);
        }
        return isItemSelected;
    }
    /**
     * A null toolbar is skipped. Otherwise the toolbar must contain backCancelActionLayout, whose
     * tap goes back just like the up item.
     */
    public void setListenerForToolBarButtons(Toolbar mToolbar){
        if(mToolbar != null){
            RelativeLayout cancelLayout = (RelativeLayout)mToolbar.findViewById(R.id.backCancelActionLayout);
            cancelLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }
    }
}
