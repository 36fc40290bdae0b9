/*
 * Handles clicks in the places photo lightbox activity, with the kind value choosing the action.
 * Kind 0 opens a popup menu of photo options, kind 1 opens the current photo's link in another
 * app, and any other kind reports an event and closes the activity. Activity properties that are
 * read but not yet set end in throwUninitializedProperty before anything else happens.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.PopupMenu;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.libraries.places.R;
import com.google.android.libraries.places.widget.internal.photoviewer.PlacesLightboxActivity;

import java.util.ArrayList;

public final class LightboxClickListener implements View.OnClickListener {
    public final int kind;
    public final PlacesLightboxActivity activity;

    public LightboxClickListener(PlacesLightboxActivity placesLightboxActivity, int i) {
        this.kind = i;
        this.activity = placesLightboxActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        PlacesLightboxActivity placesLightboxActivity = this.activity;
        switch (i) {
            case 0:
                PopupMenu popupMenu = new PopupMenu(placesLightboxActivity, view);
                popupMenu.getMenuInflater().inflate(R.menu.photo_more_menu, popupMenu.getMenu());
                // Clicks on menu items go to a LightboxMenuClickListener bound to the same
                // activity.
                popupMenu.setOnMenuItemClickListener(new LightboxMenuClickListener(placesLightboxActivity));
                popupMenu.show();
                return;
            case 1:
                ArrayList arrayList = placesLightboxActivity.pageDataList;
                if (arrayList == null) {
                    MediaUtils2.throwUninitializedProperty("pageDataList");
                    throw null;
                }
                ViewPager2 viewPager2 = placesLightboxActivity.viewPager;
                if (viewPager2 != null) {
                    // Looks up the page data for the pager's current index. If no data comes back,
                    // the click does nothing.
                    PhotoPageData pageData = (PhotoPageData) ListUtils3.getOrNull(viewPager2.getCurrentItem(), arrayList);
                    if (pageData == null) {
                        return;
                    }
                    // Pages without a link URL ignore the click.
                    if (pageData.linkUrl != null) {
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(pageData.linkUrl));
                        try {
                            placesLightboxActivity.startActivity(intent);
                            return;
                        } catch (ActivityNotFoundException e) {
                            new LinkFailureDialog(placesLightboxActivity, placesLightboxActivity.H()).show();
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    MediaUtils2.throwUninitializedProperty("viewPager");
                    throw null;
                }
            default:
                ParcelableSelection parcelableSelection = placesLightboxActivity.analyticsReporter;
                if (parcelableSelection != null) {
                    // Reports event code 3 before calling finish, so the report is made while the
                    // activity is still running.
                    parcelableSelection.populateProto(placesLightboxActivity, 3, null);
                    placesLightboxActivity.finish();
                    return;
                }
                MediaUtils2.throwUninitializedProperty("analyticsReporter");
                throw null;
        }
    }
}
