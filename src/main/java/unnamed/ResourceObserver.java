/*
 * Callback for OfflineSetupAppListFragment whose behaviour is picked by $r8$classId. Id 0 handles
 * a Resource update, id 1 rebinds the current listing state, and any other id turns a LocaleTag
 * into a new listing request. All three read the fragment's viewModel, throwing through
 * throwUninitializedProperty when it is unset, and all three return UnitValue.INSTANCE.
 */
package unnamed;

import android.view.View;

import com.zoho.creator.app.R;
import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.CoroutineTaskInvoker;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.common.Resource;
import com.zoho.creator.ui.base.common.ResourceStatus;
import com.zoho.creator.ui.base.interfaces.ZCFragmentContainer;

public final class ResourceObserver implements UnaryFunction {
    public final int $r8$classId;
    public final OfflineSetupAppListFragment owner;

    public ResourceObserver(OfflineSetupAppListFragment offlineSetupAppListFragment, int i) {
        this.$r8$classId = i;
        this.owner = offlineSetupAppListFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.$r8$classId;
        UnitValue unitValue = UnitValue.INSTANCE;
        OfflineSetupAppListFragment offlineSetupAppListFragment = this.owner;
        switch (i) {
            case 0:
                Resource resource = (Resource) obj;
                ZCBaseUtilKt zCBaseUtilKt = ZCBaseUtilKt.INSTANCE;
                ZCBaseActivity activity = offlineSetupAppListFragment.getHostActivity();
                View rootView = offlineSetupAppListFragment.rootView;
                AbstractSetter abstractSetter$app_productionPlay = null;
                // rootView must already be set when a resource arrives; this check throws
                // NullPointerException otherwise.
                rootView.getClass();
                // Every resource status goes through handleResourceState, but only SUCCESS goes on
                // to update the host and bind content.
                ZCBaseUtilKt.handleResourceState(activity, offlineSetupAppListFragment, rootView, resource, null);
                if (resource.status == ResourceStatus.SUCCESS) {
                    AppListingViewModel appListingViewModel = offlineSetupAppListFragment.viewModel;
                    if (appListingViewModel == null) {
                        MediaUtils2.throwUninitializedProperty("viewModel");
                        throw null;
                    }
                    CompositeSearchResults compositeSearchResultsResolveAppListingState = appListingViewModel.appListingState;
                    // The listing state must be non-null here, or this check throws before the
                    // host or the list is touched.
                    compositeSearchResultsResolveAppListingState.getClass();
                    ZCFragmentContainer hostHandler$app_productionPlay = offlineSetupAppListFragment.hostHandler;
                    // The host is updated only when it is an AbstractSetter; otherwise that step
                    // is skipped but content is still bound.
                    if (hostHandler$app_productionPlay instanceof AbstractSetter) {
                        abstractSetter$app_productionPlay = (AbstractSetter) hostHandler$app_productionPlay;
                    }
                    if (abstractSetter$app_productionPlay != null) {
                        AppListingViewModel appListingViewModel1 = offlineSetupAppListFragment.viewModel;
                        if (appListingViewModel1 == null) {
                            MediaUtils2.throwUninitializedProperty("viewModel");
                            throw null;
                        }
                        // The host receives the config from the listing state together with the
                        // view model's current search query, before the list itself is rebound
                        // below.
                        abstractSetter$app_productionPlay.apply(compositeSearchResultsResolveAppListingState.configSource.getConfig(), appListingViewModel1.getSearchQuery());
                    }
                    offlineSetupAppListFragment.bindContent(compositeSearchResultsResolveAppListingState);
                }
                return unitValue;
            case 1:
                AppListingViewModel appListingViewModel2 = offlineSetupAppListFragment.viewModel;
                if (appListingViewModel2 == null) {
                    MediaUtils2.throwUninitializedProperty("viewModel");
                    throw null;
                }
                CompositeSearchResults compositeSearchResultsResolveAppListingState2 = appListingViewModel2.appListingState;
                compositeSearchResultsResolveAppListingState2.getClass();
                // Id 1 ignores its argument and rebinds whatever listing state the view model
                // holds, without checking any resource status.
                offlineSetupAppListFragment.bindContent(compositeSearchResultsResolveAppListingState2);
                return unitValue;
            default:
                LocaleTag localeTag = (LocaleTag) obj;
                localeTag.getClass();
                // A fresh AsyncProperties is built on each call, so settings from earlier requests
                // do not carry over, and network errors are pointed at the networkerrorlayout
                // view.
                AsyncProperties asyncProperties = new AsyncProperties((CoroutineTaskInvoker) null);
                asyncProperties.loaderType = 999;
                asyncProperties.networkErrorLayoutId = R.id.networkerrorlayout;
                asyncProperties.requestType = 702;
                AppListingViewModel appListingViewModel3 = offlineSetupAppListFragment.viewModel;
                if (appListingViewModel3 == null) {
                    MediaUtils2.throwUninitializedProperty("viewModel");
                    throw null;
                }
                appListingViewModel3.updateState(localeTag, asyncProperties);
                return unitValue;
        }
    }
}
