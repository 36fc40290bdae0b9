/*
 * Shows two floating controls over a spreadsheet grid: a one-icon popup beside the selected cell,
 * and a hyperlink menu placed inside an overlay FrameLayout that sits on the activity's decor
 * view. The constructor builds both views once, and later calls reuse them. showQuickPickerOption
 * picks the popup's icon or hides it, then calls showCallOption, which places the PopupWindow
 * using zoomed, scroll-adjusted cell coordinates from getLocationValues. showHyperlinkMenu sets
 * the link text and icon, gets margins from getMenuLocation and attaches the menu to the overlay.
 * Clicks on both views go to one shared listener that forwards to MenuClickListenerPreview.
 */
package com.zoho.sheet.android.integration.editor.view.contextmenu;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zoho.sheet.android.integration.R;
import com.zoho.sheet.android.integration.editor.model.workbook.data.CellContentPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.data.CellContentPreview.Type;
import com.zoho.sheet.android.integration.editor.model.workbook.range.RangePreview;
import com.zoho.sheet.android.integration.editor.model.workbook.sheet.SheetPreview;
import com.zoho.sheet.android.integration.editor.view.ViewControllerPreview;

import java.util.ArrayList;

import static com.zoho.sheet.android.integration.editor.view.formulabar.UtilPreview.dptopx;
import static com.zoho.sheet.android.integration.utils.GridUtilsPreview.multiplyFactor;
import static com.zoho.sheet.android.integration.utils.ZSLoggerPreview.LOGD;

public class SingleActionsPreview {

    public static final String TAG = SingleActionsPreview.class.getSimpleName();
    Context context;
    MenuClickListenerPreview menuClickListener;
    PopupWindow callOption;
    View callLayout;
    /**
     * Margins from the last getMenuLocation call, in the order end, top, bottom.
     */
    int[] location;
    ViewGroup decorView;
    /**
     * Overlay that holds the hyperlink menu; touching it removes the menu again.
     */
    ViewGroup parent;
    ViewGroup openLink;
    ViewGroup link_menu_layout;
    TextView link_text;

