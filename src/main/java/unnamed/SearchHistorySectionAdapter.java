/*
 * Sectioned list adapter for search and filter history. sectionKeys gives the order and titles of
 * the sections, and sections maps each title to a HashMap of entries. Each entry is itself a
 * HashMap read through the keys SEARCH_CRITERIA and TIME_ZONE. Holders are built in
 * createItemViewHolder and createHeaderViewHolder, which find the text views and apply styling
 * once. The bind methods then fill in text and margins on each use. isNewTheme, fixed in the
 * constructor, picks between two styling paths in every method. Item clicks go to an
 * ActionClickListener12 built with this adapter and the bound entry.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.theme.ContextExtensionsKt;
import com.zoho.creator.ui.report.base.R;
import com.zoho.creator.ui.report.base.ReportUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class SearchHistorySectionAdapter extends SectionedAdapter {
    /**
     * Index-to-title list. Every title must be a key of sections, or counting and binding throw.
     */
    public final List sectionKeys;
    /**
     * Each value must be a HashMap of that section's entries, and its size is the section's item
     * count.
     */
    public final HashMap sections;
    /**
     * Assigned from outside; the constructor leaves it null.
     */
    public HistoryCallback callback;
    /**
     * Copy of the sort result's fields, used with SEARCH_CRITERIA to build each item's title.
     */
    public final ArrayList sortFields;
    /**
     * Screen density for the old-theme header margins; at density 2, 5dp becomes 10px.
     */
    public final float density;
    public final ThemeHolder themeHelper;
    /**
     * True when the activity supplies theme details; themeHelper is non-null exactly when this is
     * true.
     */
    public final boolean isNewTheme;
    public final LayoutInflater inflater;
    public final Context context;

    public SearchHistorySectionAdapter(androidx.fragment.app.t activity, FieldFormatter sortResult, ArrayList sectionKeys, HashMap sections) {
        super();
        sortResult.getClass();
        sectionKeys.getClass();
        this.context = (Context) activity;
        this.sectionKeys = sectionKeys;
        this.sections = sections;
        this.inflater = LayoutInflater.from((Context) activity);
        this.density = ((Context) activity).getResources().getDisplayMetrics().density;
        this.sortFields = FieldFormatter.copyOf(new ArrayList(sortResult.fields));
        ThemeHolder details = ContextExtensionsKt.findThemeDetails(activity);
        this.themeHelper = details;
        this.isNewTheme = details != null;
    }


    @Override
    public final int getSectionItemCount(int sectionIndex) {
        String key = (String) this.sectionKeys.get(sectionIndex);
        // A key missing from sections yields null, and the null check throws.
        Object item = this.sections.get(key);
        item.getClass();
        return ((HashMap) item).size();
    }

    @Override
    public final int getSectionCount() {
        return this.sectionKeys.size();
    }

    @Override
    public final boolean hasHeaders() {
        return false;
    }

    @Override
    public final boolean hasSections() {
        return true;
    }

    @Override
    public final void bindItemViewHolder(ItemViewHolder itemViewHolder, int sectionIndex, int itemIndex) {
        BaseViewHolder baseViewHolder = (BaseViewHolder) itemViewHolder;
        baseViewHolder.getClass();
        ItemContainerViewHolder holder = (ItemContainerViewHolder) baseViewHolder;
        String key = (String) this.sectionKeys.get(sectionIndex);
        HashMap sectionMap = this.sections;
        Object sectionObj = sectionMap.get(key);
        sectionObj.getClass();
        HashMap sectionData = (HashMap) sectionObj;
        // The entry is picked by position within the section's map through
        // StringFormatter.getSectionItem, so positions depend on how that helper orders a HashMap.
        Object item = StringFormatter.getSectionItem(itemIndex, sectionData);
        HashMap item2 = (HashMap) item;
        String SEARCH_CRITERIA = (String) item2.get("SEARCH_CRITERIA");
        String filterCriteria = (String) item2.get("FILTER_CRITERIA");
        Context context = this.context;
        // The stored TIME_ZONE text must match "dd MMM yyyy HH:mm:ss". It is shown as a 12-hour
        // time with an AM/PM marker.
        String timeZone = ReportUtils.reformatDate("dd MMM yyyy HH:mm:ss", "hh:mm a", (String) item2.get("TIME_ZONE"));
        String sortLabel = SortFieldFormatter.formatSortLabel(context, this.sortFields, SEARCH_CRITERIA, null);
        timeZone.getClass();
        ZCCustomTextView sortFieldNameTextView = holder.titleTextView;
        // These fields are set only in createItemViewHolder. A holder built elsewhere fails here
        // with an uninitialized-property error.
        if (sortFieldNameTextView == null) {
            MediaUtils2.throwUninitializedProperty("sortFieldNameTextView");
            throw null;
        }
        sortFieldNameTextView.setText(sortLabel);
        ZCCustomTextView subTitleTextView = holder.subtitleTextView;
        if (subTitleTextView == null) {
            MediaUtils2.throwUninitializedProperty("subTitleTextView");
            throw null;
        }
        subTitleTextView.setText(timeZone);
        if (this.isNewTheme) {
            // The new theme adds the same timestamp as a day/month/year date on its own line.
            String timeZone2 = ReportUtils.reformatDate("dd MMM yyyy HH:mm:ss", "dd/MM/yyyy", (String) item2.get("TIME_ZONE"));
            ZCCustomTextView dateTextView = holder.durationTextView;
            if (dateTextView == null) {
                MediaUtils2.throwUninitializedProperty("dateTextView");
                throw null;
            }
            dateTextView.setText(timeZone2);
            ViewGroup.LayoutParams layoutParams = holder.getItemContainer().getLayoutParams();
            layoutParams.getClass();
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            // Reset on every bind because holders are reused. Without it, a holder that once
            // showed the last item would keep its 30dp gap elsewhere.
            marginLayoutParams.bottomMargin = 0;
            int lastSectionIndex = this.sectionKeys.size() - 1;
            // Only the final item of the final section gets a 30dp bottom margin, leaving space at
            // the end of the list.
            if (sectionIndex == lastSectionIndex) {
                Object lastSectionObj = this.sections.get((String) this.sectionKeys.get(sectionIndex));
                lastSectionObj.getClass();
                HashMap lastSectionData = (HashMap) lastSectionObj;
                int lastItemIndex = lastSectionData.size() - 1;
                if (itemIndex == lastItemIndex) {
                    ViewGroup.LayoutParams containerParams = holder.getItemContainer().getLayoutParams();
                    containerParams.getClass();
                    ViewGroup.MarginLayoutParams containerMarginParams = (ViewGroup.MarginLayoutParams) containerParams;
                    containerMarginParams.bottomMargin = ZCBaseUtil.dpToPxInt(context, 30);
                }
            }


        }
        // A new listener, bound to this entry, replaces any earlier one on each bind.
        holder.itemView.setOnClickListener(new ActionClickListener12(0, this, item2));
    }

    @Override
    public final void bindHeaderViewHolder(ItemViewHolder itemViewHolder, int sectionIndex) {
        BaseViewHolder baseViewHolder = (BaseViewHolder) itemViewHolder;
        baseViewHolder.getClass();
        TitleViewHolder holder = (TitleViewHolder) baseViewHolder;
        String key = (String) this.sectionKeys.get(sectionIndex);
        ZCCustomTextView titleTextView = holder.getTitleTextView();
        ViewGroup.LayoutParams layoutParams = titleTextView.getLayoutParams();
        layoutParams.getClass();
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) layoutParams;
        int sidePadding = 5;
        int topPadding = 10;
        // New theme: no margins, 25dp side padding and 16dp top padding.
        if (this.isNewTheme) {
            int dpToPxInt = ZCBaseUtil.dpToPxInt(this.context, 25);
            int dpToPxInt2 = ZCBaseUtil.dpToPxInt(this.context, 16);
            lp.setMargins(0, 0, 0, 0);
            titleTextView.setPadding(dpToPxInt, dpToPxInt2, dpToPxInt, 0);
        } else {
            // Old theme: margins of 5dp at the sides and 8dp below. The top is 13dp for the first
            // section and 10dp for the others; at density 3 that is 39px or 30px.
            int dpToPxInt = (int) (this.density * sidePadding);
            int dpToPxInt2 = (int) (this.density * 13);
            int dpToPxInt3 = (int) (this.density * 8);
            if (sectionIndex == 0) {
                lp.setMargins(dpToPxInt, dpToPxInt2, dpToPxInt, dpToPxInt3);
            } else {
                lp.setMargins(dpToPxInt, (int) (this.density * topPadding), dpToPxInt, dpToPxInt3);
            }
        }
        // The edited params are set back so the view takes up the new margins.
        holder.getTitleTextView().setLayoutParams((ViewGroup.LayoutParams) lp);
        holder.getTitleTextView().setText(key);
    }

    @Override
    public final ItemViewHolder createItemViewHolder(ViewGroup viewGroup, int itemType) {
        int stroke;
        viewGroup.getClass();
        View view = this.inflater.inflate(R.layout.search_filter_history_view_card, viewGroup, false);
        view.getClass();
        ItemContainerViewHolder itemViewHolder = new ItemContainerViewHolder((View) view);
        View view2 = view.findViewById(R.id.textViewSortFieldName);
        view2.getClass();
        itemViewHolder.titleTextView = (ZCCustomTextView) view2;
        View view3 = view.findViewById(R.id.textViewSubtitleSort);
        view3.getClass();
        itemViewHolder.subtitleTextView = (ZCCustomTextView) view3;
        View view4 = view.findViewById(R.id.dateTextView);
        view4.getClass();
        itemViewHolder.durationTextView = (ZCCustomTextView) view4;
        View view5 = view.findViewById(R.id.table_layout_selection_card);
        view5.getClass();
        itemViewHolder.selectionCard = (CardView) view5;
        if (this.isNewTheme) {
            // One 16dp unit, for example 32px at density 2, is used as card padding and side
            // margins. Half of it, 16px, is the top margin.
            int dpToPxInt = ZCBaseUtil.dpToPxInt(this.context, 16);
            int dpToPxInt2 = dpToPxInt / 2;
            ZCCustomTextView sortFieldNameTextView = itemViewHolder.titleTextView;
            if (sortFieldNameTextView == null) {
                MediaUtils2.throwUninitializedProperty("sortFieldNameTextView");
                throw null;
            }
            // Lets long sort labels wrap onto more lines.
            sortFieldNameTextView.setSingleLine(false);
            ThemeHolder themeConfig = this.themeHelper;
            themeConfig.getClass();
            ColorPalette2 colorPalette22 = (ColorPalette2) ((ColorPalette2) themeConfig.colors.textPalette);
            TextStyles titleStyle = (TextStyles) themeConfig.appSummary.titleStyle;
            sortFieldNameTextView.setTextColor(colorPalette22.titleColor);
            sortFieldNameTextView.setTextStyleForNewTheme(titleStyle.toStyle());
            TextStyles subtitleStyle = (TextStyles) themeConfig.appSummary.subtitleStyle;
            ZCCustomTextView subTitleTextView = itemViewHolder.subtitleTextView;
            if (subTitleTextView == null) {
                MediaUtils2.throwUninitializedProperty("subTitleTextView");
                throw null;
            }
            subTitleTextView.setTextColor(colorPalette22.subtitleColor);
            subTitleTextView.setTextStyleForNewTheme(subtitleStyle.toStyle());
            ViewGroup.LayoutParams layoutParams = subTitleTextView.getLayoutParams();
            layoutParams.getClass();
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            marginLayoutParams.topMargin = ZCBaseUtil.dpToPxInt(subTitleTextView.getContext(), 10);
            ZCCustomTextView dateTextView = itemViewHolder.durationTextView;
            if (dateTextView == null) {
                MediaUtils2.throwUninitializedProperty("dateTextView");
                throw null;
            }
            dateTextView.setTextColor(colorPalette22.subtitleColor);
            dateTextView.setTextStyleForNewTheme(subtitleStyle.toStyle());
            ViewGroup.LayoutParams layoutParams2 = dateTextView.getLayoutParams();
            layoutParams2.getClass();
            ViewGroup.MarginLayoutParams marginLayoutParams2 = (ViewGroup.MarginLayoutParams) layoutParams2;
            marginLayoutParams2.topMargin = ZCBaseUtil.dpToPxInt(dateTextView.getContext(), 10);
            // The date line is made visible only in the new theme; the old theme does not change
            // its visibility here.
            dateTextView.setVisibility(0);
            Object findViewById = view.findViewById(R.id.textViewsContainer);
            findViewById.getClass();
            LinearLayout linearLayout = (LinearLayout) findViewById;
            linearLayout.setPadding(dpToPxInt, dpToPxInt, dpToPxInt, dpToPxInt);
            
            View itemContainer = itemViewHolder.getItemContainer();
            ViewGroup.LayoutParams layoutParams3 = itemContainer.getLayoutParams();
            layoutParams3.getClass();
            ViewGroup.MarginLayoutParams marginLayoutParams3 = (ViewGroup.MarginLayoutParams) layoutParams3;
            marginLayoutParams3.setMargins(dpToPxInt, dpToPxInt2, dpToPxInt, 0);
            // Rounded card with the theme's card background and a 1dp border in the theme's stroke
            // color.
            GradientDrawable gradientDrawable = new GradientDrawable();
            float cornerRadius = ZCBaseUtil.getDimensionFloat(itemContainer.getContext(), 16);
            gradientDrawable.setCornerRadius(cornerRadius);
            stroke = ((ColorPalette2) themeConfig.colors.cardPalette).cardBackground;
            int lineColor = ((BorderStyle) ((ThemeWrapper) themeConfig.colors.strokeTheme).strokeStyle).color;
            int dpToPxInt3 = ZCBaseUtil.dpToPxInt(itemContainer.getContext(), 1);
            gradientDrawable.setColor(stroke);
            gradientDrawable.setStroke(dpToPxInt3, lineColor);
            itemContainer.setBackground(gradientDrawable);
        } else {
            View itemContainer = itemViewHolder.getItemContainer();
            ZCBaseUtilKt utilKt = ZCBaseUtilKt.INSTANCE;
            Context context = this.context;
            int i = R.color.search_history_history_item_card_bg_color;
            int i2 = R.color.twelve_percent_white;
            // The old theme uses a drawable built from two color resources instead.
            itemContainer.setBackground(ZCBaseUtilKt.createColorDrawable(context, i, i2));
        }
        // Both themes get a ripple foreground as touch feedback.
        itemViewHolder.getItemContainer().setForeground(ReportUtils.createDefaultRipple(this.context));
        return (ItemViewHolder) itemViewHolder;
    }

    @Override
    public final ItemViewHolder createHeaderViewHolder(ViewGroup viewGroup) {
        View view = this.inflater.inflate(R.layout.list_header_sortsectionlist, viewGroup, false);
        view.getClass();
        TitleViewHolder itemViewHolder = new TitleViewHolder((View) view);
        View view2 = view.findViewById(R.id.list_header_title_sectionlist);
        view2.getClass();
        itemViewHolder.titleTextView = (ZCCustomTextView) view2;

        // New-theme headers clear the default margins and padding, and bindHeaderViewHolder then
        // sets their padding. The title uses the header form of the subtitle style.
        if (this.isNewTheme) {
            ViewGroup.LayoutParams layoutParams = ((View) view).getLayoutParams();
            layoutParams.getClass();
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            marginLayoutParams.setMargins(0, 0, 0, 0);
            ZCCustomTextView titleTextView = itemViewHolder.getTitleTextView();
            titleTextView.setPadding(0, 0, 0, 0);
            ThemeHolder themeConfig = this.themeHelper;
            themeConfig.getClass();
            TextStyles subTitleStyle = (TextStyles) themeConfig.appSummary.subtitleStyle;
            titleTextView.setTextStyleForNewTheme(subTitleStyle.toHeaderStyle());
            titleTextView.setTextColor(((ColorPalette2) ((ColorPalette2) themeConfig.colors.textPalette)).subtitleColor);
        }
        return (ItemViewHolder) itemViewHolder;
    }
}
