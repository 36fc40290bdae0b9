/*
 * Handles only the report-a-photo menu item. It looks up the pager's current page in the
 * activity's page list and, if that page has a url, records an analytics event and opens the url
 * with a VIEW intent. If no app can open it, an error dialog is shown instead.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.widget.PopupMenu;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.libraries.places.R;
import com.google.android.libraries.places.widget.internal.photoviewer.PlacesLightboxActivity;

import java.util.ArrayList;

// Handles clicks in the lightbox popup menu
public final class LightboxMenuClickListener implements PopupMenu.OnMenuItemClickListener {

    public final PlacesLightboxActivity activity;

    public LightboxMenuClickListener(PlacesLightboxActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        SourceProvider4[] properties = PlacesLightboxActivity.l;

        item.getClass();
        // Only report_a_photo is consumed. Every other item returns false, so other menu handling
        // still runs.
        if (item.getItemId() == R.id.report_a_photo) {
            PlacesLightboxActivity plv = activity;
            ArrayList data = plv.f;
            // Each activity property that has not been initialised is reported by name through
            // MediaUtils2.throwUninitializedProperty.
            if (data == null) {
                MediaUtils2.throwUninitializedProperty("pageDataList");
                throw null;
            }

            ViewPager2 pager = plv.c;
            if (pager == null) {
                MediaUtils2.throwUninitializedProperty("viewPager");
                throw null;
            }
            int currentIndex = pager.getCurrentItem();
            PageData page = (PageData) ListUtils3.getOrNull(currentIndex, data);

            // A null page or a null url skips both reporting and navigation, but the click is
            // still consumed.
            String link = null;
            if (page != null) {
                link = page.url;
            }

            if (link != null) {
                ParcelableSelection analytics = plv.g;
                if (analytics == null) {
                    MediaUtils2.throwUninitializedProperty("analyticsReporter");
                    throw null;
                }
                // The analytics event is recorded before launching, so it is logged even when no
                // activity handles the intent.
                analytics.populateProto(plv, 4, null);

                Uri uri = Uri.parse(link);
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                try {
                    plv.startActivity(intent);
                    return true;
                } catch (ActivityNotFoundException e) {
                    int styleType = plv.H();
                    ErrorDialog dialog = new ErrorDialog(plv, styleType);
                    dialog.show();
                    return true;
                }
            }
            return true;
        }
        return false;
    }
}
