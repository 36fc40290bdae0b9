/*
 * Long-press handler for one app grid item: it hands the captured app details, position and the
 * item's detail text view to the adapter's dataHandler, which shows a popup for that app.
 */
package unnamed;

import android.view.View;

import com.zoho.creator.app.DashboardAppGridAdapter;
import com.zoho.creator.ui.base.ZCCustomTextView;

public final class AppLongClickListener implements View.OnLongClickListener {
    public final DashboardAppGridAdapter host;
    public final AppDetails item;
    public final int position;
    public final ThumbnailViewHolder holder;

    public AppLongClickListener(DashboardAppGridAdapter dashboardAppGridAdapter, AppDetails appDetails, int position, ThumbnailViewHolder thumbnailViewHolder) {
        this.host = dashboardAppGridAdapter;
        this.item = appDetails;
        this.position = position;
        this.holder = thumbnailViewHolder;
    }

    @Override
    public final boolean onLongClick(View view) {
        DashboardAppGridAdapter adapter = this.host;
        TypedHolder dataHandler = adapter.dataHandler;
        ZCCustomTextView detailText = this.holder.detailText;
        dataHandler.showAppPopup(this.item, this.position, detailText);
        // Returning true marks the long press as consumed, so Android does not also deliver a
        // click to this view for the same gesture.
        return true;
    }
}
