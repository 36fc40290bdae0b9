/*
 * Keeps, per component id, the source details, the component and a ResultChannel in three
 * LinkedHashMaps that registerSource fills together. refreshResource acts only on ids already
 * registered. It posts a loading Resource to that id's channel and launches
 * OfflineFormSyncCoroutine in the view model's scope with the stored details and component.
 */
package unnamed;

import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.CoroutineTaskInvoker;
import com.zoho.creator.ui.base.common.Resource;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ResourceViewModel2 extends ClosableViewModel {
    public final AsyncProperties asyncProperties = new AsyncProperties((CoroutineTaskInvoker) null);
    public final LinkedHashMap deferredResults = new LinkedHashMap();
    public final LinkedHashMap requestSources = new LinkedHashMap();
    public final LinkedHashMap requestKeys = new LinkedHashMap();

    /**
     * The caller's component only supplies the id; the coroutine gets the component stored at
     * registration. Unregistered ids do nothing.
     */
    public final void refreshResource(ViewComponent viewComponent, FieldFormatter fieldFormatter, boolean z) {
        viewComponent.getClass();
        String str = viewComponent.componentId;
        LinkedHashMap linkedHashMap = this.deferredResults;
        if (linkedHashMap.get(str) != null) {
            // Each refresh starts a new counter at -1 and a new ResultHolder2.
            CounterHolder counterHolder = new CounterHolder(0);
            counterHolder.value = -1;
            ResultHolder2 resultHolder2 = new ResultHolder2(0);
            Object obj = this.requestSources.get(str);
            obj.getClass();
            AppDetails appDetails = (AppDetails) obj;
            Object obj2 = this.requestKeys.get(str);
            obj2.getClass();
            ViewComponent viewComponent2 = (ViewComponent) obj2;
            ResultChannel resultChannel = (ResultChannel) linkedHashMap.get(str);
            if (resultChannel != null) {
                resultChannel.setValue(Resource.Companion.loading(this.asyncProperties));
            }
            CoroutineLauncher.launch(ViewModelScope.of(this), null, null, new OfflineFormSyncCoroutine(this, str, resultHolder2, fieldFormatter, counterHolder, appDetails, viewComponent2, z, null), 3);
        }
    }

    public final void registerSource(AppDetails appDetails, ViewComponent viewComponent) {
        appDetails.getClass();
        viewComponent.getClass();
        String str = viewComponent.componentId;
        Map map = this.requestSources;
        // The first registration for an id wins. Later calls with the same id leave all three maps
        // unchanged.
        if (map.containsKey(str)) {
            return;
        }
        map.put(str, appDetails);
        this.requestKeys.put(str, viewComponent);
        ResultChannel resultChannel = new ResultChannel();
        this.deferredResults.put(str, resultChannel);
    }
}
