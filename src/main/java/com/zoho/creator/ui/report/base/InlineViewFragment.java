/*
 * Base fragment for report views shown either inline inside a page or as a full screen, which
 * builds the inline title bar and routes header actions to execution. The title bar can hold a
 * filter icon with a count badge, an icon for a revealed first action, and a "more" icon that
 * opens a popup listing the remaining navigation actions. setInlineViewProperties registers the
 * fragment with an InlineReportHelper, and onPreExecuteReportActions publishes this report as the
 * global current view before actions run. After a deletion, refreshing related page elements waits
 * until executePendingRelatedElementRefreshIfAny is called. Many interface methods here are empty
 * or return false.
 */
package com.zoho.creator.ui.report.base;

import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.zoho.creator.framework.model.components.ZCComponent;
import com.zoho.creator.framework.model.components.ZCComponentType;
import com.zoho.creator.framework.model.components.page.ZCHtmlTag;
import com.zoho.creator.framework.model.components.report.ReportProperties;
import com.zoho.creator.framework.model.components.report.ZCAction;
import com.zoho.creator.framework.model.components.report.ZCActionType;
import com.zoho.creator.framework.model.components.report.ZCRecordAction;
import com.zoho.creator.framework.model.components.report.type.ZCReport;
import com.zoho.creator.framework.utils.ZOHOCreator;
import com.zoho.creator.ui.base.AppPermissionsUtil;
import com.zoho.creator.ui.base.CustomLinearLayout;
import com.zoho.creator.ui.base.InlineFragment;
import com.zoho.creator.ui.base.AndroidViewUtil;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.page.ZCPageUtil;
import com.zoho.creator.ui.base.ZCCustomTextStyle;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.interfaces.AppPermissionRequestCallback;
import com.zoho.creator.ui.base.interfaces.RelatedElementRefreshHelper;
import com.zoho.creator.ui.base.interfaces.report.InlineReportHelper;
import com.zoho.creator.ui.base.interfaces.report.ZCViewInterface;

import java.util.ArrayList;
import java.util.List;

