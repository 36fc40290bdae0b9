/*
 * Backs the rows of a report's action menu. Each position shows one string from items, and when
 * itemDetails is given, the matching record's action type picks the label and a count badge.
 * getView inflates a row once, keeps its two text views in a holder stored as the view tag, and
 * rebinds that holder on every reuse. Badge counts are read live from reportView on each bind, so
 * notifying the adapter after a search, filter, grouping or sort changes refreshes the numbers.
 * Without itemDetails the rows are plain, and for a calendar state the current mode is
 * highlighted.
 */
package com.zoho.creator.ui.report.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.ZCCustomTextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionMoreViewHolder;
import unnamed.ActionType;
import unnamed.Autofilter;
import unnamed.CalendarSelectionState;
import unnamed.FieldFormatter;
import unnamed.FormField3;
import unnamed.FormRecord;
import unnamed.GroupByReport;
import unnamed.AutofilterOption;

public final class ActionMorePopupAdapter extends BaseAdapter {

    /**
     * Row labels, read as String by getItem and getView. When itemDetails is present it is indexed
     * by the same position, so it must be at least as long as this list.
     */
    public List items = new ArrayList();

    public final Context context;
    public final FieldFormatter reportView;
    public final LayoutInflater inflater;
    public List itemDetails = null;

    /**
     * Set to true by the only constructor and final, so getView applies the menu text size and
     * padding at the end of every bind.
     */
    public final boolean compact;

    public ActionMorePopupAdapter(Context context, List items, FieldFormatter reportView, List itemDetails) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.context = context;
        this.compact = true;
        this.reportView = reportView;
        this.itemDetails = itemDetails;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return (String) items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ActionMoreViewHolder viewHolder = null;

