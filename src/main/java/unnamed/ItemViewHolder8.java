/*
 * Holds an item reference plus title and subtitle text views, with no behavior of its own.
 */
package unnamed;

import com.zoho.creator.ui.base.ZCCustomTextView;

public final class ItemViewHolder8 {
    public CalendarReportDrawListener item;
    public ZCCustomTextView titleView;
    public ZCCustomTextView subtitleView;
}
