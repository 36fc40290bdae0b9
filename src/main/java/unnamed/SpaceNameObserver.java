/*
 * Reacts to a loaded space for a ViewModelHost: it runs an optional action, shows the space name,
 * clears the list adapter and asks the view model to handle the result with loading and
 * network-error layouts. The start, stop and destroy hooks do nothing.
 */
package unnamed;

import android.widget.TextView;

import com.zoho.creator.app.R;
import com.zoho.creator.customviews.customrecyclerview.CustomRecyclerView;
import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.CoroutineTaskInvoker;

public final class SpaceNameObserver implements SheetConfig {
    public final ViewModelHost fragment;

    public SpaceNameObserver(ViewModelHost viewModelHost) {
        this.fragment = viewModelHost;
    }

    @Override
    public void onStart(Action2 action2) {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onSpaceLoaded(Action2 action2, ComponentsSourceInfo componentsSourceInfo) {
        // A null componentsSourceInfo throws here, before the action runs.
        componentsSourceInfo.getClass();
        if (action2 != null) {
            action2.perform();
        }
        // The text is set before recyclerView is checked, so a missing recyclerView still leaves
        // the new name shown. Each missing view or view model is reported by property name through
        // throwUninitializedProperty.
        TextView textView = this.fragment.spaceNameTextView;
        if (textView != null) {
            textView.setText(componentsSourceInfo.componentIdentifierKey);
            CustomRecyclerView customRecyclerView = this.fragment.recyclerView;
            if (customRecyclerView != null) {
                customRecyclerView.setAdapter(null);
                AppListingViewModel appListingViewModel = this.fragment.viewModel;
                if (appListingViewModel != null) {
                    AsyncProperties asyncProperties = new AsyncProperties((CoroutineTaskInvoker) null);
                    asyncProperties.loadingLayoutId = R.id.relativelayout_progressbar;
                    asyncProperties.networkerrorLayoutId = R.id.networkerrorlayout;
                    // The retry listener captures the fragment, this source info and these same
                    // properties.
                    asyncProperties.retryListener = new LambdaDispatcher2(this.fragment, componentsSourceInfo, asyncProperties, 0);
                    appListingViewModel.handleResult(componentsSourceInfo, asyncProperties);
                    return;
                }
                MediaUtils2.throwUninitializedProperty("viewModel");
                throw null;
            }
            MediaUtils2.throwUninitializedProperty("recyclerView");
            throw null;
        }
        MediaUtils2.throwUninitializedProperty("spaceNameTextView");
        throw null;
    }
}