    public SingleActionsPreview(Activity context, MenuClickListenerPreview menuClickListener) {
        this.context = context;
        this.menuClickListener = menuClickListener;
        decorView = (ViewGroup) context.getWindow().getDecorView();
        decorView.setFitsSystemWindows(true);

        parent = new FrameLayout(this.context);
        // Elevation of 8dp (density times 8) lifts the overlay so it draws above views with lower
        // elevation in the decor view.
        parent.setElevation(context.getResources().getDisplayMetrics().density * 8);
        decorView.addView(parent);
        View toolBar = context.findViewById(R.id.editor_toolbar);
        // Any touch on the overlay clears its children, closing the hyperlink menu. Returning
        // false leaves the touch unconsumed by this listener.
        parent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                parent.removeAllViews();
                return false;
            }
        });

        callOption = new PopupWindow(parent.getContext());

        // Inflated with no parent because the PopupWindow owns this view as its content.
        callLayout = LayoutInflater.from(SingleActionsPreview.this.context).inflate(R.layout.zs_call_layout, null, false);
        callLayout.findViewById(R.id.call_action_container).setOnClickListener(clickListener);
        callOption.setContentView(callLayout);
        callOption.setOutsideTouchable(true);
        callOption.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        callOption.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // On versions before M, the PopupWindow needs a non-null background so that outside
        // touches can close it.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            callOption.setBackgroundDrawable(null);
        } else if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
            callOption.setBackgroundDrawable(new ColorDrawable());
        }
        callOption.setElevation(SingleActionsPreview.this.context.getResources().getDimension(R.dimen.call_option_elevation));

        // Inflating against parent with attachToRoot false gives the menu
        // FrameLayout.LayoutParams, which showHyperlinkMenu and getMenuLocation cast to.
        link_menu_layout = (ViewGroup) LayoutInflater.from(SingleActionsPreview.this.context).inflate(R.layout.zs_selection_menu_link, parent, false);
        openLink = link_menu_layout.findViewById(R.id.open_link_layout);
        link_text = link_menu_layout.findViewById(R.id.link);
        openLink.setOnClickListener(clickListener);
    }

    /**
     * Places the popup just right of the selection box and level with the cell's top edge. It
     * reads the zoomed cell geometry but takes the x position from the selection box view.
     */
    public void showCallOption(final ViewControllerPreview viewController, final SheetPreview sheet, final RangePreview cellRange, ViewGroup viewRoot) {
        ((ImageView)callLayout.findViewById(R.id.iv_call)).setImageResource(R.drawable.zs_ic_call);
        View contentView = callOption.getContentView();
        contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int popUpWindowWidth = contentView.getMeasuredWidth();

        float[] locationValues = getLocationValues(viewController,sheet,cellRange);

        float rowLayoutWidth = viewController.getGridController().getRowLayoutWidth();
        float topHeader = viewController.getAppbarController().getToolbarHeight();

        float colLayoutHeight = viewController.getGridController().getColLayoutHeight();

        float top = locationValues[0];
        float left = locationValues[1];
        float width = locationValues[2];
        float hPadding = locationValues[3];
        float vPadding = locationValues[4];
        float vScroll = locationValues[6];

        // hOffset holds the y coordinate: toolbar height + column header height + zoomed top +
        // frozen-row padding - vertical scroll - 8dp. Example: 56 + 30 + 200 + 0 - 100 - 8 = 178.
        int hOffset = (int) (topHeader + colLayoutHeight + top + vPadding - vScroll- dptopx(context,8));
        // vOffset holds the x coordinate: the selection box's left plus its width.
        int vOffset = (int) viewController.getGridController().getSelectionBoxView().getmLeft()+(int) viewController.getGridController().getSelectionBoxView().getWt();

        callOption.showAtLocation(viewRoot, Gravity.NO_GRAVITY, vOffset, hOffset);
    }

    /**
     * Returns {top, left, width, hPadding, vPadding, hScroll, vScroll, rowHeight} for the range's
     * start cell, all scaled by the sheet zoom through multiplyFactor. Padding is the frozen-pane
     * minimum scroll, and it applies only when the sheet has frozen columns or rows and the cell
     * lies outside them. Cells inside a frozen area use the freeze scroll instead of the normal
     * scroll.
     */
    public static float[] getLocationValues(final ViewControllerPreview viewController, final SheetPreview sheet, final RangePreview cellRange){
        float top,left,width,rowHeight,hPadding,vPadding;
        top = sheet.getRowTop(cellRange.getStartRow());
        left = sheet.getColumnLeft(cellRange.getStartCol());
        width = sheet.getColumnWidth(cellRange.getStartCol());
        rowHeight = sheet.getRowHeight(cellRange.getStartRow());
        boolean hasFrozenColumns = viewController.getGridController().getSheetDetails().getFreezeCellObj().getFreezedColumns() > 0;
        boolean hasFrozenRows = viewController.getGridController().getSheetDetails().getFreezeCellObj().getFreezedRows() >0;
        boolean isInFrozenColumn = cellRange.getStartCol() < sheet.getFreezeColumns();
        boolean isInFrozenRow = cellRange.getStartRow() < sheet.getFreezeRows();
        hPadding = hasFrozenColumns && !isInFrozenColumn? viewController.getGridController().getSheetDetails().getMinHorizontalScroll() : 0;
        vPadding = hasFrozenRows && !isInFrozenRow? viewController.getGridController().getSheetDetails().getMinVerticalScroll() : 0;
        hPadding = multiplyFactor(hPadding, sheet.getZoom());
        vPadding = multiplyFactor(vPadding, sheet.getZoom());
        rowHeight = multiplyFactor(rowHeight, sheet.getZoom());
        // The scroll values are cut to int before they are stored in the float array.
        int hScroll = (int) multiplyFactor(isInFrozenColumn? sheet.getViewportBoundaries().getHorizontalFreezeScroll(): sheet.getViewportBoundaries().getHorizontalScroll(), sheet.getZoom());
        int vScroll = (int) multiplyFactor(isInFrozenRow? sheet.getViewportBoundaries().getVerticalFreezeScroll():sheet.getViewportBoundaries().getVerticalScroll(), sheet.getZoom());
        left = multiplyFactor(left, sheet.getZoom());

        top = multiplyFactor(top, sheet.getZoom());

        width = multiplyFactor(width, sheet.getZoom());

        return new float[]{top, left, width, hPadding, vPadding, hScroll, vScroll, rowHeight};
    }

    public void dismissCallOption() {
        callOption.dismiss();
    }

    public boolean isCallOptionShowing(){
        return callOption.isShowing();
    }

    /**
     * An isEmailAddress of true selects the link icon and false the telephone icon. position must
     * hold at least one element because get(0) is read. A null url keeps the previous link text.
     */
    public void showHyperlinkMenu(ArrayList<Integer> position, Rect rect, String url, boolean isEmailAddress) {
        if(isEmailAddress)((ImageView) link_menu_layout.findViewById(R.id.open_link_image)).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.zs_ic_link));
        else ((ImageView) link_menu_layout.findViewById(R.id.open_link_image)).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.zs_ic_telephone_link));

        int pos = position.get(0);

        if (url != null) {
            link_text.setText(url);
        }
        // Runs after the text is set so that the menu measurement includes the new URL.
        location = getMenuLocation(parent,rect, link_menu_layout);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) link_menu_layout.getLayoutParams();
        layoutParams.setMarginEnd(location[0]);
        layoutParams.topMargin = location[1];
        layoutParams.bottomMargin = location[2];
        link_menu_layout.setLayoutParams(layoutParams);

        // The menu is added to the overlay only once, and later calls only move it through its
        // margins.
        if(!link_menu_layout.isAttachedToWindow()) {
            LOGD(TAG, "showLinkMenu not attached to window");
            parent.addView(link_menu_layout);
        }
        parent.bringToFront();
    }
    /**
     * @return Returns location of the link menu to be displayed.
     * Here result[0] = end margin, result[1] = top margin (always 0), result[2] = bottom margin.
     */
    public int[] getMenuLocation(View anchorView, Rect rect, ViewGroup linkMenuLayout) {
        // The menu is measured on every call, so a text change is reflected here.
        int[] result = new int[3];
        linkMenuLayout.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED));
        // Cap on the space the menu and its bottom margin may take: the overlay height less 25dp.
        int maxHeight = ((int) (anchorView.getMeasuredHeight() - dptopx(anchorView.getContext(), 25)));

        int mTopMargin = (int) anchorView.getContext().getResources().getDimension(R.dimen.context_menu_margin_bottom);
        // Top edge the menu would have if placed above rect with a gap of mTopMargin.
        int mOffsetY = ((rect.top) - linkMenuLayout.getMeasuredHeight() - mTopMargin);
        int measuredWidth = linkMenuLayout.getMeasuredWidth();
        int anchorViewMeasuredWidth = anchorView.getMeasuredWidth();
        int mOffsetX = 0;
        // Bottom margin for the above-rect placement. Example: anchor height 1000, rect.top 400,
        // menu height 100, margin 10 gives mOffsetY 290 and bottom 610.
        int bottom = anchorView.getMeasuredHeight() - (mOffsetY + linkMenuLayout.getMeasuredHeight());
        ((FrameLayout.LayoutParams)linkMenuLayout.getLayoutParams()).gravity = Gravity.BOTTOM | Gravity.END;
        // If there is no room above, the menu goes below rect. Example: rect.top 50 gives bottom
        // 960, and 1060 > 975, so with rect.bottom 90 the margin becomes 1000 - 90 - 100 - 10 =
        // 800.
        if (linkMenuLayout.getMeasuredHeight() + bottom > maxHeight) {
            bottom = anchorView.getMeasuredHeight() - rect.bottom - linkMenuLayout.getMeasuredHeight() - mTopMargin;
        }
        int rectLeft = rect.left;
        // Writes into the caller's Rect, setting right to equal left.
        rect.right = rectLeft;
        int offsetX = 0;
        // When the menu is narrower than rect.left, it is centred on rect.left, or centred in the
        // overlay if rect.left lies past the overlay width. The left offset is then turned into an
        // end margin. Example: anchor 1000, menu 200, rect.left 500 gives offsetX 400 and end
        // margin 400, so the menu spans 400 to 600.
        if (measuredWidth < rectLeft) {
            if (rectLeft > anchorViewMeasuredWidth) {
                offsetX = (anchorView.getMeasuredWidth() - measuredWidth) / 2;
            } else {
                offsetX = (rectLeft + rectLeft - measuredWidth) / 2;
            }

            mOffsetX = anchorViewMeasuredWidth  - measuredWidth  - offsetX;
            LOGD("HYPERLINK", "getMenuLocation if "+mOffsetX +" "+ 0 +" "+ bottom);

            result[0] = mOffsetX;
            result[1] = 0;
            result[2] = bottom;
            return result;
        } else {
            // Shifts the menu left by half its overhang past rect.left, and falls back to
            // rect.left if that lands left of the anchor's x. Example: rect.left 100, menu 300
            // gives 0, then end margin 1000 - 0 - 300 = 700.
            mOffsetX = rectLeft - ((measuredWidth - rectLeft) / 2);
            if(mOffsetX <  anchorView.getX()){
                mOffsetX = rect.left;
            }

            mOffsetX  = anchorView.getMeasuredWidth() - mOffsetX - measuredWidth;
            LOGD("HYPERLINK", "getMenuLocation else "+mOffsetX +" "+ 0 +" "+ bottom);
            result[0] = mOffsetX;
            result[1] = 0;
            result[2] = bottom;
            return result;
        }
    }



    public void showQuickPickerOption(ViewControllerPreview viewController, SheetPreview sheet, RangePreview cellRange, ViewGroup root) {

        int row = cellRange.getStartRow();

        int col = cellRange.getStartCol();

        // The icon choice below reads this cell's content type.
        CellContentPreview cellContent = sheet.getCellContent(row, col);

        // Made visible before showing because an earlier call may have set it to GONE.
        if (!callLayout.isShown()) {
            callLayout.setVisibility(View.VISIBLE);
        }

        String formattedCellType = viewController.getAssistorObj().getCellFormatType(sheet);

        // The popup is shown before the icon is chosen, so an unmatched type leaves it showing
        // with GONE content.
        showCallOption(viewController, sheet, cellRange, root);

        // Checked in order DATE, DATETIME, TIME/DURATION, where either the content type or the
        // format string matches. ZIPCODE is matched only by content type.
        if (cellContent.getType() == Type.DATE || (formattedCellType!=null && formattedCellType.equals("DATE"))) {
            ((ImageView)callLayout.findViewById(R.id.iv_call)).setImageResource(R.drawable.zs_ic_date_range_black_24dp);
        } else if (cellContent.getType() == Type.DATETIME || (formattedCellType!=null && formattedCellType.equals("DATETIME"))) {
            ((ImageView)callLayout.findViewById(R.id.iv_call)).setImageResource(R.drawable.zs_ic_date_time);
        } else if (cellContent.getType() == Type.TIME || (formattedCellType!=null && (formattedCellType.equals("TIME") || formattedCellType.equals("DURATION")))) {
            ((ImageView)callLayout.findViewById(R.id.iv_call)).setImageResource(R.drawable.zs_ic_clock);
        } else if (cellContent.getType() == Type.ZIPCODE || cellContent.getType() == Type.ZIPCODE4) {
            ((ImageView)callLayout.findViewById(R.id.iv_call)).setImageResource(R.drawable.zs_ic_location);
        } else {
            callLayout.setVisibility(View.GONE);
        }
        // Edit mode hides the content whatever the type is.
        if (viewController.isInEditMode()) {
            callLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Tap counter, changed only by setTapCount and resetCount.
     */
    int count = 0;
    public void setTapCount(){
        count++;
    }

    public void resetCount(){
        count = 0;
    }

    public int getTapCount(){
        return count;
    }

    /**
     * The call container plays a fade-out on its icon and requests the call-options dialog. The
     * link row waits 200 ms, runs the openLink listener, then detaches the menu from the overlay
     * and from any other parent.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            if (v.getId() == R.id.call_action_container) {
                ((ImageView)callLayout.findViewById(R.id.iv_call)).startAnimation(AnimationUtils.loadAnimation(SingleActionsPreview.this.context, R.anim.zs_quick_fade_out));
                menuClickListener.showCallOptionsDialog();
            }else if (v.getId() == R.id.open_link_layout) {
                v.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        menuClickListener.openLink().onClick(v);
                        parent.removeView(link_menu_layout);
                        if(link_menu_layout.getParent() != null)
                            ((ViewGroup)link_menu_layout.getParent()).removeView(link_menu_layout);
                    }
                }, 200);
            }
        }
    };
}
