/*
 * Abstract holder that exposes the settings screen's stats and crash Switch toggles, the email
 * CheckBox and the email RelativeLayout row as final fields on top of ViewDataBinding. A subclass
 * finds the views and passes them in, and the constructor forwards the binding component, root and
 * local field count to ViewDataBinding.
 */
package com.zoho.zanalytics.databinding;

import android.view.View;

public abstract class ActivityZanalyticsSettingsBinding extends androidx.databinding.ViewDataBinding {
    public final android.widget.RelativeLayout includeEmail;

    public final android.widget.Switch shareCrashSwitch;

    public final android.widget.CheckBox shareEmailSwitch;

    public final android.widget.Switch shareStatsSwitch;

    /**
     * Of the eleven views it takes, in alphabetical parameter order, only four are kept.
     */
    protected ActivityZanalyticsSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RelativeLayout crashReport, android.widget.RelativeLayout includeEmail, android.widget.TextView shareCrashDesc
        , android.widget.Switch shareCrashSwitch, android.widget.TextView shareCrashTitle, android.widget.TextView shareEmailDesc
        , android.widget.CheckBox shareEmailSwitch, android.widget.TextView shareEmailTitle, android.widget.TextView shareStatsDesc
        , android.widget.Switch shareStatsSwitch, android.widget.TextView shareStatsTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includeEmail = includeEmail;
        this.shareCrashSwitch = shareCrashSwitch;
        this.shareEmailSwitch = shareEmailSwitch;
        this.shareStatsSwitch = shareStatsSwitch;
    }

}
