/*
 * Drives the classic app settings screen by refreshing labels and visibility on views that callers
 * assign to its public fields. It also reacts to (request code, result code) pairs delivered to
 * onChanged, refreshing either the default-workspace sub-label or the developer section. The view
 * fields and the context start unset and must be assigned before any method that reads them. Each
 * such read checks for null and stops with an uninitialized-property error instead of continuing.
 * Activities are launched either directly through the context or, when a result is wanted, through
 * the host fragment or the activity.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;

import com.zoho.creator.app.R;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCCustomTextView;

public final class ClassicSettingsState implements IntPairCallback {
    public LinearLayout developerParentLayout;
    public SettingsOptionViewHolder featureTestingHeadersEnableOptionUIHelper;
    public OptionViewHolder openUrlOptionUIHelper;
    public boolean developerOptionsEnabled;
    public ZCCustomTextView developerHeader;
    /**
     * No constructor sets this, so it must be assigned before updateThemeLabel or startIntent
     * runs.
     */
    public Context context;
    public final ZCBaseActivity activity;
    public final AppSettingsFragment fragmentHost;
    public boolean pendingRefresh;
    public final WrapperAdapter navigator;
    public AppDetails workspaceSelector;
    public OptionViewHolder defaultWorkspaceUIHelper;

    public ClassicSettingsState(ZCBaseActivity activity, AppSettingsFragment fragmentHost, WrapperAdapter navigator) {
        // Fails fast with a NullPointerException if no activity is passed; fragmentHost and
        // navigator are stored without a check.
        activity.getClass();
        this.activity = activity;
        this.fragmentHost = fragmentHost;
        this.navigator = navigator;
    }

    @Override
    public final void onChanged(int requestCode, int resultCode) {
        OptionViewHolder idHelper;
        if (requestCode != 1000) {
            if (requestCode == 1003) {
                if (resultCode == -1) {
                    updateDeveloperVisibility();
                    return;
                }
            }
        } else if (resultCode == -1) {
            WorkspaceData workspaceData = CreatorApiClient.apiClientHolder.getWorkspaceData();
            AppState appState = workspaceData.appState;
            AppSelection selection = appState.getDefaultWorkspace();
            idHelper = defaultWorkspaceUIHelper;
            // With no default workspace chosen, the sub-label is set to visibility 8 (View.GONE);
            // otherwise its text becomes the selection's display name.
            if (selection == null) {
                if (idHelper != null) {
                    idHelper.subLabelText.setVisibility(8);
                    return;
                }
                // The helper reports the unset field, and the throw null that follows ensures the
                // method cannot continue even if the helper returns.
                MediaUtils2.throwUninitializedProperty("defaultWorkspaceUIHelper");
                throw null;
            }
            if (idHelper != null) {
                idHelper.subLabelText.setText(selection.displayName);
            } else {
                MediaUtils2.throwUninitializedProperty("defaultWorkspaceUIHelper");
                throw null;
            }
        }
    }

    /**
     * Picks the theme sub-label from AppDelegateState.defaultNightMode: 1 shows the disable label,
     * 2 the always-enabled label, and any other value the system-default label. Every branch needs
     * the context field to be set.
     */
    public final void updateThemeLabel(ZCCustomTextView defAppInfoText) {
        int nightMode = AppDelegateState.defaultNightMode;
        Context context = this.context;
        String text;
        if (nightMode == 1) {
            if (context != null) {
                text = context.getString(R.string.ui_label_disable);
            } else {
                MediaUtils2.throwUninitializedProperty("context");
                throw null;
            }
        } else if (nightMode == 2) {
            if (context != null) {
                text = context.getString(R.string.ui_label_enable_always);
            } else {
                MediaUtils2.throwUninitializedProperty("context");
                throw null;
            }
        } else {
            if (context != null) {
                text = context.getString(R.string.ui_label_system_default_mode);
            } else {
                MediaUtils2.throwUninitializedProperty("context");
                throw null;
            }
        }
        defAppInfoText.setText(text);
    }

    public final void updateStateRestoreLabel(ZCCustomTextView stateRestoreInfoText) {
        ZCBaseActivity activity = this.activity;
        activity.getClass();
        // Reads STATE_RESTORATION_PREF from the private "Login" preferences and falls back to 2
        // when nothing is stored, so the home-screen label is shown by default.
        int stateRestoreMode = activity.getSharedPreferences("Login", 0).getInt("STATE_RESTORATION_PREF", 2);
        // A stored 1 selects the last-screen label; any value other than 1 or 2 returns without
        // touching the text.
        if (stateRestoreMode != 1) {
            if (stateRestoreMode == 2) {
                stateRestoreInfoText.setText(R.string.creatordashboard_settings_label_state_restoration_home_screen);
                return;
            }
            return;
        }
        stateRestoreInfoText.setText(R.string.creatordashboard_settings_label_state_restoration_last_screen);
    }

    /**
     * Syncs the developer section with the stored IS_DEVELOPER_OPTION_ENABLED flag, which reads
     * false when absent, by showing the parent layout or making it gone. The developer header then
     * follows the open-URL option row, and the feature-testing-headers switch is reset from
     * CreatorApiClient. All four view fields must be assigned before this is called.
     */
    public final void updateDeveloperVisibility() {
        ZCBaseActivity activity = this.activity;
        SharedPreferences sharedPreferences = activity.getSharedPreferences("Login", 0);
        if (sharedPreferences.getBoolean("IS_DEVELOPER_OPTION_ENABLED", false)) {
            LinearLayout linearLayout = developerParentLayout;
            if (linearLayout != null) {
                linearLayout.setVisibility(0);
            } else {
                MediaUtils2.throwUninitializedProperty("developerParentLayout");
                throw null;
            }
        } else {
            LinearLayout linearLayout2 = developerParentLayout;
            if (linearLayout2 != null) {
                linearLayout2.setVisibility(8);
            } else {
                MediaUtils2.throwUninitializedProperty("developerParentLayout");
                throw null;
            }
        }
        OptionViewHolder optionViewHolder = openUrlOptionUIHelper;
        if (optionViewHolder != null) {
            int visibility = optionViewHolder.root.getVisibility();
            View headerView = developerHeader;
            // Only GONE (8) on the open-URL row hides the header; a row that is merely INVISIBLE
            // still leaves the header visible.
            if (visibility == 8) {
                if (headerView != null) {
                    headerView.setVisibility(8);
                } else {
                    MediaUtils2.throwUninitializedProperty("developerHeader");
                    throw null;
                }
            } else if (headerView != null) {
                headerView.setVisibility(0);
            } else {
                MediaUtils2.throwUninitializedProperty("developerHeader");
                throw null;
            }
            SettingsOptionViewHolder settingsOptionViewHolder = featureTestingHeadersEnableOptionUIHelper;
            if (settingsOptionViewHolder != null) {
                SwitchCompat switchCompat = settingsOptionViewHolder.switchView;
                CreatorApiClient instance = CreatorApiClient.instance;
                // If this changes the checked state, any listener already attached to the switch
                // fires.
                switchCompat.setChecked(CreatorApiClient.isFeatureTestingHeadersEnabled());
            } else {
                MediaUtils2.throwUninitializedProperty("featureTestingHeadersEnableOptionUIHelper");
                throw null;
            }
        } else {
            MediaUtils2.throwUninitializedProperty("openUrlOptionUIHelper");
            throw null;
        }
    }

    /**
     * Launches from the context field, which must already be set; no result is requested.
     */
    public final void startIntent(Intent intent) {
        Context context = this.context;
        if (context != null) {
            context.startActivity(intent);
        } else {
            MediaUtils2.throwUninitializedProperty("context");
            throw null;
        }
    }

    /**
     * While the fragment is added, the launch goes through it so the result reaches the fragment.
     * A detached fragment's startActivityForResult would throw IllegalStateException, so in that
     * case the activity launches it and receives the result instead.
     */
    public final void startActivityForResultSafely(Intent intent, int requestCode) {
        AppSettingsFragment appSettingsFragment = fragmentHost;
        if (appSettingsFragment.isAdded()) {
            appSettingsFragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