abstract public class InlineViewFragment extends InlineFragment implements ZCViewInterface {
    /**
     * The most recently shown overflow popup, kept so that onConfigurationChanged and item clicks
     * can dismiss it.
     */
    private PopupWindow popup;
    /**
     * The fraction of a display dimension used as the popup width, set in onCreate.
     */
    private float popupMenuWidthFactor;
    /**
     * Set when a related-element refresh is deferred after a deletion, and cleared each time
     * refreshRelatedElementsIfAvailableInPage runs.
     */
    private boolean isRelatedElementRefreshActionPending = false;
    /**
     * ANDed with getMenuEnableState() to decide whether the header icons accept clicks.
     */
    protected boolean inlineFlowMenuEnableState = true;
    /**
     * Set from ReportProperties as the inverse of auto scrolling.
     */
    protected boolean isPagingScrollEnabled = true;
    protected InlineReportHelper inlineReportHelper;
    protected ZCReport dummyZCReport;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivity().getWindowManager().getDefaultDisplay();
        // On a tablet a portrait width of 1200px gives a 480px popup; on a phone a width of 1080px
        // gives 540px.
        popupMenuWidthFactor = ZOHOCreator.INSTANCE.isTablet(mActivity) ? 0.4f : 0.5f;
    }

    public void setInlineReportHelper(InlineReportHelper inlineReportHelper) {
        this.inlineReportHelper = inlineReportHelper;
    }

    /**
     * The helper is stored even when it is null, but the fragment is only registered with a
     * non-null helper, so that the helper can reach this view.
     */
    public void setInlineViewProperties(ZCHtmlTag zcHtmlTag, ZCComponent zcComponent, int inlineViewId, boolean isSummaryFlow, boolean isEmbeddedReport, InlineReportHelper inlineReportHelper) {
        super.setInlineViewProperties(zcHtmlTag, zcComponent, inlineViewId, isSummaryFlow, isEmbeddedReport);
        setInlineReportHelper(inlineReportHelper);
        if (inlineReportHelper != null) {
            inlineReportHelper.addZCViewInterface(this);
        }
    }

    /**
     * The popup's width and position were computed for the old orientation and anchor location, so
     * it is closed rather than left misplaced.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (popup != null) {
            popup.dismiss();
        }
    }

    /**
     * The title bar shows only for an inline view whose tag has a title. The text comes from the
     * component's link name, and a header color of -1 keeps the default text color.
     */
    protected void setInlineViewTitleForRecSummary(View rootView, ZCComponent component) {
        if (rootView == null) {
            return;
        }
        RelativeLayout layout = (RelativeLayout) rootView.findViewById(R.id.individual_view_title_layout);
        if (isInlineView && zcHtmlTag != null && zcHtmlTag.hasTitle()) {
            layout.setVisibility(View.VISIBLE);
            ZCCustomTextView title = (ZCCustomTextView) rootView.findViewById(R.id.individual_view_title_textview);
            title.setVisibility(View.VISIBLE);
            title.setText(ZCPageUtil.getDisplayNameFromLinkName(component.getComponentName()));
            if (zcHtmlTag.getHeaderTextColor() != -1) {
                title.setTextColor(zcHtmlTag.getHeaderTextColor());
            }
        } else {
            layout.setVisibility(View.GONE);
        }
    }

    protected void setInlineViewNavigationMenu(View rootView) {
        setInlineViewNavigationMenu(rootView, false);
    }

    /**
     * The icons' visibility must be decided first, because it decides the title margin and whether
     * an empty title bar is hidden.
     */
    protected void setInlineViewNavigationMenu(final View rootView, final boolean isSummary) {
        if (rootView == null || getZCView() == null) {
            return;
        }
        View titleBar = rootView.findViewById(R.id.individual_view_title_layout);
        ZCCustomTextView moreOptionImg = (ZCCustomTextView) titleBar.findViewById(R.id.inlineview_moreicon);
        ZCCustomTextView actionbar_menu_image = (ZCCustomTextView) titleBar.findViewById(R.id.inlineview_first_action_icon);
        View actionbar_menu = titleBar.findViewById(R.id.action_icon_layout);

        updateInlineViewHeaderMenuActions(rootView, actionbar_menu_image, actionbar_menu, moreOptionImg, isSummary);

        ZCCustomTextView viewTitle = (ZCCustomTextView) rootView.findViewById(R.id.individual_view_title_textview);
        FrameLayout.LayoutParams childParams = (FrameLayout.LayoutParams) viewTitle.getLayoutParams();
        int marginEnd = 0;
        // When any icon shows, the title runs up to the icons with no end margin. Otherwise it
        // keeps a 10dp end margin.
        if (actionbar_menu_image.getVisibility() == View.VISIBLE || moreOptionImg.getVisibility() == View.VISIBLE || actionbar_menu.getVisibility() == View.VISIBLE) {
            marginEnd = ZCBaseUtil.dp2px(0, mActivity);
        } else {
            marginEnd = ZCBaseUtil.dp2px(10, mActivity);
            if (isSummary) {
                if (zcHtmlTag != null && !zcHtmlTag.hasTitle()) {
                    titleBar.setVisibility(View.GONE);
                }
            } else {
                // Outside summaries, a bar without a title stays only when auto filter is allowed
                // and custom filters exist, since the title then serves as the filter dropdown.
                if (zcHtmlTag != null && !zcHtmlTag.hasTitle() && (!zcHtmlTag.isAutoFilterAllowed() || getZCView().getCustomFilters().size() <= 0)) {
                    titleBar.setVisibility(View.GONE);
                }
            }
        }

        // setMarginEnd respects RTL layouts and exists from API 17. Older versions fall back to
        // rightMargin.
        if (Build.VERSION.SDK_INT >= 17) {
            childParams.setMarginEnd(marginEnd);
        } else {
            childParams.rightMargin = marginEnd;
        }
        viewTitle.setLayoutParams(childParams);
    }

    /**
     * Hook for subclasses; the result is combined with inlineFlowMenuEnableState.
     */
    protected boolean getMenuEnableState() {
        return true;
    }

    /**
     * Sets the visibility, glyph and click handler of the three header slots: the filter slot, the
     * first-action icon and the more icon. Summary and non-summary flows get their navigation
     * actions from different ZCViewUtil calls.
     */
    private void updateInlineViewHeaderMenuActions(View rootView, ZCCustomTextView actionbar_menu_image, View actionbar_menu, ZCCustomTextView moreOptionImg, boolean isSummary) {
        final ZCReport zcReport = getZCView();
        final ZCRecordAction navigationMenuAction = isSummary ? ZCViewUtil.getNavigationActionsForInlineSummary(zcReport, zcHtmlTag, isInlineView) : ZCViewUtil.getNavigationMenuAction(zcReport, zcHtmlTag, isInlineView, mActivity);
        // Only a map report with filters and a header menu gets the filter slot. If several FILTER
        // actions exist, the loop keeps the last one.
        if (zcReport != null && zcReport.getType() == ZCComponentType.MAP && !zcReport.getFilters().isEmpty() && zcReport.getHeaderMenuAction() != null) {
            ZCAction filterAction = null;
            for (ZCAction action : zcReport.getHeaderMenuAction().getActions()) {
                if (action.getType() == ZCActionType.FILTER) {
                    filterAction = action;
                }
            }
            if (filterAction != null) {
                setupActionIconWithCountInInline(zcReport, actionbar_menu, filterAction);
                actionbar_menu.setVisibility(View.VISIBLE);
            } else {
                actionbar_menu.setVisibility(View.GONE);
            }
        } else {
            actionbar_menu.setVisibility(View.GONE);
        }

        if (zcReport != null && navigationMenuAction != null && navigationMenuAction.getActions() != null) {
            moreOptionImg.setEnabled(getMenuEnableState() && inlineFlowMenuEnableState);
            actionbar_menu_image.setEnabled(getMenuEnableState() && inlineFlowMenuEnableState);
            // On a bulk action screen, the more icon shows the bulk action's glyph and runs it
            // directly. With no bulk action set, the method returns and leaves both icons'
            // visibility as it was.
            if (zcReport.isBulkActionScreen()) {
                if (zcReport.getBulkAction() == null) {
                    return;
                }
                moreOptionImg.setText(ZCViewUtil.getStringForActionType(zcReport.getBulkAction().getType(), mActivity));
                moreOptionImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicks are ignored while ZCBaseUtil.defaultDisplayMode is 1000.
                        if (ZCBaseUtil.defaultDisplayMode == 1000) {
                            return;
                        }
                        executeBulkAction(zcReport.getBulkAction());
                    }
                });
                moreOptionImg.setVisibility(View.VISIBLE);
                actionbar_menu_image.setVisibility(View.GONE);
            } else if (navigationMenuAction.getActions().size() == 0) {
                moreOptionImg.setVisibility(View.GONE);
                actionbar_menu_image.setVisibility(View.GONE);
            } else {
                boolean isFirstActionRevealed = false;
                // The first action is revealed only outside summaries, when it is ADD and either
                // the reveal flag is set or it is the only action. For example, [ADD] alone is
                // revealed without the flag; [ADD, EXPORT] needs the flag.
                if (!isSummary && ((navigationMenuAction.isRevealFirstAction() && ((ZCAction) navigationMenuAction.getActions().get(0)).getType() == ZCActionType.ADD) || ((((ZCAction) navigationMenuAction.getActions().get(0)).getType() == ZCActionType.ADD) && navigationMenuAction.getActions().size() == 1))) {
                    isFirstActionRevealed = true;
                    final ZCAction zcAction = (ZCAction) navigationMenuAction.getActions().get(0);
                    View.OnClickListener listener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ZCBaseUtil.defaultDisplayMode == 1000) {
                                return;
                            }
                            handleMenuSelection(zcAction);
                        }
                    };
                    // A lone action takes the more icon's slot with its own glyph, and the method
                    // returns so no popup listener replaces its click handler.
                    if (navigationMenuAction.getActions().size() == 1) {
                        moreOptionImg.setText(ZCViewUtil.getStringForActionType(zcAction.getType(), mActivity));
                        moreOptionImg.setOnClickListener(listener);
                        actionbar_menu_image.setVisibility(View.GONE);
                        moreOptionImg.setVisibility(View.VISIBLE);
                        return;
                    } else {
                        actionbar_menu_image.setText(ZCViewUtil.getStringForActionType(zcAction.getType(), mActivity));
                        actionbar_menu_image.setOnClickListener(listener);
                        actionbar_menu_image.setVisibility(View.VISIBLE);
                        moreOptionImg.setVisibility(View.GONE);
                    }
                } else {
                    actionbar_menu_image.setVisibility(View.GONE);
                }
                // With [ADD, EXPORT, PRINT] and ADD revealed, the anchor is 1 and the popup lists
                // EXPORT and PRINT.
                final View fragmentView = rootView;
                // the popup skips the first action when it is already shown as its own icon
                final int sizeOfStackAnchor = isFirstActionRevealed ? 1 : 0;
                final boolean finalIsSummary = isSummary;
                moreOptionImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPopupNavigationMenu(fragmentView, zcReport, sizeOfStackAnchor, navigationMenuAction, moreOptionImg, finalIsSummary);
                    }
                });
                moreOptionImg.setText(mActivity.getResources().getString(R.string.icon_more));
                moreOptionImg.setVisibility(View.VISIBLE);
            }
        } else {
            moreOptionImg.setVisibility(View.GONE);
            actionbar_menu_image.setVisibility(View.GONE);
        }
    }

    /**
     * Lists the actions from index stackSize onward, so a clicked position maps back by adding
     * stackSize: with stackSize 1, position 0 is action index 1.
     */
    private void showPopupNavigationMenu(final View fragmentView, final ZCReport zcReport, int stackSize, final ZCRecordAction navigationMenuAction, View anchor, final boolean isSummary) {
        popup = new PopupWindow(mActivity);
        CustomLinearLayout layout = (CustomLinearLayout) mActivity.getLayoutInflater().inflate(R.layout.action_more_popup, null);
        // Caps the popup at the fragment's measured height minus 4dp, so a long list scrolls
        // instead of overflowing.
        layout.setMaxHeight(fragmentView.getMeasuredHeight() - ZCBaseUtil.dp2px(4, mActivity));
        ListView popupListOptions = (ListView) layout.findViewById(R.id.action_more_popup_window);
        ZCCustomTextView titleView = (ZCCustomTextView) layout.findViewById(R.id.action_more_titleView);
        titleView.setIsFixedFontSize(true);
        titleView.setVisibility(View.GONE);
        List<String> allActionItems = new ArrayList();
        List<ZCAction> actionList = new ArrayList<ZCAction>();
        int i = stackSize;
        while (i < navigationMenuAction.getActions().size()) {
            allActionItems.add(((ZCAction) navigationMenuAction.getActions().get(i)).getActionDisplayName());
            actionList.add((ZCAction) navigationMenuAction.getActions().get(i));
            i++;
        }
        ZCViewUtil.ActionsListViewAdapter adapter = new ZCViewUtil.ActionsListViewAdapter(mActivity, allActionItems, true, zcReport, actionList);
        popupListOptions.setDivider(null);
        popupListOptions.setAdapter(adapter);
        final int stackCount = stackSize;
        final boolean finalIsSummary = isSummary;
        final View view = anchor;
        popupListOptions.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View anchorView, int position, long id) {
                // EXPORT goes through checkAppPermission with the callback. When the check returns
                // true, the export options popup opens at once, anchored on the more icon.
                if (((ZCAction) navigationMenuAction.getActions().get(stackCount + position)).getType() == ZCActionType.EXPORT) {
                    AppPermissionRequestCallback permissionRequestCallback = new AppPermissionRequestCallback() {
                        @Override
                        public void onPermissionGranted() {
                            ZCViewUtil.constructPopupForExportOptions(view, mActivity, InlineViewFragment.this, zcReport, true, InlineViewFragment.this);
                        }

                        @Override
                        public void onPermissionRequestDenied() {

                        }
                    };
                    if (AppPermissionsUtil.checkAppPermission(mActivity, null, 103, 211, true, false, null, permissionRequestCallback)) {
                        permissionRequestCallback.onPermissionGranted();
                    }
                } else if (finalIsSummary) {
                    handleMenuSelection((ZCAction) navigationMenuAction.getActions().get(position + stackCount));
                } else {
                    ZCViewUtil.executeAction(mActivity, InlineViewFragment.this, (ZCAction) navigationMenuAction.getActions().get(position + stackCount), -1, -1, -1, null, zcReport, true, InlineViewFragment.this);
                }
                // The popup closes after every selection, including export, whose options appear
                // in a separate popup.
                popup.dismiss();
            }
        });
        // In landscape the display height is the shorter side, so the popup keeps its portrait
        // width. A 1080x1920 phone gets 540px in either orientation.
        if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            popup.setWidth((int) ((float) mActivity.getWindowManager().getDefaultDisplay().getHeight() * popupMenuWidthFactor));
        } else {
            popup.setWidth((int) ((float) mActivity.getWindowManager().getDefaultDisplay().getWidth() * popupMenuWidthFactor));
        }
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the height follows the list, up to the max
        // height set above.
        popup.setHeight(-2);
        // Being outside-touchable and focusable lets a tap outside the popup or the back key
        // dismiss it.
        popup.setOutsideTouchable(true);
        popup.setFocusable(true);
        popup.setContentView(layout);
        if (ZCBaseUtil.isRTL(mActivity)) {
            popup.setAnimationStyle(R.style.popup_overflow_animation_rtl);
        } else {
            popup.setAnimationStyle(R.style.popup_overflow_animation);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            popup.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.bg_single_line_edittext_round_corner));
            popup.setElevation((float) ZCBaseUtil.dp2px(7, getContext()));
        } else {
            popup.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.profile_view_bg));
        }
        int popupOffset = ZCBaseUtil.dp2px(4, mActivity);
        int[] xyPoints = new int[2];
        anchor.getLocationOnScreen(xyPoints);
        // Gravity 0 with screen coordinates: in RTL the popup's left edge sits at the anchor's
        // left. In LTR its right edge lines up with the anchor's right edge, pulled in and down by
        // 4dp. With the anchor at x=1000, anchor width 100, popup width 540 and an offset of 10px,
        // x = 1000-540+100-10 = 550, so the popup ends at 1090.
        if (ZCBaseUtil.isRTL(mActivity)) {
            popup.showAtLocation(anchor, 0, xyPoints[0], xyPoints[1]);
        } else {
            popup.showAtLocation(anchor, 0, (xyPoints[0] - popup.getWidth()) + anchor.getMeasuredWidth() - popupOffset, xyPoints[1] + popupOffset);
        }
    }

    public boolean isInlineViewFlow() {
        return isInlineView;
    }

    public Fragment getFragment() {
        return this;
    }

    /**
     * Makes this view the helper's current interface, so that results of the action come back
     * here.
     */
    public void onExecuteReportAction() {
        if (inlineReportHelper != null) {
            inlineReportHelper.setCurrentZCViewInteface(this);
        }
    }

    public void setEnableStateForReportActions(boolean enable) {
    }

    /**
     * An inline view toggles its own title; a full-screen view toggles the activity toolbar. The
     * dropdown icon is added or removed only when the report has custom filters and
     * setDropDownIcon is true.
     */
    protected void setCustomFilterEnableState(ZCReport zcReport, View rootView, boolean enable, boolean setDropDownIcon) {
        if (isInlineView) {
            ZCCustomTextView viewTitle = (ZCCustomTextView) rootView.findViewById(R.id.individual_view_title_textview);
            AndroidViewUtil.setEnabledPropertyForView(viewTitle, enable);
            if (zcReport.getCustomFilters().size() > 0 && setDropDownIcon) {
                if (enable) {
                    ZCViewUtil.setDropDownIconToCustomFilter(viewTitle, mActivity, isInlineView, zcHtmlTag);
                } else {
                    viewTitle.setCompoundDrawables(null, null, null, null);
                }
            }
        } else {
            View toolBarCustomLayout = mActivity.findViewById(R.id.tool_bar_custom_layout);
            AndroidViewUtil.setEnabledPropertyForView(toolBarCustomLayout, enable);
            if (zcReport.getCustomFilters().size() > 0 && setDropDownIcon) {
                ZCCustomTextView actionBarTitle = (ZCCustomTextView) mActivity.findViewById(R.id.actionBarTitle);
                if (enable) {
                    ZCViewUtil.setDropDownIconToCustomFilter(actionBarTitle, mActivity, isInlineView, zcHtmlTag);
                } else {
                    actionBarTitle.setCompoundDrawables(null, null, null, null);
                }
            }
        }
    }

    /**
     * The report is read from getZCView() at selection time, not captured when the menu was built.
     */
    protected void handleMenuSelection(ZCAction zcAction) {
        ZCViewUtil.executeAction(mActivity, this, zcAction, -1, -1, -1, null, getZCView(), true, this);
    }

    public void setMapListeners() {
    }

    /**
     * Only inline views publish themselves globally, since a full-screen report is already the
     * current one. Shared action code then works on this report.
     */
    public void onPreExecuteReportActions() {
        if (isInlineView) {
            ZOHOCreator.INSTANCE.setCurrentComponent(getZCComponent());
            ZOHOCreator.INSTANCE.setCurrentView(getZCView());
            onExecuteReportAction();
        }
    }

    /**
     * The pending flag is cleared first, so a deferred refresh runs at most once. The work goes to
     * the parent page fragment only when it implements RelatedElementRefreshHelper; otherwise this
     * returns false.
     */
    public boolean refreshRelatedElementsIfAvailableInPage() {
        isRelatedElementRefreshActionPending = false;
        if (isInlineView && (getParentPageFragment() instanceof RelatedElementRefreshHelper)) {
            return ((RelatedElementRefreshHelper) getParentPageFragment()).refreshRelatedElementsIfAvailableInPage(this, getZCView());
        }
        return false;
    }

    public void setPagingScrollEnabled(boolean isPagingScrollEnabled) {
        this.isPagingScrollEnabled = isPagingScrollEnabled;
    }

    /**
     * A non-delete change refreshes at once. A deletion only marks the refresh as pending, to be
     * run by executePendingRelatedElementRefreshIfAny.
     */
    protected void checkAndExecuteRelatedElementRefresh(boolean isForDeletion) {
        if (!isInlineView) {
            return;
        }
        if (!isForDeletion) {
            refreshRelatedElementsIfAvailableInPage();
        } else {
            isRelatedElementRefreshActionPending = true;
        }
    }

    protected void executePendingRelatedElementRefreshIfAny() {
        if (isInlineView && isRelatedElementRefreshActionPending) {
            refreshRelatedElementsIfAvailableInPage();
        }
    }

    /**
     * Null properties leave the paging scroll state unchanged.
     */
    public void setReportProperties(ReportProperties zcReportProperties) {
        if (zcReportProperties != null) {
            setPagingScrollEnabled(!zcReportProperties.getAutoScrollingEnabled());
        }
    }

    /**
     * Fills the filter slot with the action's glyph, a count badge in the theme color, and a click
     * handler that executes the action.
     */
    private void setupActionIconWithCountInInline(final ZCReport zcReport, final View actionbar_menu, final ZCAction action) {
        if (zcReport == null || action == null) {
            return;
        }
        int filterCount = 0;
        if (action.getType() == ZCActionType.FILTER) {
            // Only FILTER actions get a count; any other action type keeps 0, which hides the
            // badge.
            filterCount = ZCViewUtil.getFilteredCount(zcReport);
        }
        final ZCCustomTextView actionbar_menu_image = (ZCCustomTextView) actionbar_menu.findViewById(R.id.actionbar_menu_image);
        actionbar_menu_image.setText(ZCViewUtil.getStringForActionType(action.getType(), mActivity));
        actionbar_menu_image.setTextColor(Color.BLACK);
        final ZCCustomTextView notificationView = (ZCCustomTextView) actionbar_menu.findViewById(R.id.actionbar_notifcation_textview);
        notificationView.setIsFixedFontSize(true);
        notificationView.setTextColor(Color.WHITE);
        notificationView.setTextStyle(ZCCustomTextStyle.BOLD);
        notificationView.setText(Integer.toString(filterCount));
        if (filterCount > 0) {
            notificationView.setVisibility(View.VISIBLE);
        } else {
            notificationView.setVisibility(View.GONE);
        }
        if (notificationView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) notificationView.getLayoutParams();
            float scale = mActivity.getResources().getDisplayMetrics().density;
            // The margins convert 7dp top and 9dp end to pixels, so a density of 2 gives 14px and
            // 18px.
            p.setMargins(0, (int) (7 * scale), (int) (9 * scale), 0);
        }
        ((GradientDrawable) notificationView.getBackground()).setColor(ZCBaseUtil.getThemeColor(mActivity));
        // Clicks are ignored while defaultDisplayMode is 1000, the same guard as the other header
        // icons.
        actionbar_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ZCBaseUtil.defaultDisplayMode == 1000) {
                    return;
                }
                ZCViewUtil.executeAction(mActivity, InlineViewFragment.this, action, -1, -1, -1, null, zcReport, true, InlineViewFragment.this);
            }
        });
    }

    /**
     * Called by the more icon on bulk action screens; here it does nothing.
     */
    protected void executeBulkAction(ZCAction zcAction) {
    }

    public void showOfflineView() {

    }

    /**
     * Both type checks return false at this level.
     */
    public boolean isTableViewFragment() {
        return false;
    }

    public boolean isListReportFragment() {
        return false;
    }

    public boolean handleDisplayRecordSummary(int recordPosition, int recordActionType, int recordRequestCode) {
        return false;
    }

    public void changeZCViewDownloadDetails() {
    }

    @Override
    public void loadMap() {

    }

    @Override
    public boolean isFooterLayoutExists() {
        return false;
    }

    @Override
    public void updateRecordCountForBulkAction(boolean isSelectAll) {

    }

    @Override
    public void toggleShowingOfflineAndOnlineView(ZCReport zcView, ZCAction zcAction) {

    }
}
