/*
 * Routes a compound-button check change to one of four settings on the activity's view model,
 * chosen by the kind fixed at construction. Kinds 0, 1 and 2 pass the new state to h0, f0 or g0
 * through k and then call b(); any other kind passes it to e0 through f.
 */
package unnamed;

import android.widget.CompoundButton;

import com.zoho.apptics.ui.AppticsAnalyticsSettingsActivity;
import com.zoho.apptics.ui.SettingViewModel;

/**
 * One class serves several switches; each instance is bound to one activity and one kind.
 */
public final class AnalyticsToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final AppticsAnalyticsSettingsActivity activity;

    public AnalyticsToggleListener(AppticsAnalyticsSettingsActivity aActivity, int aKind) {
        this.activity = aActivity;
        this.kind = aKind;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int kind = this.kind;

        if (kind == 0) {
            int ignored = AppticsAnalyticsSettingsActivity.l;
            SettingViewModel viewModel = activity.H();
            viewModel.h0.k(isChecked);
            viewModel.b();
            return;
        }

        if (kind == 1) {
            int ignored = AppticsAnalyticsSettingsActivity.l;
            SettingViewModel viewModel = activity.H();
            viewModel.f0.k(isChecked);
            viewModel.b();
            return;
        }

        if (kind == 2) {
            int ignored = AppticsAnalyticsSettingsActivity.l;
            SettingViewModel viewModel = activity.H();
            viewModel.g0.k(isChecked);
            viewModel.b();
            return;
        }

        // Any other kind
        int ignored = AppticsAnalyticsSettingsActivity.l;
        // Unlike kinds 0 to 2, this path calls f rather than k and skips the follow-up b() call.
        activity.H().e0.f(isChecked);
    }
}
