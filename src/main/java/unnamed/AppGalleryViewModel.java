/*
 * Holds the app gallery screen state: the item lists, selections, filter, API helper and install
 * progress. handleInstallEvent applies install results to that state and drops events meant for an
 * app other than selectedAppName. While an app installs, its unique name sits in
 * installingAppsUniqueNamesList; when the install succeeds, the matching GalleryApp is updated.
 * Each accepted event ends by writing installStateLiveData's current value back to it.
 */
package unnamed;

import android.app.Application;

import com.zoho.creator.ui.base.viewmodel.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

public final class AppGalleryViewModel extends BaseViewModel {

    public final ResultChannel loadingStateLiveData;
    public final ResultChannel installStateLiveData;

    public final ArrayList collectedItems;

    public ArrayList appListItems;

    public ArrayList selectedItems;

    public FilterState filterState;

    public AppGalleryAPIHelper apiHelper;

    public List<GalleryApp> internalGalleryApplicationList;

    public List pendingAppsList;
    public List<String> installingAppsUniqueNamesList;

    public String selectedAppName;

    public AppGalleryViewModel(Application application) {
        super(application);
        this.loadingStateLiveData = new ResultChannel();
        this.installStateLiveData = new ResultChannel();
        this.collectedItems = new ArrayList();
        this.appListItems = new ArrayList();
        this.selectedItems = new ArrayList();
        this.filterState = new FilterState();
    }

    // ---------- Install event ----------

    public final void handleInstallEvent(InstallEvent event, InstallResult result) {
        String uniqueName = event.uniqueName;
        if (!MediaUtils2.areEqual(event.selection.appName, selectedAppName)) {
            return;
        }
        int status = result.status;
        // Status 1 adds the name only if it is absent, so repeated progress events leave one
        // entry. Status 2 updates the app and removes the name. Any other status only removes the
        // name.
        if (status == 1) {
            // add to installing list if not present
            if (!installingAppsUniqueNamesList.contains(uniqueName)) {
                installingAppsUniqueNamesList.add(uniqueName);
            }
        } else if (status == 2) {
            // mark installed in internal list, remove from installing list
            GalleryApp target = findApp(internalGalleryApplicationList, uniqueName);
            if (target != null) {
                target.displayName = selectedAppName;
                target.installedName = result.newName;
            }
            // Removes by value; a name that is not in the list leaves the list unchanged.
            installingAppsUniqueNamesList.remove(uniqueName);
        } else {
            installingAppsUniqueNamesList.remove(uniqueName);
        }
        ResultChannel channel = installStateLiveData;
        // Writes the channel's current value back to it after the lists are updated. This is the
        // only signal this method sends.
        channel.setValue(channel.getValue());
    }

    /**
     * Linear scan that returns the first app whose uniqueName equals the given name, or null if
     * there is none.
     */
    private GalleryApp findApp(List<GalleryApp> list, String uniqueName) {
        for (GalleryApp app : list) {
            if (app.uniqueName.equals(uniqueName)) {
                return app;
            }
        }
        return null;
    }
}
