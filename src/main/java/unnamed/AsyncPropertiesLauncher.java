/*
 * Starts an asynchronous reload for the fragment's page. It checks that the fragment's view model
 * and renderer are set, then builds an AsyncProperties naming the progress-bar and network-error
 * layouts and setting progress code 996 and error code 999. Finally it launches a
 * ReloadFetchCoroutine in the view model's scope with the id, params, callback and the renderer's
 * config.
 */
package unnamed;

import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.page.R;
import com.zoho.creator.ui.page.ZMLPageFragment;
import com.zoho.creator.zml.android.ZMLPageRenderer;

public final class AsyncPropertiesLauncher {

    public final ZMLPageFragment fragment;

    public AsyncPropertiesLauncher(ZMLPageFragment fragment) {
        this.fragment = fragment;
    }

    public final void startAsyncLoad(String params, String id, qde callback) {
        ZMLPageFragment fragment = this.fragment;
        PageViewModel pageViewModel = fragment.viewModel3;

        // A null viewModel3 stops the load here, before any properties are built;
        // throwUninitializedProperty is given the property name, and the throw null ends the
        // method if that call returns.
        if (pageViewModel == null) {
            MediaUtils2.throwUninitializedProperty("viewModel");
            throw null;
        }

        AsyncProperties properties = new AsyncProperties(pageViewModel);
        properties.progressBarLayoutId = R.id.relativelayout_progressbar;
        properties.networkErrorLayoutId = R.id.networkerrorlayout;
        properties.progressCode = 996;
        properties.errorCode = 999;

        // The view model is read again; the coroutine is launched in this second reading's scope.
        PageViewModel pageViewModel2 = fragment.viewModel3;

        if (pageViewModel2 == null) {
            MediaUtils2.throwUninitializedProperty("viewModel");
            throw null;
        }

        ZMLPageRenderer builder = fragment.mBuilder;

        // The renderer is needed only for its config, which is handed to the coroutine.
        if (builder == null) {
            MediaUtils2.throwUninitializedProperty("mBuilder");
            throw null;
        }

        RenderSettings config = builder.config;
        CoroutineLauncher.launch(ViewModelScope.get(pageViewModel2), null, null, new ReloadFetchCoroutine(pageViewModel2, properties, id, params, callback, config, null), 3);
    }

}
