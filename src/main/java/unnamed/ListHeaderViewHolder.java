/*
 * Holds the section list header's title view, looked up once when the holder is created.
 */
package unnamed;

import android.view.View;

import com.zoho.creator.app.R;
import com.zoho.creator.ui.base.ZCCustomTextView;

public final class ListHeaderViewHolder extends BaseViewHolder {
    public final ZCCustomTextView titleView;

    public ListHeaderViewHolder(View view) {
        super(view);
        View headerView = view.findViewById(R.id.list_header_title_sectionlist);
        this.titleView = (ZCCustomTextView) headerView;
    }
}
