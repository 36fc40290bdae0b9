/*
 * Click handler for the privacy settings screen; its mode picks one of three actions. Mode 0
 * closes the account in one of three ways. It hands off to an available provider, or goes straight
 * to the fragment's close-account handler for some user types, or, when online, launches a
 * coroutine in the view model's scope to send the request. Mode 1 opens the privacy policy link.
 * Any other mode opens the settings activity on the passcode screen.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zoho.creator.app.CreatorOfflineManager;
import com.zoho.creator.app.R;
import com.zoho.creator.app.SettingsActivity;
import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCToast;

public final class ToolbarClickListener2 implements View.OnClickListener {
    public final int mode;
    public final PrivacySettingsFragment fragment;

    public ToolbarClickListener2(PrivacySettingsFragment privacySettingsFragment, int i) {
        this.mode = i;
        this.fragment = privacySettingsFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        PrivacySettingsFragment privacySettingsFragment = this.fragment;
        switch (i) {
            case 0:
                // getProvider is called twice: the first call only checks availability, and the
                // second is used to start the flow.
                if (FormUtils.getProvider().isAvailable()) {
                    CrmRequestBuilder provider = FormUtils.getProvider();
                    ZCBaseActivity mActivity = privacySettingsFragment.mActivity;
                    // mActivity must be set before the click. Otherwise throwUninitializedProperty
                    // throws, and the throw null only ends the branch.
                    if (mActivity != null) {
                        provider.start(mActivity, new CloseAccountCallback(privacySettingsFragment));
                        return;
                    } else {
                        StringUtils3.throwUninitializedProperty("mActivity");
                        throw null;
                    }
                }
                MultiRoleHolder appSession = CreatorApiClient.appSession;
                appSession.getClass();
                AccountInfo user = (AccountInfo) appSession.owner;
                int userType = user.userType;
                AppDetails appDetails = appSession.buildConfig();
                // User type -1, or type 2 with no owner in the app details, falls through to the
                // request below. Any other type, or type 2 with an owner, calls
                // onCloseAccountClicked directly.
                if (userType != -1) {
                    if (userType != 2) {
                        privacySettingsFragment.onCloseAccountClicked();
                        return;
                    }
                    appDetails.getClass();
                    if (appDetails.owner != null) {
                        privacySettingsFragment.onCloseAccountClicked();
                        return;
                    }
                }
                // When offline, a toast with the no-network message is shown and no request is
                // sent.
                if (!ZCBaseUtil.isOnlineMode(privacySettingsFragment.getContext())) {
                    ZCToast.makeTextWithSequence(privacySettingsFragment.getContext(), CreatorApiClient.getResourceBundle().getString("no_network_connection_msg"), 1).show();
                    return;
                }
                AvailabilityViewModel viewModel = privacySettingsFragment.viewModel;
                if (viewModel == null) {
                    StringUtils3.throwUninitializedProperty("viewModel");
                    throw null;
                }
                // The properties turn on the loading indicator and the network error display in
                // the networkerrorlayout view, and carry fixed type and request code values.
                AsyncProperties properties = new AsyncProperties(viewModel);
                properties.type = 999;
                properties.showLoading = true;
                properties.showNetworkError = true;
                properties.networkErrorLayoutId = R.id.networkerrorlayout;
                properties.requestCode = 701;
                AvailabilityViewModel viewModel2 = privacySettingsFragment.viewModel;
                if (viewModel2 == null) {
                    StringUtils3.throwUninitializedProperty("viewModel");
                    throw null;
                }
                Context requireContext = privacySettingsFragment.requireContext();
                requireContext.getClass();
                // The coroutine receives the context, properties, view model and current user, and
                // runs in the view model's scope.
                CoroutineLauncher.launch(ViewModelScopeKt.getViewModelScope(viewModel2), null, null, new CloseAccountCoroutine(requireContext, properties, viewModel2, user, null), 3);
                return;
            case 1:
                CreatorOfflineManager.openLink(privacySettingsFragment.getActivity(), CreatorOfflineManager.getPrivacyPolicyLink());
                return;
            default:
                Intent intent = new Intent(privacySettingsFragment.requireActivity(), SettingsActivity.class);
                // The extras select the passcode screen and pass the fragment's fromComponents
                // flag. Request code 1 sends the result back through this fragment's
                // startActivityForResult.
                intent.putExtra("LOAD_SCREEN", "settings_passcode");
                intent.putExtra("FROM_COMPONENTS", privacySettingsFragment.fromComponents);
                privacySettingsFragment.startActivityForResult(intent, 1);
                return;
        }
    }
}
