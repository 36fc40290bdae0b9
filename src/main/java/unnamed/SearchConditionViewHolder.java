/*
 * View holder for one search-condition row. It looks up the field-name text, the condition text,
 * the delete-icon container and the subfield container once at construction, and colors the delete
 * icon.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.report.base.R;

public final class SearchConditionViewHolder extends BaseViewHolder {
    public final FrameLayout deleteIconContainer;
    public final ZCCustomTextView fieldNameView;
    public final LinearLayout subfieldsContainer;
    public final ZCCustomTextView searchConditionView;
    /**
     * Starts at -1, outside any valid adapter position.
     */
    public int selectedPosition = -1;

    /**
     * i is the text color applied to the delete icon, which is a ZCCustomTextView.
     */
    public SearchConditionViewHolder(View view, int i) {
        super(view);
        this.fieldNameView = (ZCCustomTextView) view.findViewById(R.id.fieldName_textview);
        this.searchConditionView = (ZCCustomTextView) view.findViewById(R.id.search_condition_textview);
        View findViewById = view.findViewById(R.id.delete_icon_container);
        // The getClass calls make a missing delete container or icon fail at once with
        // NullPointerException; the other lookups are stored even when null.
        findViewById.getClass();
        this.deleteIconContainer = (FrameLayout) findViewById;
        this.subfieldsContainer = (LinearLayout) view.findViewById(R.id.subfields_condition_list_container);
        View findViewById2 = this.deleteIconContainer.findViewById(R.id.search_condition_delete_icon);
        findViewById2.getClass();
        ((ZCCustomTextView) findViewById2).setTextColor(i);
    }
}
