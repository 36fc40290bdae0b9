/*
 * Click handler for GalleryAppsListActivity whose branch is chosen by type. Type 0 opens
 * GalleryAppListFilterActivity with the view model's categories, industries and current filter
 * criteria, and expects a result under request code 102. Any other type queries the activity's
 * search helper and refreshes the options menu when it matches.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.zoho.creator.app.GalleryAppListFilterActivity;
import com.zoho.creator.app.GalleryAppsListActivity;
import com.zoho.creator.ui.base.interfaces.SearchUIClientHelper;

import java.util.ArrayList;

public final class GalleryAppsClickListener implements View.OnClickListener {
    /**
     * 0 selects the filter screen; any other value takes the search branch.
     */
    public final int type;
    public final GalleryAppsListActivity activity;

    public GalleryAppsClickListener(GalleryAppsListActivity galleryAppsListActivity, int i) {
        this.type = i;
        this.activity = galleryAppsListActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        GalleryAppsListActivity galleryAppsListActivity = this.activity;
        switch (i) {
            case 0:
                GalleryAppsViewModel viewModel = galleryAppsListActivity.viewModel;
                if (viewModel == null) {
                    // An unset viewModel ends the click here through the helper; the throw null
                    // stops the branch if the helper ever returns.
                    KotlinRuntime.throwUninitializedPropertyAccess("viewModel");
                    throw null;
                }
                ArrayList categories = viewModel.categories;
                GalleryAppsViewModel industriesViewModel = galleryAppsListActivity.viewModel;
                if (industriesViewModel == null) {
                    KotlinRuntime.throwUninitializedPropertyAccess("viewModel");
                    throw null;
                }
                ArrayList industries = industriesViewModel.industries;
                GalleryAppsViewModel criteriaViewModel = galleryAppsListActivity.viewModel;
                if (criteriaViewModel == null) {
                    KotlinRuntime.throwUninitializedPropertyAccess("viewModel");
                    throw null;
                }
                GalleryFilterCriteria filterCriteria = criteriaViewModel.filterCriteria;
                Intent intent = new Intent(galleryAppsListActivity, GalleryAppListFilterActivity.class);
                intent.putParcelableArrayListExtra("APP_CATEGORIES", categories);
                intent.putParcelableArrayListExtra("APP_INDUSTRIES", industries);
                intent.putExtra("FILTER_CRITERIA", filterCriteria);
                // The filter screen's result comes back to the activity under request code 102.
                galleryAppsListActivity.startActivityForResult(intent, 102);
                return;
            default:
                SearchUIClientHelper searchUIClientHelper = galleryAppsListActivity.searchHelper;
                // Only a non-null helper that reports a match for an empty query, with the flag
                // true, triggers a menu rebuild; otherwise the click does nothing.
                if (searchUIClientHelper != null && searchUIClientHelper.matchesSearch(galleryAppsListActivity, "", true)) {
                    galleryAppsListActivity.invalidateOptionsMenu();
                    return;
                }
                return;
        }
    }
}
