/*
 * View holder that finds the header text view once, at construction. getClass() makes a missing
 * view fail immediately with NullPointerException before the cast to the custom text view type.
 */
package unnamed;

import android.view.View;

import com.zoho.creator.app.R;
import com.zoho.creator.ui.base.ZCCustomTextView;

public final class OfflineComponentHeaderViewHolder extends BaseViewHolder {
    public final ZCCustomTextView headerText;

    public OfflineComponentHeaderViewHolder(View view) {
        super(view);
        View headerView = view.findViewById(R.id.offline_setup_offline_components_list_header_text_view);
        headerView.getClass();
        this.headerText = (ZCCustomTextView) headerView;
    }
}
