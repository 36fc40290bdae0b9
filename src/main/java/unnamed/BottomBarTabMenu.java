/*
 * Builds and manages a row of tab views inside a LinearLayout container. Each tab view carries its
 * SectionHeaderHolder as its view tag, and the container remembers the currently selected holder
 * under the R.id.selected tag key. createTab inflates a tab and returns its holder for the caller
 * to add; indexOfTab and clickTabOfType find tabs through those tags. selectTab and
 * refreshSelection move the selected text coloring, first clearing the holder stored on the
 * container and then coloring the new one.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.zoho.creator.app.R;
import com.zoho.creator.a.sectionlist.ApplicationDashboardActivityKt;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.theme.ContextExtensionsKt;

public final class BottomBarTabMenu {
    public final LinearLayout container;
    public final ToolbarOptions tabStyle;
    public final Context context;
    public final LayoutInflater inflater;
    public final ThemeHolder themeColors;
    public TabSelectionListener listener;
    public final int selectedTagKey;
    public int normalColor;
    public int selectedColor;

    public BottomBarTabMenu(ApplicationDashboardActivityKt owner, SectionListViewModel viewModel, ToolbarOptions tabStyle, LinearLayout container) {
        super();
        // Both arguments are required: getClass throws NullPointerException on null before any
        // field is set.
        tabStyle.getClass();
        container.getClass();
        this.tabStyle = tabStyle;
        this.container = container;
        Context containerContext = container.getContext();
        containerContext.getClass();
        this.context = containerContext;
        this.inflater = LayoutInflater.from(this.context);
        // Both colors start as 0xFF000000, so selected and unselected text look alike until these
        // fields are changed.
        this.normalColor = -16777216;
        this.selectedColor = -16777216;
        this.selectedTagKey = R.id.selected;
        this.themeColors = ContextExtensionsKt.getThemeDetails(this.context);
    }

    public final SectionHeaderHolder createTab(int index) {
        int layoutId = R.layout.layout_for_single_tab_menu_for_new_theme;
        // The container is passed only for layout parameters and the view is not attached, so the
        // caller must add it to the container; the holder set as the tag below is what every
        // lookup method reads.
        View view = this.inflater.inflate(layoutId, this.container, false);
        view.getClass();
        LinearLayout layout = (LinearLayout)view;
        // A themed ripple gives each tab its own touch feedback.
        layout.setBackground(ZCBaseUtil.createThemedRipple(this.context, null));
        SectionHeaderHolder holder = new SectionHeaderHolder(this.tabStyle, layout, index);
        layout.setTag(holder);
        return holder;
    }

    /**
     * Matches on the name of each holder's itemStyle and skips children that have no holder tag or
     * no itemStyle. Returns the index of the first match, or -1 when nothing matches or the
     * container is empty.
     */
    public final int indexOfTab(AccountInfo2 targetTab) {
        targetTab.getClass();
        int i = 0;

        for(int childCount = this.container.getChildCount(); i < childCount; ++i) {
            View child = this.container.getChildAt(i);
            child.getClass();
            Object tag = child.getTag();
            SectionHeaderHolder holder;
            if (tag instanceof SectionHeaderHolder) {
                holder = (SectionHeaderHolder)tag;
            } else {
                holder = null;
            }

            if (holder != null) {
                ChannelConfig tabStyle = holder.itemStyle;
                if (tabStyle != null && MediaUtils2.areEqual(tabStyle.name, targetTab.name)) {
                    return i;
                }
            }
        }

        return -1;
    }

    /**
     * Clears the stored selection, then marks every child whose holder style is 3 as selected. If
     * several children match, each is colored as selected and the last one becomes the stored
     * selection; if none match, no tab stays selected.
     */
    public final void refreshSelection() {
        SectionHeaderHolder selected = (SectionHeaderHolder)this.container.getTag(this.selectedTagKey);
        if (selected != null) {
            selected.applyTextColors(this.normalColor, this.selectedColor, false);
        }

        int i = 0;

        for(int childCount = this.container.getChildCount(); i < childCount; ++i) {
            Object tag = this.container.getChildAt(i).getTag();
            // Every child must carry a holder tag here, because a child without one throws on this
            // null check.
            tag.getClass();
            SectionHeaderHolder holder = (SectionHeaderHolder)tag;
            if (holder.style == 3) {
                holder.applyTextColors(this.normalColor, this.selectedColor, true);
                this.container.setTag(this.selectedTagKey, holder);
            }
        }

    }

    /**
     * Simulates a click on every tab of the given style, in child order, so each matching tab's
     * click listener runs; untagged children are skipped.
     */
    public final void clickTabOfType(int styleCode) {
        int i = 0;

        for(int childCount = this.container.getChildCount(); i < childCount; ++i) {
            SectionHeaderHolder holder = (SectionHeaderHolder)this.container.getChildAt(i).getTag();
            if (holder != null && holder.style == styleCode) {
                holder.container.callOnClick();
            }
        }

    }

    /**
     * Unselecting the stored holder first keeps only one tab colored as selected; selecting the
     * same holder again just recolors it.
     */
    public final void selectTab(SectionHeaderHolder holder) {
        SectionHeaderHolder previous = (SectionHeaderHolder)this.container.getTag(this.selectedTagKey);
        if (previous != null) {
            previous.applyTextColors(this.normalColor, this.selectedColor, false);
        }

        holder.applyTextColors(this.normalColor, this.selectedColor, true);
        this.container.setTag(this.selectedTagKey, holder);
    }

}
