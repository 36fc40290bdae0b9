/*
 * Shows approval tasks grouped by date in a sectioned list. Each entry of groups is a
 * DateItemsPair: its date becomes a header and its items become task rows. The create methods
 * inflate rows and headers once and apply styling that stays fixed for the holder's life. The bind
 * methods set per-item text, time, form names, status indicator color, padding and margins, and
 * reset every value a recycled row may still carry. The isNewTheme flag, fixed at construction,
 * chooses between theme-driven colors and fixed legacy colors, and tapping a row passes its
 * TaskItem to onChildItemClicked.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zoho.creator.app.R;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.theme.ContextExtensionsKt;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public final class ApprovalTasksAdapter extends SectionedAdapter {
    public final Context context;
    /**
     * Each element must be a DateItemsPair, because section counts and binding both cast to it.
     */
    public List groups;
    public final LayoutInflater inflater;
    /**
     * True when theme details were found for the context at construction; this flag does not
     * follow later theme changes.
     */
    public final boolean isNewTheme;
    public WrapperAdapter themeHolder;
    /**
     * Formats header dates as the full weekday name, short month, two-digit day and four-digit
     * year, in the device locale read at construction.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE, MMM dd yyyy", Locale.getDefault());
    /**
     * Density is cached once, and a dp value multiplied by it gives pixels; for example, 16dp at
     * density 2.0 is 32px.
     */
    public final float density;
    public static final int VIEW_TYPE_HEADER = 0;
    
    /**
     * Binds one task row: position selects the date group in groups, and section selects the task
     * inside that group.
     */
    @Override
    public final void bindItemViewHolder(ItemViewHolder itemViewHolder, int position, int section) {
        ApprovalTaskRowHolder approvalTaskRowHolder = (ApprovalTaskRowHolder) (BaseViewHolder) itemViewHolder;

        ZCCustomTextView title = approvalTaskRowHolder.titleView;
        ZCCustomTextView subtitle = approvalTaskRowHolder.subtitleView;
        ZCCustomTextView formNames = approvalTaskRowHolder.formNameView;
        TextView time = approvalTaskRowHolder.timeView;
        View statusIndicator = approvalTaskRowHolder.indicatorView;
        TaskItem listItem = (TaskItem) ((DateItemsPair) this.groups.get(position)).items.get(section);
        final int status = listItem.status;
        final ArrayList formNameList = listItem.formNames;
        title.setText(listItem.title);
        subtitle.setText(listItem.subtitle);
        String timeText = listItem.time;
        // Time must be at least five characters, starting with a two-digit hour such as "14:30". A
        // shorter or non-numeric value throws here or at the substring calls.
        int hour = Integer.parseInt(timeText.substring(0, 2));
        String onText = "";
        // Converts 24-hour time to 12-hour form: "14:30" gives "2:30" with the PM label, "00:15"
        // gives "12:15" AM and "12:05" gives "12:05" PM. Morning hours keep their leading zero, so
        // "09:05" gives "09:05" AM.
        if (hour > 12) {
            onText = onText + (hour - 12) + timeText.substring(2, 5) + " " + this.context.getString(R.string.calendar_label_pm);
            time.setText(onText);
        } else if (hour == 0) {
            onText = onText + "12" + timeText.substring(2, 5) + " " + this.context.getString(R.string.calendar_label_am);
            time.setText(onText);
        } else if (hour == 12) {
            onText = onText + "12" + timeText.substring(2, 5) + " " + this.context.getString(R.string.calendar_label_pm);
            time.setText(onText);
        } else {
            onText = onText + timeText.substring(0, 5) + " " + this.context.getString(R.string.calendar_label_am);
            time.setText(onText);
        }

        // One to three form names are formatted and joined with commas. An empty list or four or
        // more names leave the text empty, which also clears text left by a recycled row.
        if (!formNameList.isEmpty()) {
            switch (formNameList.size()) {
                case 1 -> formNames.setText(NameFormatter.format((String) formNameList.get(0)));
                case 2 -> formNames.setText(NameFormatter.format((String) formNameList.get(0)) + ", " + NameFormatter.format((String) formNameList.get(1)));
                case 3 -> formNames.setText(NameFormatter.format((String) formNameList.get(0)) + ", " + NameFormatter.format((String) formNameList.get(1)) + ", " + NameFormatter.format((String) formNameList.get(2)));
                default -> formNames.setText("");
            }
        } else {
            formNames.setText("");
        }

        Drawable background;
        // Rows are recycled, so visibility is restored before the status switch hides the
        // indicator again for status 1.
        statusIndicator.setVisibility(View.VISIBLE);
        if (this.isNewTheme) {
            int transparentPadding;
            ThemeHolder wrapperIndicatorTheme = ContextExtensionsKt.getThemeDetails(this.context);
            ItemColors colors = (ItemColors) wrapperIndicatorTheme.rowTheme.colors;

            // Replaces the 42dp start inset set at creation with 16dp on both sides for the title
            // and form names.
            transparentPadding = (int)(this.density * 16.0F);
            title.setPaddingRelative(transparentPadding, 0, transparentPadding, 0);
            formNames.setPaddingRelative(transparentPadding, 0, transparentPadding, 0);

            // Status 1 hides the indicator, 4 takes the theme's status color and 5 the indicator
            // palette color. Status 3, 6, 7 and any other value use the row's normal color. The
            // indicator background must be a GradientDrawable or the cast throws.
            switch (status) {
                case 1:
                    statusIndicator.setVisibility(8);
                    break;
                case 3:
                case 6:
                case 7:
                    background = statusIndicator.getBackground();
                    ((GradientDrawable) background).setColor(colors.normalColor);
                    break;
                case 4:
                    background = statusIndicator.getBackground();
                    ((GradientDrawable) background).setColor(((ColorValue) wrapperIndicatorTheme.statusTheme.colors).color);
                    break;
                case 5:
                    background = statusIndicator.getBackground();
                    ((GradientDrawable) background).setColor(((PositionFlags) wrapperIndicatorTheme.indicatorTheme.palette).x);
                    break;
                default:
                    background = statusIndicator.getBackground();
                    ((GradientDrawable) background).setColor(colors.normalColor);
            }

            // Only the last task of the last group gets a 15dp bottom margin, which leaves extra
            // space at the end of the list. Every other row is reset to 8dp because holders move
            // between positions, and the row's layout params must be MarginLayoutParams, as set at
            // creation.
            if (position == this.groups.size() - 1 && section == ((DateItemsPair) this.groups.get(position)).items.size() - 1) {
                View layout = approvalTaskRowHolder.rowView;
                ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams)layoutParams;
                marginLayoutParams.bottomMargin = ZCBaseUtil.dpToPxInt(this.context, 15);
            } else {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) approvalTaskRowHolder.rowView.getLayoutParams();
                marginLayoutParams.bottomMargin = ZCBaseUtil.dpToPxInt(this.context, 8);
            }
        } else {
            // In the legacy theme, only status 1 drops the indicator inset back to 16dp. The other
            // statuses get the 42dp start inset from creation back.
            title.setPaddingRelative((int)(42.0F * this.density), 0, (int)(16.0F * this.density), 0);
            formNames.setPaddingRelative((int)(42.0F * this.density), 0, (int)(16.0F * this.density), 0);
            // Uses the same status rules as the new theme but with fixed colors: 3, 6, 7 and
            // unknown statuses share one, while 4 and 5 each have their own.
            switch (status) {
                case 1:
                    statusIndicator.setVisibility(8);
                    int padding = (int)(16.0F * this.density);
                    title.setPaddingRelative(padding, 0, padding, 0);
                    formNames.setPaddingRelative(padding, 0, padding, 0);
                    break;
                case 3:
                case 6:
                case 7:
                    background = statusIndicator.getBackground();
                    ((GradientDrawable) background).setColor(Color.parseColor("#7C8290"));
                    break;
                case 4:
                    background = statusIndicator.getBackground();
                    ((GradientDrawable) background).setColor(Color.parseColor("#3BC953"));
                    break;
                case 5:
                    background = statusIndicator.getBackground();
                    ((GradientDrawable) background).setColor(Color.parseColor("#FF5A5A"));
                    break;
                default:
                    background = statusIndicator.getBackground();
                    ((GradientDrawable) background).setColor(Color.parseColor("#7C8290"));
            }
        }

        // Set on every bind so the listener captures this row's current item and not one from an
        // earlier binding.
        approvalTaskRowHolder.itemView.setOnClickListener((view) -> {
            onChildItemClicked(listItem);
        });
    }
    
    /**
     * Binds a date header. When theme details exist, the first header gets 20dp top padding and
     * later ones 8dp, with 25dp on each side and 8dp below. This checks the theme again through
     * findThemeDetails and does not read isNewTheme.
     */
    @Override
    public final void bindHeaderViewHolder(ItemViewHolder itemViewHolder, int position) {
        ListHeaderViewHolder holder = (ListHeaderViewHolder)(BaseViewHolder) itemViewHolder;
        ZCCustomTextView titleView = holder.titleView;
        if (ContextExtensionsKt.findThemeDetails(this.context) != null) {
            int paddingBottom = ZCBaseUtil.dpToPxInt(this.context, 8);
            int headerPadding = position == 0 ? ZCBaseUtil.dpToPxInt(this.context, 20) : paddingBottom;
            int paddingHorizontal = ZCBaseUtil.dpToPxInt(this.context, 25);
            titleView.setPadding(paddingHorizontal, headerPadding, paddingHorizontal, paddingBottom);
        }
        Date date = ((DateItemsPair) this.groups.get(position)).date;
        titleView.setText(this.dateFormat.format(date));
    }
    
    /**
     * Inflates a task row and applies what stays fixed for the holder: a touch ripple, default
     * 42dp start and 16dp end text insets, and in the new theme the card styling. The position
     * argument is not used.
     */
    @Override
    public final ItemViewHolder createItemViewHolder(ViewGroup viewGroup, int position) {
        View v = this.inflater.inflate(R.layout.approval_tasks_row_layout, viewGroup, false);
        ApprovalTaskRowHolder holder = new ApprovalTaskRowHolder(Objects.requireNonNull(v));
        
        // Touch Effect
        RippleDrawable drawable = ZCBaseUtil.createTouchRipple(this.context, null, null, 0.3F);
        holder.rowView.setBackground(drawable);

        // Defaults
        holder.indicatorView.setVisibility(View.VISIBLE);
        int padding = (int)(42.0F * this.density);
        int end = (int)(16.0F * this.density);
        holder.titleView.setPaddingRelative(padding, 0, end, 0);
        holder.formNameView.setPaddingRelative(padding, 0, end, 0);

        // In the new theme the row becomes a card: the divider is hidden and the status indicator
        // becomes a 12dp square with an 8dp end margin. The background set below replaces the
        // plain touch ripple set above.
        if (this.isNewTheme) {
            ThemeHolder wrapperIndicatorTheme = ContextExtensionsKt.getThemeDetails(this.context);
            AppSummary wrapperSummaryTheme = wrapperIndicatorTheme.summary;
            TextStyles alertStyles = (TextStyles) wrapperSummaryTheme.titleStyle;
            TextStyles searchIndicatorStyles = (TextStyles) wrapperIndicatorTheme.summary.subtitleStyle;
            ThemeColors colors = wrapperIndicatorTheme.colors;

            int horizontalMarginPx = ZCBaseUtil.dpToPxInt(this.context, 8);
            int paddingPx = ZCBaseUtil.dpToPxInt(this.context, 16);
            int smallPaddingPx = ZCBaseUtil.dpToPxInt(this.context, 4);
            int emptyPaddingPx = ZCBaseUtil.dpToPxInt(this.context, 12);


            // Style Row Item
            View divider = holder.rowView.findViewById(R.id.approvals_task_divider);
            divider.setVisibility(View.GONE);
            ViewGroup.LayoutParams params = ((LinearLayout)holder.rowView.findViewById(R.id.approvals_status_indicator_form_name_parent)).getLayoutParams();
            ((LinearLayout.LayoutParams)params).setMargins(0, 0, 0, 0);

            // The values -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, with height
            // fitted to content, plus 16dp side margins and an 8dp bottom margin.
            ViewGroup.MarginLayoutParams rowParams = new ViewGroup.MarginLayoutParams(-1, -2);
            rowParams.setMargins(paddingPx, 0, paddingPx, horizontalMarginPx);
            holder.rowView.setLayoutParams(rowParams);

            View card = holder.rowView;
            GradientDrawable gradientDrawable = new GradientDrawable();

            ColorPalette2 wrapperRowTheme = (ColorPalette2) colors.primaryPalette;
            ColorPalette2 wrapperSubRowTheme = (ColorPalette2) colors.secondaryPalette;
            // The secondary palette's title color is shared by the title and subtitle text.
            int color = wrapperSubRowTheme.titleColor;
            gradientDrawable.setColor(wrapperRowTheme.backgroundColor);
            // The card has a 1dp stroke in the border color and 16dp corners, and is wrapped in
            // the default ripple so touches still show feedback.
            gradientDrawable.setStroke(ZCBaseUtil.dpToPxInt(card.getContext(), 1), ((BorderStyle)((StrokeStyle) colors.strokeStyle).border).color);
            gradientDrawable.setCornerRadius((float)ZCBaseUtil.dpToPxInt(card.getContext(), 16));
            card.setBackground(ZCBaseUtil.createDefaultRipple(card.getContext(), gradientDrawable));

            // Style Subtitle
            holder.subtitleView.setTextColor(color);
            holder.subtitleView.setTextStyleForNewTheme(alertStyles.getRegularStyle());

            // Style Title
            LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(-1, -2);
            titleParams.setMargins(0, emptyPaddingPx, 0, smallPaddingPx);
            holder.titleView.setLayoutParams(titleParams);
            holder.titleView.setTextColor(color);
            holder.titleView.setTextStyleForNewTheme(searchIndicatorStyles.getBoldStyle());

            // Style Form Name
            LinearLayout.LayoutParams formNameParams = new LinearLayout.LayoutParams(-1, -2);
            formNameParams.setMargins(0, 0, 0, paddingPx);
            holder.formNameView.setLayoutParams(formNameParams);
            holder.formNameView.setTextColor(wrapperSubRowTheme.subtitleColor);
            holder.formNameView.setTextStyleForNewTheme(alertStyles.getRegularStyle());

            // Style Time
            holder.timeView.setTextColor(wrapperSubRowTheme.labelColor);
            holder.timeView.setTextStyleForNewTheme(((TextStyles) wrapperSummaryTheme.labelStyle).getRegularStyle());

            // Style Status Indicator
            LinearLayout.LayoutParams statusParams = new LinearLayout.LayoutParams(emptyPaddingPx, emptyPaddingPx);
            statusParams.setMargins(0, 0, horizontalMarginPx, 0);
            holder.indicatorView.setLayoutParams(statusParams);
        }

        return holder;
    }
    
    /**
     * Inflates a date header and disables it so it does not react to touches. In the new theme it
     * spans full width, with the primary palette's header background and bold label text.
     */
    @Override
    public final ItemViewHolder createHeaderViewHolder(ViewGroup viewGroup) {
        View v = this.inflater.inflate(R.layout.list_header_approvaltasklist, viewGroup, false);
        v.setClickable(false);
        v.setEnabled(false);
        ListHeaderViewHolder holder = new ListHeaderViewHolder(v);

        if (this.isNewTheme) {
            ThemeHolder wrapperIndicatorTheme = ContextExtensionsKt.getThemeDetails(this.context);
            ThemeColors colors = wrapperIndicatorTheme.colors;
            ColorPalette2 primaryPalette = (ColorPalette2) colors.primaryPalette;
            ColorPalette2 secondaryPalette = (ColorPalette2) colors.secondaryPalette;
            AppSummary summaryStyles = wrapperIndicatorTheme.summary;

            v.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
            holder.titleView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
            holder.titleView.setBackgroundColor(primaryPalette.headerBackground);
            holder.titleView.setTextColor(secondaryPalette.labelColor);
            holder.titleView.setTextStyleForNewTheme(((TextStyles) summaryStyles.labelStyle).getBoldStyle());
        }

        return holder;
    }
    
    /**
     * There is one section per date group, and each section holds that group's task count.
     */
    @Override
    public final int getSectionCount() {
        return this.groups.size();
    }

    @Override
    public final int getSectionItemCount(int section) {
        return ((DateItemsPair) this.groups.get(section)).items.size();
    }
    
    @Override
    public final boolean hasHeaders() {
        return false;
    }

    @Override
    public final boolean hasSections() {
        return true;
    }
    
    /**
     * Density and the theme check are read once, so both stay fixed for the adapter's life, and
     * groups is kept by reference.
     */
    public ApprovalTasksAdapter(Context context, List groups) {
        super();
        this.context = context;
        this.groups = groups;
        this.inflater = LayoutInflater.from(context);
        this.density = context.getResources().getDisplayMetrics().density;
        this.isNewTheme = ContextExtensionsKt.findThemeDetails(context) != null;
    }
}
