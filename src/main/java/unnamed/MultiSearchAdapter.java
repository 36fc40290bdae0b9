/*
 * Lists form fields for a multi-field search in a RecyclerView. Fields that already carry a
 * condition come first, then one label row unless every field has a condition, then the remaining
 * fields. setItems reorders the input and sets headerCount, the number of conditioned fields.
 * getItemCount, getItemViewType, itemAt, positionOf and onBindViewHolder all translate between
 * adapter positions and item indexes around that label row. onCreateViewHolder builds a plain
 * label view for type 0 and an inflated field row for type 1. Binding fills a field row with its
 * caption and either one criteria line or one line per conditioned sub-field.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.creator.ui.base.TypefaceManager;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.ZCCustomTextStyle;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.report.base.R;
import com.zoho.creator.ui.report.base.ReportUtils;

import java.util.ArrayList;
import java.util.List;

public final class MultiSearchAdapter extends BaseRecyclerAdapter {
    public final Context context;
    /**
     * Both listeners are read only in onCreateViewHolder, so they must be set before the
     * RecyclerView creates holders; later changes do not reach rows that already exist.
     */
    public ChildClickListener childClickListener;
    public final boolean compositeMode;
    public MultiplexListener itemClickListener;
    public final LayoutInflater inflater;
    public final ArrayList items;
    /**
     * Label padding in pixels as left, top, right and bottom, computed from 20, 8, 15 and 8 dp in
     * the constructor.
     */
    public final int[] paddings;
    /**
     * Number of leading items that carry a condition; the label row sits at this adapter position.
     */
    public int headerCount;

    public MultiSearchAdapter(Context context, List<FormField3> items, boolean compositeMode) {
        this.context = context;
        this.compositeMode = compositeMode;
        this.inflater = LayoutInflater.from(context);
        this.items = new ArrayList();
        this.paddings = new int[4];
        setItems(items);
        int[] paddings = this.paddings;
        paddings[0] = ZCBaseUtil.dpToPxInt(context, 20);
        paddings[1] = ZCBaseUtil.dpToPxInt(context, 8);
        paddings[2] = ZCBaseUtil.dpToPxInt(context, 15);
        paddings[3] = ZCBaseUtil.dpToPxInt(context, 8);
        ZCBaseUtil.dpToPxInt(context, 15);
    }

    /**
     * Returns 1 for the label row, or 0 when headerCount equals the item count because every item
     * has a condition, in which case no label row is shown.
     */
    public final int footerCount() {
        return this.headerCount == this.items.size() ? 0 : 1;
    }

    /**
     * Maps an adapter position to an item by dropping the label row for positions past
     * headerCount. With headerCount 2 and five items, position 3 returns item 2, and position 6
     * returns null because index 5 is out of range.
     */
    public final FormField3 itemAt(int position) {
        if (position > this.headerCount) {
            position -= footerCount();
        }
        ArrayList list = this.items;
        if (list == null || position <= -1 || position >= list.size()) {
            return null;
        }
        return (FormField3) list.get(position);
    }

    /**
     * Rule verb 15 is RelativeLayout.CENTER_VERTICAL. The value -1 (RelativeLayout.TRUE) centers a
     * single-line container, and 0 clears the rule for multi-line content. A container whose
     * params are not RelativeLayout params is left unchanged.
     */
    public static void setCenterVerticalRule(FrameLayout container, boolean multiline) {
        ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
        if (layoutParams instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) container.getLayoutParams();
            if (multiline) {
                relativeParams.addRule(15, 0);
            } else {
                relativeParams.addRule(15, -1);
            }
        }
    }

    @Override
    public final int getItemCount() {
        ArrayList list = this.items;
        if (list == null) {
            return 0;
        }
        // The extra row is the label row, so three items with headerCount 1 give a count of 4.
        return list.size() + footerCount();
    }

    @Override
    public final int getItemViewType(int position) {
        // Type 0 is the label row at position headerCount; every other position is a field row of
        // type 1.
        return position == this.headerCount ? 0 : 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BaseViewHolder holder = (BaseViewHolder) viewHolder;
        Context context = this.context;
        if (holder instanceof HeaderViewHolder) {
            // compositeMode selects the prompt for choosing a sub-field instead of a field.
            if (this.compositeMode) {
                TextView label = ((HeaderViewHolder) holder).label;
                label.setText(context.getString(R.string.recordlisting_customsearch_compositefield_choosesubfield));
            } else {
                TextView label = ((HeaderViewHolder) holder).label;
                label.setText(context.getString(R.string.multisearch_label_chooseafield));
            }
            int[] paddings = this.paddings;
            // The label is the first row only when no field has a condition. In that case it gets
            // an 18 dp top padding instead of the usual 8 dp.
            if (position == 0) {
                TextView label = ((HeaderViewHolder) holder).label;
                label.setPadding(paddings[0], ZCBaseUtil.dpToPxInt(context, 18), paddings[2], paddings[3]);
                return;
            }
            TextView label = ((HeaderViewHolder) holder).label;
            label.setPadding(paddings[0], paddings[1], paddings[2], paddings[3]);
            return;
        }
        if (holder instanceof SingleItemViewHolder) {
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            // The cast requires the row's params to be RecyclerLayoutParams and throws otherwise.
            // The first row gets 20 dp on top, the last row gets 20 dp below, and every other row
            // gets 10 dp below with no top margin.
            ViewGroup.MarginLayoutParams marginLayoutParams = (RecyclerLayoutParams) layoutParams;
            if (position == 0) {
                marginLayoutParams.topMargin = ZCBaseUtil.dpToPxInt(context, 20);
                marginLayoutParams.bottomMargin = ZCBaseUtil.dpToPxInt(context, 10);
            } else if (position == getItemCount() - 1) {
                marginLayoutParams.topMargin = 0;
                marginLayoutParams.bottomMargin = ZCBaseUtil.dpToPxInt(context, 20);
            } else {
                marginLayoutParams.bottomMargin = ZCBaseUtil.dpToPxInt(context, 10);
                marginLayoutParams.topMargin = 0;
            }
            // Converts the adapter position to an item index the same way itemAt does, and stores
            // that index in the holder.
            if (position > this.headerCount) {
                position -= footerCount();
            }
            SingleItemViewHolder singleItemViewHolder = (SingleItemViewHolder) holder;
            LinearLayout subItemsContainer = singleItemViewHolder.subItemsContainer;
            ZCCustomTextView criteriaText = singleItemViewHolder.criteriaText;
            FrameLayout container = singleItemViewHolder.container;
            singleItemViewHolder.position = position;
            FormField3 fieldInfo = (FormField3) this.items.get(position);
            TextView label = singleItemViewHolder.label;
            label.setText(fieldInfo.caption);
            boolean hasFilledSubColumn = ReportUtils.hasFilledSubColumn(fieldInfo);
            // Three display cases follow. A field with no condition hides all criteria views, a
            // direct condition shows one criteria line, and filled sub-columns show one line per
            // conditioned child.
            if (fieldInfo.layout == null && !hasFilledSubColumn) {
                container.setVisibility(8);
                criteriaText.setVisibility(8);
                subItemsContainer.setVisibility(8);
                return;
            }
            container.setVisibility(0);
            if (fieldInfo.layout != null) {
                criteriaText.setText(ReportUtils.getCriteriaText(context, fieldInfo, false));
                setCenterVerticalRule(container, false);
                criteriaText.setVisibility(0);
                subItemsContainer.setVisibility(8);
                return;
            }
            if (hasFilledSubColumn) {
                List children;
                int subItemCount;
                // When there is no sub-item container or no children, nothing is written and
                // subItemCount stays 0, so the container remains vertically centered.
                if (subItemsContainer != null && (children = fieldInfo.children) != null) {
                    // One bold caption span is shared by every sub-item row.
                    CustomTypefaceSpan captionSpan = null;
                    subItemCount = 0;
                    for (FormField3 child : (List<FormField3>) children) {
                        if (child.layout != null) {
                            // Rows are reused by index. A slot that is empty or does not hold a
                            // TextView gets a new single-line, end-ellipsized text view, inserted
                            // at that index with full width and wrapped height (-1 and -2).
                            View childAt = subItemsContainer.getChildAt(subItemCount);
                            TextView textView;
                            if (childAt instanceof TextView) {
                                textView = (TextView) childAt;
                            } else {
                                textView = new ZCCustomTextView(context, null);
                                textView.setTextColor(context.getColor(R.color.search_condition_textcolor));
                                textView.setTextSize(14.0f);
                                LinearLayout.LayoutParams childParams = new LinearLayout.LayoutParams(-1, -2);
                                textView.setMaxLines(1);
                                textView.setEllipsize(TextUtils.TruncateAt.END);
                                childParams.topMargin = ZCBaseUtil.dpToPxInt(context, 2);
                                subItemsContainer.addView(textView, subItemCount, childParams);
                            }
                            textView.setVisibility(0);
                            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                            spannableStringBuilder.append(child.caption);
                            // The span is built only for the first conditioned child. Outside an
                            // Activity, the caption color falls back to -16777216, which is opaque
                            // black.
                            if (captionSpan == null) {
                                int themeColor = context instanceof Activity ? ZCBaseUtil.getThemeColor((Activity) context) : -16777216;
                                ZCCustomTextStyle style = ZCCustomTextStyle.SEMI_BOLD;
                                captionSpan = new CustomTypefaceSpan(style.getName(),
                                        TypefaceManager.Companion.getTypeface(context, style), themeColor);
                            }
                            // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so the caption style
                            // covers only the caption and not the criteria text appended after it.
                            spannableStringBuilder.setSpan(captionSpan, 0, spannableStringBuilder.length(), 33);
                            spannableStringBuilder.append(" ");
                            spannableStringBuilder.append(ReportUtils.getCriteriaText(context, child, true));
                            textView.setMaxLines(1);
                            textView.setText(spannableStringBuilder);
                            subItemCount++;
                        }
                    }
                    // Surplus rows left from an earlier bind are hidden rather than removed, so a
                    // later bind can reuse them.
                    for (int i = subItemCount; i < subItemsContainer.getChildCount(); i++) {
                        if (subItemsContainer.getChildAt(i) != null) {
                            subItemsContainer.getChildAt(i).setVisibility(8);
                        }
                    }
                } else {
                    subItemCount = 0;
                }
                // Vertical centering is dropped only when there is more than one sub-item line.
                setCenterVerticalRule(container, subItemCount > 1);
                subItemsContainer.setVisibility(0);
                criteriaText.setVisibility(8);
                return;
            }
            container.setVisibility(8);
            criteriaText.setVisibility(8);
            subItemsContainer.setVisibility(8);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = this.context;
        // The label view is built in code with the same 20, 8, 15 and 8 dp padding as the paddings
        // array; binding adjusts the padding later.
        if (viewType == 0) {
            ZCCustomTextView headerView = new ZCCustomTextView(context, null);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-2, -2);
            headerView.setPadding(ZCBaseUtil.dpToPxInt(context, 20), ZCBaseUtil.dpToPxInt(context, 8), ZCBaseUtil.dpToPxInt(context, 15), ZCBaseUtil.dpToPxInt(context, 8));
            headerView.setLayoutParams(layoutParams);
            headerView.setTextColor(context.getColor(R.color.multi_search_header_text_color));
            HeaderViewHolder headerViewHolder = new HeaderViewHolder(headerView);
            headerViewHolder.label = headerView;
            return headerViewHolder;
        }
        // Only types 0 and 1 come from getItemViewType, so any other type logs a warning and
        // returns null.
        if (viewType != 1) {
            LoggerImpl.warn("Illegal state");
            return null;
        }
        LayoutInflater layoutInflater = this.inflater;
        View itemLayout = layoutInflater.inflate(R.layout.multisearch_singleitem_layout, parent, false);
        int themeTextColor = ZCBaseUtilKt.getThemeTextColor(context);
        SingleItemViewHolder singleItemViewHolder = new SingleItemViewHolder(itemLayout, themeTextColor);
        View itemView = singleItemViewHolder.itemView;
        if (itemView instanceof FrameLayout) {
            itemView.setForeground(ReportUtils.createDefaultRipple(context));
        }
        TextView criteriaText = singleItemViewHolder.criteriaText;
        criteriaText.setSpannableFactory(new CustomSpannableFactory(1));
        MultiplexListener multiplexListener = this.itemClickListener;
        if (multiplexListener != null) {
            // Click listeners are bound once per holder here; rebinding a row does not replace
            // them.
            singleItemViewHolder.itemView.setOnClickListener(new ActionClickListener5(multiplexListener, 23));
        }
        ChildClickListener childClickListener = this.childClickListener;
        View container = singleItemViewHolder.container;
        if (childClickListener == null) {
            container.setOnClickListener(null);
        } else {
            container.setOnClickListener(new ActionClickListener(childClickListener, singleItemViewHolder, false, 5));
        }
        return singleItemViewHolder;
    }

    /**
     * Inverse of itemAt, matching by reference rather than by equals. With headerCount 2 and a
     * label row, index 2 gives position 3, while indexes below headerCount are returned unchanged.
     * Returns -1 for null or for a field that is not in the list.
     */
    public final int positionOf(FormField3 fieldInfo) {
        if (fieldInfo != null) {
            int index = 0;
            for (FormField3 formField3 : (ArrayList<FormField3>) this.items) {
                if (fieldInfo != formField3) {
                    index++;
                    continue;
                }
                if (index >= this.headerCount) {
                    return footerCount() + index;
                }
                return index;
            }
        }
        return -1;
    }

    // Moves items that carry a search condition to the front; headerCount counts them.
    public final void setItems(List<FormField3> list) {
        ArrayList items = this.items;
        items.clear();
        if (list == null) {
            return;
        }
        this.headerCount = 0;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            FormField3 formField3 = list.get(i);
            if (formField3.layout != null || ReportUtils.hasFilledSubColumn(formField3)) {
                if (this.headerCount != i) {
                    list.remove(i);
                    list.add(this.headerCount, formField3);
                }
                this.headerCount++;
            }
        }
        items.addAll(list);
    }
}