        String item = (String) items.get(position);
        Context context = this.context;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.action_more_popup_row, null);

            // The popup background is set once per inflated row and kept when the row is reused.
            convertView.setBackground(ZCBaseUtil.createPopupBackground(context, null, null, 0.3F));

            viewHolder = new ActionMoreViewHolder();

            viewHolder.actionTextView = (ZCCustomTextView) convertView.findViewById(R.id.action_more_textview);

            viewHolder.notificationTextView = (ZCCustomTextView) convertView.findViewById(R.id.textview_notification);

            viewHolder.notificationTextView.setIsFixedFontSize(true);

            viewHolder.actionTextView.setIsFixedFontSize(false);
            // Storing the holder as the tag lets a recycled row skip the findViewById lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ActionMoreViewHolder) convertView.getTag();
        }

        viewHolder.actionTextView.setText(item);
        TextView actionTextView = (TextView) viewHolder.actionTextView;

        if (itemDetails != null) {
            ActionType actionType = ((FormRecord) itemDetails.get(position)).type;

            // The label from ReportUtils replaces the raw string set just above; reportView may be
            // null here, since it is only checked afterwards.
            actionTextView.setText(ReportUtils.getActionLabel(context, reportView, actionType, item));
            // The type is kept on the badge view itself and read back below, so the badge logic
            // works from the view alone.
            viewHolder.notificationTextView.setTag(((FormRecord) itemDetails.get(position)).type);
            // Hiding the badge first matters for recycled rows: a row that showed a badge for
            // another action would otherwise keep it when none of the branches below applies.
            viewHolder.notificationTextView.setVisibility(View.GONE);

            if (reportView != null) {
                ZCCustomTextView notificationTextView = viewHolder.notificationTextView;
                ArrayList fields = reportView.getFields();
                ActionType actionType2 = (ActionType) notificationTextView.getTag();

                int i2;

                // The badge shows how many search fields, filters, groupings or sorts are active.
                if (actionType2 == ActionType.SEARCH) {
                    // Counts the fields whose layout is set; for example, three fields of which
                    // two have a layout show a badge of 2.
                    i2 = 0;

                    for (int i = 0; i < fields.size(); ++i) {
                        FormField3 field = (FormField3) fields.get(i);

                        if (field.layout != null) {
                            ++i2;
                        }
                    }

                    if (i2 > 0) {
                        notificationTextView.setVisibility(View.VISIBLE);
                        notificationTextView.setText("" + i2);
                    } else {
                        notificationTextView.setVisibility(View.GONE);
                    }
                }

                if (actionType2 == ActionType.FILTER) {
                    reportView.getFilterGroups();
                    // With no filter groups the badge stays hidden from the reset above.
                    if (reportView.getFilterGroups().size() > 0) {
                        ArrayList activeFields = reportView.getFilterGroups();
                        // Each enabled option in each group counts once. Groups with 2 and 1
                        // enabled options give a badge of 3, and if every option is disabled the
                        // badge is hidden.
                        i2 = 0;

                        for (int i = 0; i < activeFields.size(); ++i) {
                            Autofilter filter = (Autofilter) activeFields.get(i);
                            ArrayList options = filter.options;

                            for (int j = 0; j < options.size(); ++j) {
                                if (((AutofilterOption) options.get(j)).enabled) {
                                    ++i2;
                                }
                            }
                        }

                        if (i2 > 0) {
                            notificationTextView.setVisibility(View.VISIBLE);
                            notificationTextView.setText("" + i2);
                        } else {
                            notificationTextView.setVisibility(View.GONE);
                        }
                    }
                }

                // reportView is cast to GroupByReport here, and the count is taken only when a
                // group-by is set. A null groupByFields leaves the badge hidden from the reset
                // above.
                if (actionType2 == ActionType.GROUP_BY && ((GroupByReport) this.reportView).getGroupBy() != null) {
                    List activeFields = reportView.groupByFields;

                    if (activeFields != null) {
                        if (activeFields.size() > 0) {
                            notificationTextView.setVisibility(View.VISIBLE);
                            notificationTextView.setText("" + activeFields.size());
                        } else {
                            notificationTextView.setVisibility(View.GONE);
                        }
                    }
                }

                if (actionType2 == ActionType.SORT) {
                    // The badge shows the number of sort fields and is hidden when that list is
                    // empty; a null list leaves it hidden from the reset.
                    ArrayList activeFields = reportView.sortFields;

                    if (activeFields != null) {
                        if (activeFields.size() > 0) {
                            notificationTextView.setVisibility(View.VISIBLE);
                            notificationTextView.setText("" + activeFields.size());
                        } else {
                            notificationTextView.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
        else
        {
            // The default color is reset on every bind, so a recycled row that was highlighted as
            // the current mode loses that color.
            actionTextView.setTextColor(context.getColor(R.color.report_popup_window_text_color));

            if (reportView instanceof CalendarSelectionState)
            {
                CalendarSelectionState calendarState = (CalendarSelectionState) reportView;
                // Only the row whose position equals the index of currentMode in the calendar's
                // own list gets the theme color. If currentMode is missing, indexOf returns -1 and
                // no row matches.
                if (position == calendarState.items.indexOf(calendarState.currentMode))
                {
                    viewHolder.actionTextView.setTextColor(ZCBaseUtilKt.getThemeTextColor(context));
                }
            }
        }

        if (compact) {
            viewHolder.actionTextView.setBackground(null);
            // Unit 0 is pixels, which matches the pixel value that getDimension returns.
            viewHolder.actionTextView.setTextSize(0, context.getResources().getDimension(R.dimen.record_navigation_menu_text_size));
            // The padding in dp is 15 at the start, 12 at the top, 5 at the end and 12 at the
            // bottom, each converted to pixels.
            viewHolder.actionTextView.setPaddingRelative(ZCBaseUtil.dpToPxInt(context, 15), ZCBaseUtil.dpToPxInt(context, 12), ZCBaseUtil.dpToPxInt(context, 5), ZCBaseUtil.dpToPxInt(context, 12));
        }
        return convertView;
    }
}
