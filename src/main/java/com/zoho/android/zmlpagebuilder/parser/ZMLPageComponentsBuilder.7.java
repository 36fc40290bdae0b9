package com.zoho.android.zmlpagebuilder.parser;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.balysv.materialripple.MaterialRippleLayout;
import com.zoho.android.zmlpagebuilder.R;
import com.zoho.android.zmlpagebuilder.util.CustomLinearLayout;
import com.zoho.android.zmlpagebuilder.util.MarkUpException;
import com.zoho.android.zmlpagebuilder.util.PageBuilderTags;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageColumn;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageRow;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZMLPageBuilderHelper;
import java.util.List;

/**
 * <p>
 * <h1>ZMLPageComponentsBuilder.java</h1>
 * This class builds default page layouts (non-config) specific to ZML syntax,
 * populating the layouts in the hierarchical ZML format.
 *
 * @see com.zoho.android.zmlpagebuilder.zmlobjects.ZMLPageObject
 */
public class ZMLPageComponentsBuilder {

    protected AppCompatActivity act;
    private int linearLayoutParam = 0;
    protected Fragment fragment = null;
    private String displayType = "card";
    protected ZMLPageBuilderHelper pageBuilderHelper = null;

    /**
     * This method adjusts the height properties of the View passed.
     *
     * @param row row which should be analysed
     */
    private void adjustHeightPropertiesOfOuterRow(final ViewGroup row) {

        int rowHeight = row.getHeight();

        // Takes the larger of the measured height and a fixed height already set in the params, so
        // a height assigned by an outer pass is used before layout runs again. MATCH_PARENT and
        // WRAP_CONTENT are negative constants, so they never replace the measured height.
        if (rowHeight < row.getLayoutParams().height) {
            rowHeight = row.getLayoutParams().height;
        }

        int childCount = row.getChildCount();

        for (int m = 0; m < childCount; m++) {
            final int height = rowHeight;
            final View rowChild = row.getChildAt(m);

            if (rowChild.getTag(R.id.layout_tag) != null && (rowChild.getTag(R.id.layout_tag).equals(PageBuilderTags.getTagType(PageBuilderTags.COLUMN_TAG)))) {

                ViewGroup.LayoutParams colParams = rowChild.getLayoutParams();

                int rowChildHeight = rowChild.getHeight();

                // Columns are only stretched to the row height, never shrunk.
                if (rowChildHeight < height) {
                    colParams.height = height;
                }

                int colChildHeight = height - (rowChild.getPaddingTop() + rowChild.getPaddingBottom());

                rowChild.setLayoutParams(colParams);

                int columnChildCount = ((ViewGroup) rowChild).getChildCount();

                // Guards the division and modulo below against an empty column.
                if (columnChildCount != 0) {
                    int rowsHeight = 0;

                     int rowChildsTillNow =0;

                    for (int k = 0; k < columnChildCount; k++) {

                        View columnChild = ((ViewGroup) rowChild).getChildAt(k);

                        // Assumes every child of a column has MarginLayoutParams; any other params
                        // type throws ClassCastException here.
                        ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) columnChild.getLayoutParams();

                        // Subtracted for every child, so after the loop colChildHeight is the
                        // column's inner height minus all children's vertical margins.
                        colChildHeight -= (marginParams.topMargin + marginParams.bottomMargin);

                        if (columnChild.getTag(R.id.layout_tag) != null && (columnChild.getTag(R.id.layout_tag).equals(PageBuilderTags.getTagType(PageBuilderTags.ROW_TAG)))) {
                            // Only nested rows count toward the used height; panels, rich text and
                            // charts are stretched to colChildHeight instead.
                            rowsHeight += columnChild.getHeight();
                        }

                    }

                    // Space left over after nested rows, shared across all children of the column,
                    // not just rows. For example, colChildHeight 300 and rowsHeight 200 give
                    // extraHeight 100; with 3 children each row gains 33 and the remainder is 1.
                    int extraHeight = colChildHeight - rowsHeight;

                    // Java's % keeps the sign of the dividend, so when the nested rows are already
                    // taller than the space, both extraHeight and this remainder are zero or
                    // negative.
                    int remainingHeight = extraHeight % columnChildCount;

                    for (int k = 0; k < columnChildCount; k++) {

                        View columnChild = ((ViewGroup) rowChild).getChildAt(k);

                        if (columnChild.getTag(R.id.layout_tag) != null && (columnChild.getTag(R.id.layout_tag).equals(PageBuilderTags.getTagType(PageBuilderTags.PANEL_TAG)))) {

                            ViewGroup.LayoutParams panelParams = columnChild.getLayoutParams();
                            int columnChildHeight = columnChild.getHeight();

                            if (columnChildHeight < colChildHeight) {
                                panelParams.height = colChildHeight;
                            }
                            columnChild.setLayoutParams(panelParams);

                            int panelChildCount = ((ViewGroup) columnChild).getChildCount();
                            // A panel with exactly two children is treated as a title at index 0
                            // and a content container at index 1. Any other count is treated as an
                            // untitled panel whose children hold the rows directly.
                            if (panelChildCount == 2) {
                                View panelContainerChild = ((ViewGroup) columnChild).getChildAt(1);
                                View panelTitleChild = ((ViewGroup) columnChild).getChildAt(0);
                                int panelTitleHeight = panelTitleChild.getHeight();
                                // For example, colChildHeight 300, padding 8 top and bottom, and a
                                // 40 px title give a container height of 244.
                                int containerHeight = colChildHeight - (columnChild.getPaddingTop() + panelTitleHeight + columnChild.getPaddingBottom());
                                ViewGroup.LayoutParams panelContainerChildParams = panelContainerChild.getLayoutParams();
                                panelContainerChildParams.height = containerHeight;
                                panelContainerChild.setLayoutParams(panelContainerChildParams);
                                panelChildCount = ((ViewGroup) panelContainerChild).getChildCount();
                                for (int l = 0; l < panelChildCount; l++) {
                                    View panelChild = ((ViewGroup) panelContainerChild).getChildAt(l);
                                    int sectionInnerChildHeight = panelChild.getHeight();
                                    if (sectionInnerChildHeight < containerHeight) {
                                        ViewGroup.LayoutParams sectionInnerChildParams = panelChild.getLayoutParams();
                                        sectionInnerChildParams.height = containerHeight;
                                        panelChild.setLayoutParams(sectionInnerChildParams);
                                    }

                                    int childCOunt = ((ViewGroup) panelChild).getChildCount();
                                    for (int i = 0; i < childCOunt; i++) {
                                        // Rows may be wrapped in a MaterialRippleLayout, so the
                                        // wrapper is unwrapped before the tag is checked.
                                        View rowView = checkforMaterialRippleLayout(((ViewGroup) panelChild).getChildAt(i));
                                        if (rowView != null && rowView.getTag(R.id.layout_tag) != null && (rowView.getTag(R.id.layout_tag).equals("layout_row"))) {
                                            ViewGroup.LayoutParams rowParams = rowView.getLayoutParams();
                                            ((LinearLayout.LayoutParams) rowParams).weight = 1.0f;
                                            rowView.setLayoutParams(rowParams);
                                        }
                                    }
                                }
                            } else {
                                for (int l = 0; l < panelChildCount; l++) {
                                    View panelChild = ((ViewGroup) columnChild).getChildAt(l);
                                    int sectionInnerChildHeight = panelChild.getHeight();
                                    if (sectionInnerChildHeight < colChildHeight) {
                                        ViewGroup.LayoutParams sectionInnerChildParams = panelChild.getLayoutParams();
                                        sectionInnerChildParams.height = colChildHeight;
                                        panelChild.setLayoutParams(sectionInnerChildParams);
                                    }

                                 int childCOunt = ((ViewGroup) panelChild).getChildCount();

                                 for (int i = 0; i < childCOunt; i++) {
                                     View rowView = checkforMaterialRippleLayout(((ViewGroup) panelChild).getChildAt(i));
                                     if (rowView != null && rowView.getTag(R.id.layout_tag) != null && (rowView.getTag(R.id.layout_tag).equals("layout_row"))) {
                                         ViewGroup.LayoutParams rowParams = rowView.getLayoutParams();

                                         if (rowParams instanceof LinearLayout.LayoutParams) {
                                             ((LinearLayout.LayoutParams)rowParams).weight = 1.0f;
                                         }
                                         rowView.setLayoutParams(rowParams);
                                     }
                                 }
                                }
                            }

                        } else if (columnChild.getTag(R.id.layout_tag) != null && (columnChild.getTag(R.id.layout_tag).equals(PageBuilderTags.getTagType(PageBuilderTags.ROW_TAG)))) {
                            ViewGroup.LayoutParams rowParams = columnChild.getLayoutParams();
                            // Each nested row gains an equal share of extraHeight, plus one extra
                            // pixel when the condition below holds.
                            rowParams.height = columnChild.getHeight() + extraHeight/columnChildCount;

                            if((columnChildCount-rowChildsTillNow)>=remainingHeight) {
                                rowParams.height++;
                            }
                            rowChildsTillNow++;

                            columnChild.setLayoutParams(rowParams);

                            // The recursive call reads this nested row's new height from its
                            // layout params, because getHeight() still returns the old measured
                            // value until the next layout pass; this is why the row height check
                            // at the top also looks at the params height.
                            adjustHeightPropertiesOfOuterRow((ViewGroup) columnChild);
                        } else if (columnChild.getTag(R.id.layout_tag) != null && (columnChild.getTag(R.id.layout_tag).equals(PageBuilderTags.getTagType(PageBuilderTags.RICHTEXT_TAG)))) {
                            ViewGroup.LayoutParams panelParams = columnChild.getLayoutParams();
                            int columnChildHeight = columnChild.getHeight();
                            if (columnChildHeight < colChildHeight) {
                                panelParams.height = colChildHeight;
                            }
                            columnChild.setLayoutParams(panelParams);
                        } else if (columnChild.getTag(R.id.layout_tag) != null && (columnChild.getTag(R.id.layout_tag).equals(PageBuilderTags.getTagType(PageBuilderTags.CHART_TAG)))) {
                            ViewGroup.LayoutParams panelParams = columnChild.getLayoutParams();
                            int columnChildHeight = columnChild.getHeight();
                            if (columnChildHeight < colChildHeight) {
                                panelParams.height = colChildHeight;

                                int graphHeight;
                                // A chart whose first child is tagged "title" keeps its chart as
                                // the first child of the container at index 1. Otherwise the chart
                                // is the panel's first child.
                                if (((ViewGroup) columnChild).getChildAt(0) != null && ((ViewGroup) columnChild).getChildAt(0).getTag(R.id.layout_tag) != null && ((ViewGroup) columnChild).getChildAt(0).getTag(R.id.layout_tag).equals("title")) {

                                    View containerLayout = ((ViewGroup) columnChild).getChildAt(1);
                                    View titleLayout = ((ViewGroup) columnChild).getChildAt(0);

                                    int titleHeight = titleLayout.getHeight();

                                    graphHeight = colChildHeight - titleHeight;
                                    graphHeight = graphHeight - (columnChild.getPaddingTop() + columnChild.getPaddingBottom());

                                    View chart = ((ViewGroup) containerLayout).getChildAt(0);
                                    if (chart != null) {
                                        ((View) chart).setMinimumHeight(graphHeight);
                                        chart.setTag(R.id.chart_minimum_height_tag, graphHeight);
                                    }
                                } else {
                                    graphHeight = colChildHeight - (columnChild.getPaddingTop() + columnChild.getPaddingBottom());

                                    View chart = ((ViewGroup) columnChild).getChildAt(0);
                                    if (chart != null) {
                                        ((View) chart).setMinimumHeight(graphHeight);
                                        chart.setTag(R.id.chart_minimum_height_tag, graphHeight);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * This method finds all Panels in particular row.
     * @param row row which should be analysed.
     */
    public void findAllPanels(ViewGroup row,String attribute, boolean isRecordListing) {
        int childCount = row.getChildCount();

        for (int m = 0; m < childCount; m++) {
            final View rowChild = row.getChildAt(m);

            if (rowChild.getTag(R.id.layout_tag) != null && (rowChild.getTag(R.id.layout_tag).equals(PageBuilderTags.getTagType(PageBuilderTags.COLUMN_TAG)))) {

                int columnChildCount = ((ViewGroup) rowChild).getChildCount();

                for(int k=0; k<columnChildCount; k++){
                    View columnChild = ((ViewGroup) rowChild).getChildAt(k);

                    if(columnChild.getTag(R.id.layout_tag) != null && (columnChild.getTag(R.id.layout_tag).equals(PageBuilderTags.getTagType(PageBuilderTags.PANEL_TAG)))) {

                        int panelChildCount = ((ViewGroup) columnChild).getChildCount();

                        // Same two-child title and container layout that the height adjustment
                        // assumes.
                        if(panelChildCount == 2) {
                            View panelContainerChild = ((ViewGroup) columnChild).getChildAt(1);
                            panelChildCount = ((ViewGroup) panelContainerChild).getChildCount();
                            for(int l=0; l<panelChildCount; l++){
                                View panelChild = ((ViewGroup) panelContainerChild).getChildAt(l);

                                int childCOunt = ((ViewGroup) panelChild).getChildCount();
                                for (int i=0; i<childCOunt; i++) {
                                    View childRow = checkforMaterialRippleLayout(((ViewGroup) panelChild).getChildAt(i));
                                    if(childRow != null && childRow.getTag(R.id.layout_tag) != null && (childRow.getTag(R.id.layout_tag).equals("layout_row"))) {
                                        findAllLayoutRows((ViewGroup) childRow, attribute, isRecordListing, 0);
                                    }
                                }
                            }
                        } else {
                            for(int l=0; l<panelChildCount; l++){
                                View panelChild = ((ViewGroup) columnChild).getChildAt(l);
                                int childCOunt = ((ViewGroup) panelChild).getChildCount();
                                for (int i=0; i<childCOunt; i++) {
                                    View childRow = checkforMaterialRippleLayout(((ViewGroup) panelChild).getChildAt(i));
                                    if(childRow != null && childRow.getTag(R.id.layout_tag) != null && (childRow.getTag(R.id.layout_tag).equals("layout_row"))) {
                                        findAllLayoutRows((ViewGroup) childRow, attribute, isRecordListing, 0);
                                    }
                                }
                            }
                        }

                    } else if (columnChild.getTag(R.id.layout_tag) != null && (columnChild.getTag(R.id.layout_tag).equals(PageBuilderTags.getTagType(PageBuilderTags.ROW_TAG)))) {
                        // A nested row inside a column is searched with the same rules, so panels
                        // at any depth are reached.
                        findAllPanels((ViewGroup) columnChild, attribute, isRecordListing);
                    }
                }
            }
        }
    }

    private View checkforMaterialRippleLayout(View view) {
        if( view instanceof MaterialRippleLayout) {
            // Returns the wrapped child, which is null for an empty ripple layout; callers check
            // for null before using it.
            View childView = ((MaterialRippleLayout)view).getChildAt(0);
            return childView;
        } else {
            return view;
        }
    }

    /**
     * This method used to attach viewTreeObserver to Row.
     *
     * @param row row to analyse
     */
    private void attachViewTreeObserverToRow(final ViewGroup row, final String attribute) {
        pageBuilderHelper.setViewTreeObserverStatus(fragment,true);
        row.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            public boolean onPreDraw() {

                // The listener is removed before any work so each step runs only once. The next
                // step is scheduled by attaching a fresh listener, which fires on a later pre-draw
                // after the changed params have been laid out. The steps run in the order width,
                // height, fullHeight, height1.
                row.getViewTreeObserver().removeOnPreDrawListener(this);


                if (attribute.equals("width")) {
                    findAllPanels(row, attribute, false);
                    attachViewTreeObserverToRow(row, "height");
                } else if (attribute.equals("height")) {
                    findAllPanels(row, attribute, false);
                    attachViewTreeObserverToRow(row, "fullHeight");
                } else if (attribute.equals("height1")) {
                    findAllPanels(row, attribute, false);
                    // Only this last step clears the helper's status flag. Any attribute not
                    // matched here leaves the listener removed and the flag still set.
                    pageBuilderHelper.setViewTreeObserverStatus(fragment,false);
                } else if (attribute.equals("fullHeight")) {
                    adjustHeightPropertiesOfOuterRow(row);
                    attachViewTreeObserverToRow(row, "height1");
                }
                // Returning false cancels the current drawing pass, so a frame with the
                // not-yet-adjusted sizes is not drawn.
                return false;
            }
        });
    }

    /**
     * This method used to attach viewTreeObserver to Page List. (Rows will be added to this parent vertically).
     *
     * @param parent which should be analysed.
     */
    public void attachViewTreeObserverToPageList(final ViewGroup parent, final String attribute) {
        pageBuilderHelper.setViewTreeObserverStatus(fragment,true);
        parent.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                parent.getViewTreeObserver().removeOnPreDrawListener(this);
                int childCount = parent.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    if (parent.getChildAt(i) instanceof LinearLayout) {
                        ViewGroup row = (ViewGroup) parent.getChildAt(i);
                        findAllLayoutRows(row, attribute, false, 0);
                    }
                }

                // The page list runs two passes, width then height, and marks the parent with
                // adjust_tag -1 after each one. Only LinearLayout children are treated as rows.
                if (attribute.equals("width")) {
                    parent.setTag(R.id.adjust_tag, -1);
                    attachViewTreeObserverToPageList(parent, "height");
                } else if (attribute.equals("height")) {
                    parent.setTag(R.id.adjust_tag, -1);
                    pageBuilderHelper.setViewTreeObserverStatus(fragment,false);
                }
                return false;
            }
        });
    }

    /**
     * This method used to attach viewTreeObserver to Record Listing.
     *
     * @param parent which should be aalysed.
     */
    public void attachViewTreeObserverToListRow(final ViewGroup parent, final String attribute) {
        // Runs a single pass with isRecordListing true, with no chained second step, and does not
        // touch the helper's view tree observer status.
        parent.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                parent.getViewTreeObserver().removeOnPreDrawListener(this);
                int childCount = parent.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    if (parent.getChildAt(i) instanceof LinearLayout) {
                        ViewGroup row = (ViewGroup) parent.getChildAt(i);
                        findAllLayoutRows(row, attribute, true,0);
                    }
                }

                if (attribute.equals("width")) {
                    parent.setTag(R.id.adjust_tag, -1);
                } else if (attribute.equals("height")) {
                    parent.setTag(R.id.adjust_tag, -1);
                }
                return false;
            }
        });
    }

    /**
     * This method returns new Row dataView.
     *
     * @param pageRow        row to be parsed
     * @param paramValue     layout parameter value
     * @param parentContainer parent view
     * @return Row LayoutView
     * @throws MarkUpException parsing exception
     */
    private View getRowLayoutToAdd(ZCPageRow pageRow, int paramValue, View parentContainer) throws MarkUpException {
        CustomLinearLayout ll = new CustomLinearLayout(act);
        ll.setTag(R.id.layout_tag, "row");
        ll.setTag(R.id.page_component_object_tag, pageRow);
        ll.setClipChildren(true);

        try {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            if("plain".equals(displayType)) {
                lp.setMargins(0,0,0,0);
            } else {
                lp.setMargins(getDPValue("8"), getDPValue("8"), getDPValue("8"), 0);
            }
            ll.setOrientation(LinearLayout.HORIZONTAL);

            //No margins when row contained inside a column
            if (parentContainer != null && parentContainer.getTag(R.id.layout_tag) != null && parentContainer.getTag(R.id.layout_tag).equals(PageBuilderTags.getTagType(PageBuilderTags.COLUMN_TAG))) {
                // Must come after the display-type margins so that rows nested in a column always
                // end up with zero margins.
                lp.setMargins(0, 0, 0, 0);
            }

            ll.setLayoutParams(lp);

            List<ZCPageColumn> pageColumns = pageRow.getColumns();
            boolean isShadowPresent = false;

            for (int j = 0; j < pageColumns.size(); j++) {
                ZCPageColumn pageColumn=pageColumns.get(j);
                View toAddFromTag = getViewToBeAdded(pageColumn, linearLayoutParam, ll,false);
                if (toAddFromTag != null) {
                    ll.addView(toAddFromTag);

                    // In card mode an invisible 8dp spacer separates columns. No spacer follows
                    // the last column, and none is added after a column that produced no view.
                    if ("card".equals(displayType) && j<pageColumns.size()-1) {
                        View divider = new View(act);
                        divider.setLayoutParams(new LinearLayout.LayoutParams(getDPValue("8"),getDPValue("8")));
                        divider.setVisibility(View.INVISIBLE);
                        ll.addView(divider);
                    }

                    if(!isShadowPresent && ViewCompat.getElevation(toAddFromTag) > 0) {
                        isShadowPresent = true;
                    }
                }
            }

            //Children are not clipped to the padding, so their shadows stay visible.
            ll.setClipToPadding(false);

            // Only top-level rows start the measurement chain; nested rows are reached through
            // recursion from their top row.
            if (pageRow.isTopRow()) {

                attachViewTreeObserverToRow(ll, "width");

            }

            return ll;
        } catch (Exception e) {
            e.printStackTrace();
            MarkUpException markUpException = new MarkUpException(e.getMessage());
            markUpException.setxPathMessage(xPath);
            throw markUpException;
        }
    }

    private String xPath= "";

}
