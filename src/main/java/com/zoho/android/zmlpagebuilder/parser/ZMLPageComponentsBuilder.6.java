package com.zoho.android.zmlpagebuilder.parser;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.balysv.materialripple.MaterialRippleLayout;
import com.zoho.android.zmlpagebuilder.R;
import com.zoho.android.zmlpagebuilder.util.CustomFrameLayout;
import com.zoho.android.zmlpagebuilder.util.CustomLinearLayout;
import com.zoho.android.zmlpagebuilder.util.MarkUpException;
import com.zoho.android.zmlpagebuilder.util.ZMLUtil;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPage;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageImage;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageRow;
import java.util.List;

/**
 * Builds view trees from page rows and later resizes them. The adjustments read getWidth and
 * getHeight, which Android reports as 0 until a layout pass has run.
 */
public class ZMLPageComponentsBuilder {
    protected AppCompatActivity act;
    private int linearLayoutParam = 0;
    protected boolean isRecordParsing = false;

    //Build the Layout to hold Page / Record Object
    public View getOptimizedLayoutForPage(ZCPage zcPage) {
        CustomLinearLayout scrollLinearLayout = new CustomLinearLayout(act);
        return scrollLinearLayout;
    }

    /**
     * Every row passed in is marked as a top row. A MarkUpException is printed and only that row
     * is skipped, and an empty list yields an empty layout.
     */
    public View getViewForMainLayoutObject(List<ZCPageRow> pageRows, boolean isRootTag, boolean addVerticalScroll) {
        CustomLinearLayout scrollLinearLayout = new CustomLinearLayout(act);
        scrollLinearLayout.setPadding(0, 0, 0, 10);
        scrollLinearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        scrollLinearLayout.setOrientation(LinearLayout.VERTICAL);
        // With clipping off, children can still draw into the 10px bottom padding.
        scrollLinearLayout.setClipToPadding(false);
        for (int m = 0; m < pageRows.size(); m++) {
            ZCPageRow pageRow = pageRows.get(m);
            pageRow.setTopRow(true);
            try {
                View toAddFromTag = getViewToBeAdded(pageRow, linearLayoutParam, scrollLinearLayout, isRootTag);
                if (toAddFromTag != null) {
                    scrollLinearLayout.addView(toAddFromTag);
                }
            } catch (MarkUpException e) {
                e.printStackTrace();
            }
        }
        // The scroll wrapper is returned untagged. Only the bare layout carries the "ZML-Layout"
        // tag.
        if (addVerticalScroll) {
            NestedScrollView sv = new NestedScrollView(act);
            sv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            sv.addView(scrollLinearLayout);
            return sv;
        } else {
            scrollLinearLayout.setTag("ZML-Layout");
        }
        return scrollLinearLayout;
    }

