/*
 * App listing view model narrowed to components that are either eligible or forms, and linked to
 * an offline data repository. setItems filters the listing in place, and onReset looks up the
 * selected form for the current app. buildRequest copies availability and status from that form's
 * listeners onto matching listed components, queues the pending ones and records errors for the
 * unavailable ones. repository must be set before onReset or buildRequest, which throw if it is
 * null; onCleared detaches the observer from the repository's live data.
 */
package unnamed;

import android.app.Application;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ReviewFormViewModel extends AppListingViewModel {
    /**
     * Kept as one instance so onCleared can remove exactly this observer.
     */
    public final LiveDataObserver observer;
    public OfflineDataViewModel repository;
    public AppInfo selectedForm;

    public ReviewFormViewModel(Application application, ComponentParams componentParams) {
        super(application, componentParams);
        this.observer = new LiveDataObserver(this, 6);
        application.getClass();
        componentParams.getClass();
    }

    @Override
    public final void setItems(List list) {
        // A component stays only if it is an AppDataManager that is eligible or of type FORM.
        // Everything else is removed through the iterator, which changes the passed list.
        Iterator it = list.iterator();
        while (it.hasNext()) {
            SectionEntry sectionEntry = (SectionEntry) it.next();
            boolean isSection = sectionEntry instanceof HiddenSectionEntry;
            if (isSection) {
                HiddenSectionEntry hiddenSectionEntry = (HiddenSectionEntry) sectionEntry;
                // Hidden or restricted sections are dropped whole. Visible sections lose unfit
                // components from their own list, which is changed in place, and are dropped once
                // that list is empty.
                if (!hiddenSectionEntry.hidden && !hiddenSectionEntry.restricted) {
                    ArrayList components = hiddenSectionEntry.components;
                    Iterator componentIterator = components.iterator();
                    while (componentIterator.hasNext()) {
                        ConnectionHolder connectionHolder = (ConnectionHolder) componentIterator.next();
                        if (!(connectionHolder instanceof AppDataManager) || (!((AppDataManager) connectionHolder).isEligible() && ((AppDataManager) connectionHolder).type != ComponentType.FORM)) {
                            componentIterator.remove();
                        }
                    }
                    if (components.isEmpty()) {
                        it.remove();
                    }
                } else {
                    it.remove();
                }
            } else if (sectionEntry instanceof ComponentEntry) {
                ConnectionHolder connectionHolder2 = ((ComponentEntry) sectionEntry).component;
                if (!(connectionHolder2 instanceof AppDataManager) || (!((AppDataManager) connectionHolder2).isEligible() && ((AppDataManager) connectionHolder2).type != ComponentType.FORM)) {
                    it.remove();
                }
            }
        }
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        // repository may still be null at this point, so both it and its live data are checked
        // before the observer is removed.
        OfflineDataViewModel offlineDataViewModel = this.repository;
        if (offlineDataViewModel != null) {
            ObservableData liveData = offlineDataViewModel.componentLiveData;
            if (liveData != null) {
                liveData.removeObserver(this.observer);
            }
        }
    }

    @Override
    public final void onReset() {
        AppInfo appInfo = getAppInfo();
        // The getClass calls act as null checks. A missing app info, repository, app id or
        // description throws NullPointerException before findComponent runs.
        appInfo.getClass();
        OfflineDataViewModel offlineDataViewModel = this.repository;
        offlineDataViewModel.getClass();
        String appId = appInfo.appId;
        appId.getClass();
        String description = appInfo.appDescriptionText;
        description.getClass();
        this.selectedForm = offlineDataViewModel.findComponent(appId, description);
    }

    @Override
    public final UnitValue buildRequest(List list) {
        AppInfo appInfo = this.selectedForm;
        UnitValue unit = UnitValue.INSTANCE;
        // Without a selected form, nothing is queued or recorded.
        if (appInfo == null) {
            return unit;
        }
        ArrayList pendingComponents = new ArrayList();
        ArrayList unavailableComponents = new ArrayList();
        ArrayList listeners = appInfo.listeners;
        listeners.getClass();
        Iterator it = listeners.iterator();
        while (it.hasNext()) {
            AppDataManager appDataManager = (AppDataManager) it.next();
            list.getClass();
            // Each listener is matched to the first list element that RecordFilter accepts. A
            // listener whose match is not an AppDataManager is skipped.
            CreatorActionCallback match = new FilterTransformer(2, list, false).firstMatching(new RecordFilter(appDataManager, 0));
            AppDataManager appDataManager2;
            if (match instanceof AppDataManager) {
                appDataManager2 = (AppDataManager) match;
            } else {
                appDataManager2 = null;
            }
            if (appDataManager2 == null) {
                continue;
            }
            // The listed component takes the listener's availability, config and status.
            appDataManager2.available = appDataManager.available;
            appDataManager2.config = appDataManager.config;
            appDataManager2.status = appDataManager.status;
            // A component with status 1 that is also unavailable is added to both lists.
            if (appDataManager.status == 1) {
                pendingComponents.add(appDataManager2);
            }
            if (!appDataManager2.available) {
                unavailableComponents.add(appDataManager2);
            }
        }
        OfflineDataViewModel offlineDataViewModel = this.repository;
        offlineDataViewModel.getClass();
        // addPendingComponents is called even when nothing matched, in which case it gets an empty
        // list.
        offlineDataViewModel.addPendingComponents(pendingComponents, true);
        OfflineDataViewModel offlineDataViewModel2 = this.repository;
        offlineDataViewModel2.getClass();
        EventLiveData2 eventLiveData2 = offlineDataViewModel2.offlineErrorsLiveData;
        // Existing errors are kept and new ones are added to the same map. If the current value is
        // null, a fresh HashMap is used instead.
        Object errors = eventLiveData2.currentValue();
        if (errors == null) {
            errors = new HashMap();
        }
        Iterator it3 = unavailableComponents.iterator();
        while (it3.hasNext()) {
            AppDataManager appDataManager3 = (AppDataManager) it3.next();
            Map map = (Map) errors;
            appDataManager3.getClass();
            String ownerName = appDataManager3.getOwnerName();
            String appLinkName = appDataManager3.getAppLinkName();
            String linkName = appDataManager3.linkName;
            linkName.getClass();
            // Keys join the owner, app link name and link name with @zc-sep@, as in
            // o@zc-sep@a@zc-sep@f. A repeated key replaces the earlier ErrorEntry.
            map.put(ownerName + "@zc-sep@" + appLinkName + "@zc-sep@" + linkName, new ErrorEntry());
        }
        // The map is published again even when no unavailable components were found.
        eventLiveData2.update(errors);
        return unit;
    }
}
