/*
 * Builds the privacy settings screen from its layout and seeds its switches from the current
 * ZAnalytics state and the stored user. After that, each toggle is applied straight through
 * ZAnalytics calls. The anonymous-tracking row is shown only when UInfoProcessor returns a stored
 * user.
 */
package com.zoho.zanalytics;

import com.zoho.janalytics.UInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.zoho.zanalytics.databinding.ActivityZanalyticsSettingsBinding;

/**
 * The privacy settings screen ZAnalytics.openSettings opens: share usage statistics, share crash
 * reports, and (when a user is tracked) share anonymously, each applied at once through ZAnalytics.
 */
public class ZAnalyticsSettings extends AppCompatActivity {

    private ActivityZanalyticsSettingsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A theme id of 0, the extra's default, means none was passed. setTheme must run before
        // super.onCreate so the window and views are built with that theme.
        int theme = getIntent().getIntExtra("theme", 0);
        if (theme != 0) {
            setTheme(theme);
        }
        super.onCreate(savedInstanceState);
        setTitle(R.string.zanalytics_settings_title);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_zanalytics_settings);

        // The initial states are set before any listener is attached, so seeding the switches does
        // not call enable, disable or the tracking methods.
        binding.shareStatsSwitch.setChecked(ZAnalytics.isEnabled());
        binding.shareCrashSwitch.setChecked(ZAnalytics.getCrashReportingStatusForCurrentUser());
        UInfo uInfo = UInfoProcessor.getUInfo();
        if (uInfo == null) {
            binding.includeEmail.setVisibility(View.GONE);
        } else {
            // Comparing against the literal leaves a null flag unchecked.
            binding.shareEmailSwitch.setChecked("true".equals(uInfo.getAnonymous()));
        }

        binding.shareStatsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each listener calls the matching ZAnalytics method as soon as the user toggles,
                // with no separate save step.
                if (isChecked) {
                    ZAnalytics.enable(getApplication());
                } else {
                    ZAnalytics.disable(getApplication());
                }
            }
        });
        binding.shareCrashSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ZAnalytics.reportCrashForCurrentUser();
                } else {
                    ZAnalytics.dontReportCrashForCurrentUser();
                }
            }
        });
        binding.shareEmailSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ZAnalytics.getUserInstance().trackAnonymously();
                } else {
                    ZAnalytics.getUserInstance().trackWithEmailId();
                }
            }
        });
    }
}