    //Start Height and Width adjustment
    public void adjustHeightAndWidth(final ViewGroup row, String attribute, boolean isRecordListing) {
        int width = 0;
        int childCount;
        int height = 0;

        // For record listings, only column children are widened to their laid-out width, and only
        // when the row's content width is "fill".
        if (isRecordListing) {
            if (row.getTag(R.id.width_tag) != null && row.getTag(R.id.content_width_tag) != null && row.getTag(R.id.content_width_tag).equals("fill")) {
                childCount = row.getChildCount();
                for (int z = 0; z < childCount; z++) {
                    View rowChild1 = row.getChildAt(z);
                    rowChild1 = checkforMaterialRippleLayout(rowChild1);
                    if (row.getTag(R.id.has_column_child_tag) != null && (boolean) row.getTag(R.id.has_column_child_tag)) {
                        int columnWidth = rowChild1.getWidth();
                        if (rowChild1.getLayoutParams().width < columnWidth) {
                            ViewGroup.LayoutParams params = rowChild1.getLayoutParams();
                            params.width = columnWidth;
                            rowChild1.setLayoutParams(params);
                        }
                    }
                }
            }
        } else {
            // attribute must be non-null. Any value other than "width" runs the height pass.
            if (attribute.equals("width")) {
                width = row.getWidth();
                // MATCH_PARENT and WRAP_CONTENT are negative, so for those the laid-out width
                // wins. A fixed layout width larger than the current width wins over it.
                if (width < row.getLayoutParams().width) {
                    width = row.getLayoutParams().width;
                }
                if ((row.getTag(R.id.width_tag) != null) && (row.getTag(R.id.isLeafRow) == null)) {
                    if (row.getTag(R.id.content_width_tag) != null && row.getTag(R.id.content_width_tag).equals("fill")) {
                        childCount = row.getChildCount();
                        for (int z = 0; z < childCount; z++) {
                            if (row.getChildAt(z) instanceof MaterialRippleLayout) {
                                final ViewGroup rippleLayout = (ViewGroup) (row.getChildAt(z));
                                final View rowChild3 = rippleLayout.getChildAt(0);
                            }
                        }
                    } else {
                        // fillIndex counts children whose width tag is 0. canFill turns false as
                        // soon as one of them is already wider than the leftover space.
                        int fillIndex = 0;

                        boolean canFill = true;

                        int width3 = (int) row.getTag(R.id.width_tag);
                        // Space left after the fixed widths recorded in the width tag, floored at
                        // zero. Example: width 500 with tag 300 gives 200, and width 250 with tag
                        // 300 gives 0.
                        int totalWidth = (width - width3);
                        if (totalWidth < 0) {
                            totalWidth = 0;
                        }

                        childCount = row.getChildCount();
                        for (int j = 0; j < childCount; j++) {
                            View rowChild2 = row.getChildAt(j);
                            rowChild2 = checkforMaterialRippleLayout(rowChild2);
                            if (row.getChildAt(j) instanceof LinearLayout) {
                                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rowChild2.getLayoutParams();
                                layoutParams.weight = 1;
                            } else if (row.getChildAt(j) instanceof MaterialRippleLayout) {
                                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) row.getChildAt(j).getLayoutParams();
                                layoutParams.weight = 1;
                            }
                            int width1 = rowChild2.getWidth();
                            if (rowChild2.getTag(R.id.width_tag) != null) {
                                int widthInFrame = (int) rowChild2.getTag(R.id.width_tag);
                                if (widthInFrame == 0) {
                                    fillIndex++;
                                    // A fill child already wider than the leftover space forces
                                    // the even split below.
                                    if (width1 > totalWidth) {
                                        canFill = false;
                                    }
                                }
                            }
                        }
                        for (int i = 0; i < childCount; i++) {
                            View rowChild = row.getChildAt(i);
                            rowChild = checkforMaterialRippleLayout(rowChild);
                            if (rowChild.getTag(R.id.layout_tag) != null && rowChild.getTag(R.id.layout_tag).equals("layout_column")) {
                                if (rowChild.getTag(R.id.width_tag) != null) {
                                    int width1 = rowChild.getWidth();
                                    int width4 = (int) rowChild.getTag(R.id.width_tag);
                                    if (width4 == 0) {
                                        if (!canFill) {
                                            // canFill only becomes false after a zero-width child
                                            // has been counted, so fillIndex is at least 1 here.
                                            // Example: totalWidth 400 with two fill columns gives
                                            // each 200.
                                            width1 = totalWidth / fillIndex;
                                        }
                                    } else if (!canFill) {
                                        // Only used when the fill columns don't fit: a fixed
                                        // column is forced back to its tagged width, and a tag of
                                        // -1 keeps its laid-out width.
                                        if (width1 != width4 && width4 != -1) {
                                            width1 = width4;
                                        }
                                    }
                                    // Layout widths only ever grow here, never shrink.
                                    if (rowChild.getLayoutParams().width < width1) {
                                        rowChild.getLayoutParams().width = width1;
                                    }

                                    final int columnChildCount = ((ViewGroup) rowChild).getChildCount();
                                    if (columnChildCount > 0) {
                                        // With nested rows, every "fill" child takes the column's
                                        // width. Otherwise only the first child is sized.
                                        if (rowChild.getTag(R.id.has_row_child_tag) != null && (boolean) rowChild.getTag(R.id.has_row_child_tag)) {
                                            for (int z = 0; z < columnChildCount; z++) {
                                                final View rowChild2 = ((LinearLayout) rowChild).getChildAt(z);
                                                final View rowChild3 = checkforMaterialRippleLayout(rowChild2);
                                                if (rowChild3.getTag(R.id.content_width_tag) != null && rowChild3.getTag(R.id.content_width_tag).equals("fill")) {
                                                    rowChild3.getLayoutParams().width = width1;
                                                }
                                            }
                                        } else {
                                            final View rowChild2 = ((ViewGroup) rowChild).getChildAt(0);
                                            View rowChild3 = checkforMaterialRippleLayout(rowChild2);
                                            ViewGroup.LayoutParams params = rowChild3.getLayoutParams();
                                            // The column's single child loses its own horizontal
                                            // margins so it fits inside the column.
                                            width1 = width1 - (((ViewGroup.MarginLayoutParams) params).rightMargin + ((ViewGroup.MarginLayoutParams) params).leftMargin);
                                            if (rowChild3.getTag(R.id.width_tag) != null) {
                                                int rowChild3Width = (int) rowChild3.getTag(R.id.width_tag);
                                                // A zero width tag means fill, so the current params
                                                // are kept.
                                                if (rowChild3Width != 0) {
                                                    params.width = rowChild3Width;
                                                    rowChild3.setLayoutParams(params);
                                                }
                                            } else if (rowChild3.getWidth() < width1 && params.width < rowChild3.getWidth()) {
                                                params.width = rowChild3.getWidth();
                                                rowChild3.setLayoutParams(params);
                                            } else if (rowChild3.getWidth() != width1) {
                                                params.width = width1;
                                                rowChild3.setLayoutParams(params);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Clearing the width tag makes the check above fail next time, so a row is
                    // width-adjusted at most once.
                    row.setTag(R.id.width_tag, null);
                }
            } else {
                height = row.getHeight();
                // Layout height grows to the laid-out height. The larger of the two then becomes
                // the row's working height.
                if (row.getLayoutParams().height < height) {
                    row.getLayoutParams().height = height;
                }
                if (height < row.getLayoutParams().height) {
                    height = row.getLayoutParams().height;
                }
                childCount = row.getChildCount();
                for (int j = 0; j < childCount; j++) {
                    View rowChild = row.getChildAt(j);
                    rowChild = checkforMaterialRippleLayout(rowChild);
                    if (rowChild.getTag(R.id.layout_tag) != null && rowChild.getTag(R.id.layout_tag).equals("layout_column")) {
                        ViewGroup.LayoutParams layoutParams = rowChild.getLayoutParams();
                        int columnHeight = rowChild.getHeight();
                        // Height available to a column is the row height minus the column's
                        // vertical margins. Example: 300 with margins 10 and 10 gives 280.
                        int totalHeight = (height - (((ViewGroup.MarginLayoutParams) layoutParams).topMargin + ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin));
                        int columnChildCount = ((ViewGroup) rowChild).getChildCount();
                        int totalContentHeight;
                        int noOfChildContent;
                        // Only columns shorter than the available height are stretched. A zero
                        // available height changes nothing.
                        if (columnHeight < totalHeight && totalHeight != 0) {
                            layoutParams.height = totalHeight;
                            rowChild.setLayoutParams(layoutParams);
                            // Fill children share the column's content area, so its padding is
                            // excluded.
                            totalHeight = (totalHeight - (rowChild.getPaddingTop() + rowChild.getPaddingBottom()));
                            if (rowChild.getTag(R.id.has_row_child_tag) != null && (boolean) rowChild.getTag(R.id.has_row_child_tag)
                                    && row.getTag(R.id.content_height_tag) != null && row.getTag(R.id.content_height_tag).equals("fill")) {
                                noOfChildContent = 0;
                                totalContentHeight = 0;
                                for (int z = 0; z < columnChildCount; z++) {
                                    View rowChild2 = ((ViewGroup) rowChild).getChildAt(z);
                                    View rowChild3 = checkforMaterialRippleLayout(rowChild2);
                                    if (rowChild3.getTag(R.id.content_height_tag) != null && rowChild3.getTag(R.id.content_height_tag).equals("fill")) {
                                        noOfChildContent++;
                                    } else {
                                        totalContentHeight += rowChild3.getHeight();
                                    }
                                }
                                if (noOfChildContent > 0) {
                                    // What remains after the non-fill children's heights is split
                                    // among the fill children.
                                    totalHeight = totalHeight - totalContentHeight;
                                    int i = 0;
                                    int remainder = totalHeight % noOfChildContent;
                                    for (int z = 0; z < columnChildCount; z++) {
                                        View rowChild2 = ((ViewGroup) rowChild).getChildAt(z);
                                        View rowChild3 = checkforMaterialRippleLayout(rowChild2);
                                        if (rowChild3.getTag(R.id.content_height_tag) != null && rowChild3.getTag(R.id.content_height_tag).equals("fill")) {
                                            ViewGroup.LayoutParams layoutParams1 = rowChild3.getLayoutParams();
                                            layoutParams1.height = totalHeight / noOfChildContent;
                                            // Each fill child gets totalHeight / noOfChildContent,
                                            // plus one more pixel whenever the children not yet
                                            // handled number at least the remainder. The new
                                            // height goes straight into the child's existing
                                            // LayoutParams object.
                                            if ((noOfChildContent - i) >= remainder) {
                                                layoutParams1.height++;
                                            }
                                            i++;
                                        }
                                    }
                                }
                            }
                        }

                        if (columnChildCount > 0) {
                            if ((rowChild.getTag(R.id.column_valignment_tag) != null) || (rowChild.getTag(R.id.column_halignment_tag) != null)) {
                                String vAlignValue = (String) rowChild.getTag(R.id.column_valignment_tag);
                                String hAlignValue = (String) rowChild.getTag(R.id.column_halignment_tag);

                                if (rowChild instanceof LinearLayout) {
                                    setAlignmentForLinearLayout(vAlignValue, (LinearLayout) rowChild);
                                    setAlignmentForLinearLayout(hAlignValue, (LinearLayout) rowChild);
                                }
                                // The alignment tags are cleared so alignment is applied once per
                                // column.
                                rowChild.setTag(R.id.column_valignment_tag, null);
                                rowChild.setTag(R.id.column_halignment_tag, null);
                            }
                        }
                    } else if ((row.getTag(R.id.has_column_child_tag) == null) && ((row.getTag(R.id.column_valignment_tag) != null) || (row.getTag(R.id.column_halignment_tag) != null))) {
                        String vAlignValue = (String) row.getTag(R.id.column_valignment_tag);
                        String hAlignValue = (String) row.getTag(R.id.column_halignment_tag);

                        if (row instanceof LinearLayout) {
                            setAlignmentForLinearLayout(vAlignValue, (LinearLayout) row);
                            setAlignmentForLinearLayout(hAlignValue, (LinearLayout) row);
                        }
                        row.setTag(R.id.column_valignment_tag, null);
                        row.setTag(R.id.column_halignment_tag, null);
                    }
                }
            }
        }
        // Image containers larger than their parent's content area are scaled down with their
        // aspect ratio kept. The corner radius is scaled by the same factor.
        if (isRecordParsing) {
            List<View> recordImageViews = ZMLUtil.getViewsByTag(row, R.id.isImageContainer, "true");
            for (View imgView : recordImageViews) {
                if (imgView instanceof CustomFrameLayout) {
                    if (imgView.getParent() instanceof ViewGroup) {
                        ViewGroup parent = (ViewGroup) imgView.getParent();

                        int padding = parent.getPaddingLeft() + parent.getPaddingRight();
                        int parentViewWidth = parent.getMeasuredWidth() - padding;

                        padding = parent.getPaddingTop() + parent.getPaddingBottom();
                        int parentViewHeight = parent.getMeasuredHeight() - padding;

                        boolean isChanged = false;

                        int parentWidth = imgView.getWidth();
                        int parentHeight = imgView.getHeight();
                        int parentRadius = getDPValue(((ZCPageImage) imgView.getTag(R.id.ZCImageObj)).getCornerRadius());

                        // Requiring a positive width also keeps the ratio's divisor nonzero.
                        // Example: 400x200 in a 300-wide parent scales by 0.75 to 300x150, and a
                        // radius of 20 becomes 15.
                        if (parentWidth > 0 && (parentWidth > parentViewWidth)) {
                            isChanged = true;
                            parentHeight = (int) ((float) parentHeight * ((float) parentViewWidth / (float) parentWidth));
                            parentRadius = (int) ((float) parentRadius * ((float) parentViewWidth / (float) parentWidth));
                            parentWidth = parentViewWidth;
                        }
                        // This runs after the width step and uses the already scaled height, so
                        // the result respects both limits.
                        if (parentHeight > 0 && (parentHeight > parentViewHeight)) {
                            isChanged = true;
                            parentWidth = (int) ((float) parentWidth * ((float) parentViewHeight / (float) parentHeight));
                            parentRadius = (int) ((float) parentRadius * ((float) parentViewHeight / (float) parentHeight));
                            parentHeight = parentViewHeight;
                        }

                        if (isChanged) {
                            imgView.getLayoutParams().width = parentWidth;
                            imgView.getLayoutParams().height = parentHeight;
                            ((CustomFrameLayout) imgView).setCornerRadius(parentRadius);
                        }
                    }
                }
            }
        }
    }

    //Adjust this row, then every row nested in its columns
    public void findAllLayoutRows(ViewGroup row, String attribute, boolean isRecordListing, int count) {
        int childCount;

        // The child count is read before adjustment. The shown adjustment code changes sizes and
        // tags but never adds or removes children.
        childCount = row.getChildCount();
        adjustHeightAndWidth(row, attribute, isRecordListing);

        for (int j = 0; j < childCount; j++) {
            View rowChild = row.getChildAt(j);
            rowChild = checkforMaterialRippleLayout(rowChild);

            if (rowChild instanceof ViewGroup) {
                if (rowChild.getTag(R.id.layout_tag) != null && rowChild.getTag(R.id.layout_tag).equals("layout_column")) {
                    if (rowChild.getTag(R.id.has_row_child_tag) != null && (boolean) rowChild.getTag(R.id.has_row_child_tag)) {
                        int noOfChildRows = ((ViewGroup) rowChild).getChildCount();
                        for (int i = 0; i < noOfChildRows; i++) {
                            View childRow = ((ViewGroup) rowChild).getChildAt(i);
                            childRow = checkforMaterialRippleLayout(childRow);
                            if (childRow.getTag(R.id.layout_tag) != null && childRow.getTag(R.id.layout_tag).equals("layout_row")) {
                                count++;
                                findAllLayoutRows((ViewGroup) childRow, attribute, isRecordListing, count);
                            }
                        }
                    }
                }
            }
        }
    }

}
