/*
 * On ON_DESTROY, launches a FileLoadJob on the shared AppCoroutines scope for the "ar" folder
 * under the app cache directory, if that folder exists, then removes itself from the lifecycle.
 */
package unnamed;

import android.content.Context;

import com.zoho.creator.ui.base.ZCBaseUtil;

import java.io.File;

public final class CacheCleanupObserver implements RequestHandler {
    @Override
    public final void handleRequest(LifecycleOwner lifecycleOwner, ResponseSink response) {
        if (response == ResponseSink.ON_DESTROY) {
            if (ZCBaseUtil.applicationContext != null) {
                CoroutineScope4 coroutineScope4 = AppCoroutines.scope;
                Context context = ZCBaseUtil.applicationContext;
                context.getClass();
                File cacheDir = new File(context.getCacheDir(), "ar");
                if (cacheDir.exists()) {
                    CoroutineLauncher.launch(AppCoroutines.scope, null, null, new FileLoadJob(cacheDir, null, 0), 3);
                }

            }

            // This runs even when the application context is null, so the observer is always
            // detached after ON_DESTROY.
            lifecycleOwner.getLifecycle().removeObserver(this);
        }

    }
}
