/*
 * Runnable whose taskId picks one of four jobs, run on whatever thread calls run. Id 0 does a
 * locale sync on API 33 and above. Unless the locales holder service component is already enabled,
 * it reads the application locales through the first registered delegate that has a context. When
 * none are set, it copies the stored locale tags into the system locale manager and then enables
 * the component. Every run of id 0 ends by marking AppDelegateState initialized. Id 1 records an
 * event and hands a store-page view intent to ZCBaseUtilKt.e0, id 2 starts task 3 on a new
 * single-thread pool, and any other id calls DispatchHelper.dispatch.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.zoho.creator.ui.base.ZCBaseUtilKt;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class AppLocaleUpdateTask implements Runnable {
    public final int taskId;
    public final Context context;

    public AppLocaleUpdateTask(Context context, int i) {
        this.taskId = i;
        this.context = context;
    }

    @Override
    public final void run() {
        // Stays null unless a delegate with an app context is found; a null service yields an
        // empty locale list below.
        Object systemService = null;
        int i = this.taskId;
        Context context = this.context;
        switch (i) {
            case 0:
                if (Build.VERSION.SDK_INT >= 33) {
                    ComponentName componentName = new ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService");
                    // State 1 is the enabled state, and this branch sets the component to it at
                    // the end, so later runs skip the sync.
                    if (context.getPackageManager().getComponentEnabledSetting(componentName) != 1) {
                        LocaleListWrapper appLocales;
                        if (Build.VERSION.SDK_INT >= 33) {
                            AppDelegateState.registry.getClass();
                            // Delegates are held weakly: cleared references give null and are
                            // skipped, and the walk stops at the first delegate whose appContext
                            // is set.
                            WeakReferenceIterator weakReferenceIterator = new WeakReferenceIterator(AppDelegateState.registry);
                            while (weakReferenceIterator.hasNext()) {
                                AppDelegateState appCompatDelegate = (AppDelegateState) ((WeakReference) weakReferenceIterator.next()).get();
                                if (appCompatDelegate != null) {
                                    systemService = ((AppDelegateImpl) appCompatDelegate).appContext;
                                    if (systemService != null) {
                                        systemService = ((Context) systemService).getSystemService("locale");
                                        break;
                                    }
                                }
                            }
                            if (systemService != null) {
                                appLocales = new LocaleListWrapper(new LocaleListBuilder(LocaleManagerApi.getApplicationLocales(systemService)));
                            } else {
                                appLocales = LocaleListWrapper.EMPTY;
                            }
                        } else {
                            appLocales = AppDelegateState.defaultLocales;
                            if (appLocales == null) {
                                appLocales = LocaleListWrapper.EMPTY;
                            }
                        }
                        // nothing set on the locale manager yet: apply the stored locales
                        if (appLocales.isEmpty()) {
                            // The stored value is a language-tag string parsed by forLanguageTags;
                            // the write is skipped if no locale service is available.
                            String appLocalesStorageValue = CursorUtils.readStoredAppLocales(context);
                            Object systemService2 = context.getSystemService("locale");
                            if (systemService2 != null) {
                                LocaleManagerApi.setApplicationLocales(systemService2, LocaleListHelper.forLanguageTags(appLocalesStorageValue));
                            }
                        }
                        // Flag 1 is DONT_KILL_APP, so enabling the marker component does not kill
                        // the app.
                        context.getPackageManager().setComponentEnabledSetting(componentName, 1, 1);
                    }
                }
                // Reached on every path through job 0, including below API 33 and when the sync
                // was skipped.
                AppDelegateState.initialized = true;
                return;
            case 1:
                CreatorApiClient creatorApiClient = CreatorApiClient.INSTANCE;
                CreatorApiClient.sendEvent(20008);
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + context.getApplicationContext().getPackageName());
                uri.getClass();
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                ZCBaseUtilKt zCBaseUtilKt = ZCBaseUtilKt.a;
                ZCBaseUtilKt.e0(context, null, new IntentActionCallback(context, intent, 5), null, 24);
                return;
            case 2:
                // Core size 0, at most one thread and keep-alive 0: one worker runs task 3 and
                // exits once the unbounded queue is empty.
                new ThreadPoolExecutor(0, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue(), Executors.defaultThreadFactory()).execute(new AppLocaleUpdateTask(context, 3));
                return;
            default:
                DispatchHelper.dispatch(context, new SuccessListener(2), DispatchHelper.defaultTarget, false);
                return;
        }
    }
}
