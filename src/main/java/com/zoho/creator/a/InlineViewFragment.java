/*
 * Base fragment for showing a report view embedded inside another screen rather than on its own,
 * holding the shared sizing, loading, header and menu behaviour that concrete view fragments build
 * on. A caller first passes the HTML tag, placeholder component, height and report helper through
 * setInlineViewProperties, which stores them and flags the fragment as inline. Subclasses then
 * call showInlineLoading, finishInlineLoading or setFragmentHeight, which all size the content
 * view through getLayoutParamsForFragment, and setInlineViewTitle and setInlineViewNavigationMenu
 * to fill the header. Header icons lead either to a single action, a bulk action or an overflow
 * popup whose window is kept in a field so a configuration change can dismiss it.
 */
package com.zoho.creator.a;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.zoho.creator.jframework.ActionType;
import com.zoho.creator.jframework.ZCAction;
import com.zoho.creator.jframework.ZCComponent;
import com.zoho.creator.jframework.ZCHtmlTag;
import com.zoho.creator.jframework.ZCRecordAction;
import com.zoho.creator.jframework.ZCView;
import com.zoho.creator.jframework.ZOHOCreator;

import java.util.ArrayList;
import java.util.List;

public abstract class InlineViewFragment extends InlineFragment implements ZCViewInterface {
    protected boolean isInlineView = false;
    /**
     * When true, the content view is sized as soon as loading starts and the global loading flag
     * is switched on; otherwise sizing waits until loading finishes and the fragment shows its own
     * loading message.
     */
    protected boolean isFromZML = false;
    /**
     * Pixel height for the content view; values of zero or below fall back to a screen-based
     * height unless custom height is enabled.
     */
    protected int fragmentHeightTofill;
    /**
     * Combined with getMenuEnableState() to decide whether the header action and overflow icons
     * are enabled.
     */
    protected boolean inlineFlowMenuEnableState = true;

    private ZCActionBarActivity mActivity;
    private Display display;
    private boolean isCustomHeightEnabled = false;
    protected ViewFragment.InlineReportHelper inlineReportHelper;
    protected ZCHtmlTag zcHtmlTag;
    protected ZCComponent dummyZCComponent;
    /**
     * Fraction of the display dimension used as the overflow popup's width: 0.4 on tablets, 0.5
     * otherwise.
     */
    private float popupMenuWidthFactor;
    /**
     * Last overflow popup shown; kept so onConfigurationChanged can dismiss it.
     */
    private PopupWindow popup;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity and display are cached here, so the sizing and popup methods only work
        // after onCreate has run.
        mActivity = (ZCActionBarActivity)getActivity();
        display = getActivity().getWindowManager().getDefaultDisplay();
        popupMenuWidthFactor = ZOHOCreator.isTablet(mActivity) ? 0.4f : 0.5f;
    }

    public void setInlineView(boolean inlineView) {
        isInlineView = inlineView;
    }

    public void setDummyZCComponent(ZCComponent component) {
        dummyZCComponent = component;
    }

    public void setFragmentHeightTofill(int height) {
        fragmentHeightTofill = height;
    }

    public void setInlineReportHelper(ViewFragment.InlineReportHelper reportHelper) {
        inlineReportHelper = reportHelper;
    }
    public void setZcHtmlTag(ZCHtmlTag tag) {
        zcHtmlTag = tag;
    }

    /**
     * Always marks the fragment as inline, whatever the arguments. The tag is copied onto the
     * placeholder component, and when the tag is present its field value params become the
     * component's query string. Registering with the report helper only happens when one is
     * supplied.
     */
    public void setInlineViewProperties(ZCHtmlTag htmlTag,ZCComponent dummyZCComponent,int fragmentHeight, ViewFragment.InlineReportHelper inlineReportHelper,boolean isFromZML) {
        setDummyZCComponent(dummyZCComponent);
        setFragmentHeightTofill(fragmentHeight);
        setInlineReportHelper(inlineReportHelper);
        setZcHtmlTag(htmlTag);
        setInlineView(true);
        if (dummyZCComponent != null) {
            dummyZCComponent.setZCHtmlTag(htmlTag);
            if (htmlTag != null) {
                dummyZCComponent.setQueryString(htmlTag.getFieldValueParams());
            }
        }
        if (inlineReportHelper != null) {
            inlineReportHelper.addZCViewInterface(this);
        }
        setFromZML(isFromZML);
    }

    /**
     * Does nothing unless the fragment is inline and a view is given. The ZML path sizes the view
     * immediately and turns the global loading flag on. The other path turns that flag off and
     * shows this fragment's own loading text instead. In that path a message that is present but
     * empty is replaced by the htmlpage_loadingview string plus "...", while a null message is
     * passed to setText as it is.
     */
    protected void showInlineLoading(View contentView) {
        if(isInlineView && contentView != null){
            if(isFromZML){
                ViewGroup.LayoutParams params = getLayoutParamsForFragment(contentView);
                contentView.setLayoutParams(params);
                MobileUtil.setShowLoading(true);
            }else {
                MobileUtil.setShowLoading(false);
                if (zcHtmlTag != null) {
                    // Looked up through getFragmentView(), which subclasses supply, rather than
                    // through the contentView argument.
                    ProximaNovaTextView inlineViewLoadingTextview = (ProximaNovaTextView) getFragmentView().findViewById(R.id.inlineview_loading_msg);
                    if (inlineViewLoadingTextview != null) {
                        if (zcHtmlTag.getLoadingMessage() != null && zcHtmlTag.getLoadingMessage().isEmpty()) {
                            zcHtmlTag.setLoadingMessage(getResources().getString(R.string.htmlpage_loadingview) + "...");
                        }
                        inlineViewLoadingTextview.setText(zcHtmlTag.getLoadingMessage());
                        inlineViewLoadingTextview.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Width is always MATCH_PARENT. An existing LayoutParams object on the view is changed in
     * place and returned, so its subclass type and other fields are kept; a plain
     * ViewGroup.LayoutParams is created only when the view has none.
     */
    private ViewGroup.LayoutParams getLayoutParamsForFragment(View contentView){

        int fragmentHeight;
        int fragmentWidth = ViewGroup.LayoutParams.MATCH_PARENT;
        // When no positive height is set and custom height is off, the height falls back to 70% of
        // the screen's longer side in either orientation. Example: on a 1920px-tall portrait screen
        // this gives 1344px.
        if(fragmentHeightTofill <=0 && !isCustomHeightEnabled){
            if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
                fragmentHeight = (int) (display.getHeight()* 0.7);
            }else {
                fragmentHeight = (int) (display.getWidth()* 0.7);
            }
        }else {
            // Reached when a positive height is set or custom height is on; with custom height on,
            // even a zero or negative value is used unchanged.
            fragmentHeight = fragmentHeightTofill;
        }
        ViewGroup.LayoutParams params;
        if(contentView.getLayoutParams() != null) {
             params = contentView.getLayoutParams();
            params.height = fragmentHeight;
            params.width = fragmentWidth;
        }else {
             params = new ViewGroup.LayoutParams(fragmentWidth, fragmentHeight);
        }
        return params;
    }
    
    /**
     * Hides the loading message and, for the non-ZML path, applies the size that showInlineLoading
     * deferred; the ZML path was already sized when loading started.
     */
    protected void finishInlineLoading(View contentView) {
        if (isInlineView && contentView != null) {
            View inlineLoading = contentView.findViewById(R.id.inlineview_loading_msg);
            inlineLoading.setVisibility(View.GONE);
            if (!isFromZML) {
              ViewGroup.LayoutParams params = getLayoutParamsForFragment(contentView);
              contentView.setLayoutParams(params);
            }
        }
    }

    protected void setFragmentHeight(View contentView) {
        if (isInlineView && contentView != null) {
            ViewGroup.LayoutParams params = getLayoutParamsForFragment(contentView);
            contentView.setLayoutParams(params);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (popup != null) {
            popup.dismiss();
        }
    }

    /**
     * The hide for non-inline use is overridden whenever an HTML tag is set, since the tag branch
     * makes the layout visible first. With a tag present, the title is shown when the tag has one;
     * otherwise the layout stays only for header menus, and is hidden when neither applies. A
     * header colour of -1 leaves the text colour unchanged.
     */
    protected void setInlineViewTitle(View contentView, ZCComponent component) {
        if (contentView != null) {
            RelativeLayout inlineTitleLayout = (RelativeLayout) contentView.findViewById(R.id.individual_view_title_layout);
            if (!isInlineView) {
                inlineTitleLayout.setVisibility(View.GONE);
            }
            ProximaNovaTextView individualTitleTextview = (ProximaNovaTextView) contentView.findViewById(R.id.individual_view_title_textview);
            if (zcHtmlTag != null) {
                inlineTitleLayout.setVisibility(View.VISIBLE);
                if (zcHtmlTag.hasTitle()) {
                    inlineTitleLayout.setVisibility(View.VISIBLE);
                    individualTitleTextview.setVisibility(View.VISIBLE);
                    individualTitleTextview.setText(MobileUtil.getDisplayNameFromLinkName(component.getComponentName()));
                    if (zcHtmlTag.getHeaderTextColor() != -1) {
                        individualTitleTextview.setTextColor(zcHtmlTag.getHeaderTextColor());
                    }
                } else if (zcHtmlTag.isHeaderMenuAllowed()) {
                    individualTitleTextview.setVisibility(View.GONE);
                    inlineTitleLayout.setVisibility(View.VISIBLE);
                } else {
                    inlineTitleLayout.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * Icons are updated before margins are chosen because the title's right margin is derived from
     * their visibility: 100dp when both icons show, 50dp when one shows, 10dp when neither does.
     */
    protected void setInlineViewNavigationMenu(final View contentView) {
        if (contentView != null && getZCView() != null) {

            View inlineTitleLayout = contentView.findViewById(R.id.individual_view_title_layout);
            final ProximaNovaTextView inlineViewOverflowIcon = (ProximaNovaTextView) inlineTitleLayout.findViewById(R.id.inlineview_moreicon);
            final ProximaNovaTextView inlineViewActionIcon = (ProximaNovaTextView) inlineTitleLayout.findViewById(R.id.inlineview_first_action_icon);
            updateInlineViewHeaderMenuActions(contentView, inlineViewActionIcon, inlineViewOverflowIcon);
            ProximaNovaTextView individualTitleTextView = (ProximaNovaTextView) contentView.findViewById(R.id.individual_view_title_textview);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) individualTitleTextView.getLayoutParams();
            if(inlineViewActionIcon.getVisibility() == View.VISIBLE && inlineViewOverflowIcon.getVisibility() == View.VISIBLE){
                params.rightMargin = MobileUtil.dp2px(100,mActivity);
            }else if(inlineViewActionIcon.getVisibility() == View.VISIBLE || inlineViewOverflowIcon.getVisibility() == View.VISIBLE ){
                params.rightMargin = MobileUtil.dp2px(50,mActivity);

            }else {
                params.rightMargin = MobileUtil.dp2px(10,mActivity);
            }
            individualTitleTextView.setLayoutParams(params);
        }
    }

    /**
     * Decides what the two header icons show. Both are hidden when there is no view, navigation
     * action or action list. On a bulk-action screen the overflow icon runs the current bulk
     * action, and both icons are left unchanged if no bulk action is set. Otherwise an empty list
     * hides both icons. A first ADD action is revealed when the reveal flag is set or it is the
     * only action.
     */
    private void updateInlineViewHeaderMenuActions(final View contentView, final ProximaNovaTextView inlineViewActionIcon, final ProximaNovaTextView inlineViewOverflowIcon) {
        final ZCView zcView = getZCView();
        final ZCRecordAction navigationMenuAction = ZCViewUtil.getNavigationMenuAction(zcView, zcHtmlTag, isInlineView);
        if ((zcView != null && navigationMenuAction != null && navigationMenuAction.getActions() != null)) {
            // Both icons share one enabled state, derived from the overridable
            // getMenuEnableState() and the inline flag.
            inlineViewOverflowIcon.setEnabled(getMenuEnableState() && inlineFlowMenuEnableState);
            inlineViewActionIcon.setEnabled(getMenuEnableState() && inlineFlowMenuEnableState);
            if (zcView.isBulkActionScreen()) {
                if (zcView.getBulkAction() != null) {
                    inlineViewOverflowIcon.setText(MobileUtil.getStringForActionType(zcView.getBulkAction().getType(), mActivity));
                    inlineViewOverflowIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Clicks are ignored while MobileUtil.getLoaderType() returns 1000;
                            // the same check guards the revealed first action.
                            if (MobileUtil.getLoaderType() != 1000) {
                                executeBulkAction(zcView.getBulkAction());
                            }
                        }
                    });
                    inlineViewOverflowIcon.setVisibility(View.VISIBLE);
                    inlineViewActionIcon.setVisibility(View.GONE);
                }
            } else {
                if (navigationMenuAction.getActions().size() == 0) {
                    inlineViewOverflowIcon.setVisibility(View.GONE);
                    inlineViewActionIcon.setVisibility(View.GONE);
                } else {
                    boolean isFirstActionRevealed = false;
                    if ((navigationMenuAction.isRevealFirstAction() && (navigationMenuAction.getActions().get(0).getType() == ActionType.ADD)) || ((navigationMenuAction.getActions().get(0).getType() == ActionType.ADD) && navigationMenuAction.getActions().size() == 1)) {
                        isFirstActionRevealed = true;
                        final ZCAction zcAction = navigationMenuAction.getActions().get(0);
                        View.OnClickListener menuClickListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (MobileUtil.getLoaderType() != 1000) {
                                    handleMenuSelection(zcAction);
                                }
                            }
                        };
                        // With exactly one action, the overflow icon itself shows and runs that
                        // action, and the early return skips wiring the popup listener.
                        if (navigationMenuAction.getActions().size() == 1) {
                            inlineViewOverflowIcon.setText(MobileUtil.getStringForActionType(zcAction.getType(), mActivity));
                            inlineViewOverflowIcon.setOnClickListener(menuClickListener);
                            inlineViewActionIcon.setVisibility(View.GONE);
                            inlineViewOverflowIcon.setVisibility(View.VISIBLE);
                            return;
                        } else {
                            inlineViewActionIcon.setText(MobileUtil.getStringForActionType(zcAction.getType(), mActivity));
                            inlineViewActionIcon.setOnClickListener(menuClickListener);
                            inlineViewActionIcon.setVisibility(View.VISIBLE);
                            inlineViewOverflowIcon.setVisibility(View.GONE);
                        }
                    } else {
                        inlineViewActionIcon.setVisibility(View.GONE);
                    }
                    // The popup starts at index 1 when the first action already has its own icon,
                    // so it is not listed twice. Example: actions [ADD, EDIT, EXPORT] with reveal
                    // on list EDIT and EXPORT.
                    final boolean finalIsFirstActionRevealed = isFirstActionRevealed;
                    inlineViewOverflowIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showPopupNavigationMenu(contentView, zcView, finalIsFirstActionRevealed ? 1 : 0, navigationMenuAction, inlineViewOverflowIcon);
                        }
                    });
                    inlineViewOverflowIcon.setText(mActivity.getResources().getString(R.string.icon_more));
                    inlineViewOverflowIcon.setVisibility(View.VISIBLE);
                }
            }
        } else {
            inlineViewOverflowIcon.setVisibility(View.GONE);
            inlineViewActionIcon.setVisibility(View.GONE);
        }

    }

    /**
     * Builds a fresh popup on each call, capped at the root view's measured height minus 4dp. It
     * lists the actions from fromPosition onward, labelled through the display-label map keyed by
     * action id.
     */
    private void showPopupNavigationMenu(final View rootView, final ZCView zcView, final int fromPosition, final ZCRecordAction navigationMenuAction, final View anchorView) {

        popup = new PopupWindow(mActivity);

        LayoutInflater layoutInflater = (LayoutInflater) mActivity.getLayoutInflater();
        CustomLinearLayout view = (CustomLinearLayout) layoutInflater.inflate(R.layout.action_more_popup, null);
        view.setMaxHeight(rootView.getMeasuredHeight() - MobileUtil.dp2px(4, mActivity));

        ListView lv = (ListView) view.findViewById(R.id.action_more_popup_window);
        ProximaNovaTextView titleView = (ProximaNovaTextView) view.findViewById(R.id.action_more_titleView);
        titleView.setIsFixedFontSize(true);
        titleView.setVisibility(View.GONE);

        List<String> actions = new ArrayList<String>();
        final List<ZCAction> zcActions = new ArrayList<ZCAction>();
        // Labels and actions are added in the same loop, so the adapter's two lists stay
        // index-aligned.
        for (int i = fromPosition; i < navigationMenuAction.getActions().size(); i++) {
            actions.add(navigationMenuAction.getActionDisplayLablesMap().get(navigationMenuAction.getActions().get(i).getId()));
            zcActions.add(navigationMenuAction.getActions().get(i));
        }
        MobileUtil.ActionsListViewAdapter adapter = new MobileUtil.ActionsListViewAdapter(mActivity, actions, true, zcView, zcActions);

        lv.setDivider(null);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView,
                                    int position, long id) {

                // The adapter position is shifted by fromPosition to reach the original action.
                // Example: with fromPosition 1, tapping row 0 selects action index 1.
                if (navigationMenuAction.getActions().get(fromPosition + position).getType() == ActionType.EXPORT) {
                    // The export options popup opens only when the permission check passes; the
                    // menu popup is dismissed either way.
                    if (MobileUtil.checkAppPermission(mActivity, null, 103,
                            200, true)) {
                        ZCViewUtil.constructPopupForExportOptions(anchorView, mActivity, zcView, true, InlineViewFragment.this);
                    }
                } else {
                    MobileUtil.executeAction(mActivity, navigationMenuAction.getActions().get(fromPosition + position),
                            -1, -1, -1, null, zcView, true, InlineViewFragment.this);
                }

                popup.dismiss();
            }
        });
        // Width uses the display height in landscape and the display width in portrait, times the
        // width factor. Example: a 1080px-wide portrait phone gives 1080 × 0.5 = 540px.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            popup.setWidth((int) (mActivity.getWindowManager().getDefaultDisplay().getHeight() * popupMenuWidthFactor));
        } else {
            popup.setWidth((int) (mActivity.getWindowManager().getDefaultDisplay().getWidth() * popupMenuWidthFactor));
        }
        popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        popup.setOutsideTouchable(true);
        popup.setFocusable(true);

        popup.setContentView(view);
        popup.setAnimationStyle(R.style.popup_overflow_animation);

        // setElevation exists only from API 21, so older versions get a different background and
        // no elevation.
        if (Build.VERSION.SDK_INT < 21) {
            popup.setBackgroundDrawable(getResources().getDrawable(R.drawable.profile_view_bg));
        } else {
            popup.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_single_line_edittext_round_corner));
            popup.setElevation(MobileUtil.dp2px(7, getContext()));
        }
        int mPopupRightMarginPx = MobileUtil.dp2px(4, mActivity);
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        // The x offset lines the popup's right edge up with the anchor's right edge minus a 4dp
        // margin, and y places it 4dp below the anchor's top. Example: anchor at x=1000 with width
        // 80, popup 540, margin 8px gives x = 1000 − 540 + 80 − 8 = 532.
        popup.showAtLocation(anchorView, Gravity.NO_GRAVITY, location[0] - popup.getWidth() + anchorView.getMeasuredWidth() - mPopupRightMarginPx, location[1] + mPopupRightMarginPx);
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public boolean isInlineViewFlow() {
        return isInlineView;
    }

    /**
     * These interface callbacks are empty in this base class; subclasses that need them override
     * them.
     */
    @Override
    public void setStateAndStartAsyncTask(int type) {

    }

    @Override
    public void changeZCViewDownloadDetails() {

    }

    @Override
    public void toggleShowingOfflineAndOnlineView(ZCView zcView, ZCAction selectedBulkAction) {

    }

    @Override
    public void showOfflineView() {

    }

    @Override
    public void onExecuteReportAction() {

    }

    @Override
    public void setEnableStateForReportActions(boolean isEnabled) {

    }

    @Override
    public void updateRecordCountForBulkAction(boolean isRefreshReport) {

    }

    public void setFromZML(boolean fromZML) {
        isFromZML = fromZML;
    }

    /**
     * Outside inline mode this works on the activity's toolbar and action bar title; inline, it
     * works on the title inside contentView. The drop-down icon is added or removed only when the
     * view has custom filters and isNotUseDefault is true. Disabling clears all compound drawables
     * on the title.
     */
    protected void setCustomFilterEnableState(ZCView zcView, View contentView, boolean isEnableState, boolean isNotUseDefault) {
        if (!isInlineView) {
            ZCViewUtil.setEnabledPropertyForView(mActivity.findViewById(R.id.tool_bar_custom_layout), isEnableState);
            if (zcView.getCustomFilters().size() > 0 && isNotUseDefault) {
                ProximaNovaTextView titleTextView = ((ProximaNovaTextView) mActivity.findViewById(R.id.actionBarTitle));
                if (isEnableState) {
                    ZCViewUtil.setDropDownIconToCustomFilter(titleTextView, mActivity, isInlineView, zcHtmlTag);
                } else {
                    titleTextView.setCompoundDrawables(null, null, null, null);
                }
            }
        } else {
            ProximaNovaTextView inlineTitleTextView = (ProximaNovaTextView) contentView.findViewById(R.id.individual_view_title_textview);
            ZCViewUtil.setEnabledPropertyForView(inlineTitleTextView, isEnableState);
            if (zcView.getCustomFilters().size() > 0 && isNotUseDefault) {
                if (isEnableState) {
                    ZCViewUtil.setDropDownIconToCustomFilter(inlineTitleTextView, mActivity, isInlineView, zcHtmlTag);
                } else {
                    inlineTitleTextView.setCompoundDrawables(null, null, null, null);
                }
            }
        }
    }

    /**
     * Default allows the header menu; subclasses can return false to disable both header icons.
     */
    protected boolean getMenuEnableState() {
        return true;
    }

    /**
     * Default handler for the revealed first action. It runs the action through
     * MobileUtil.executeAction with this fragment passed as the view interface.
     */
    protected void handleMenuSelection(ZCAction selectedComponent) {
        MobileUtil.executeAction(mActivity, selectedComponent,
                -1, -1, -1, null, getZCView(), true, this);
    }

    /**
     * Empty by default; the bulk-action header icon calls it, so subclasses must override it for
     * that icon to do anything.
     */
    protected void executeBulkAction(ZCAction selectedBulkAction) {
    }

    /**
     * Must return the fragment's root view; showInlineLoading looks up its loading message there.
     */
    @Override
    public abstract View getFragmentView();

    /**
     * Disabling stores WRAP_CONTENT, which is negative, so the next sizing falls back to the
     * screen-based height. Enabling stores the given height, which getLayoutParamsForFragment then
     * uses as is. Example: setCustomHeightEnabled(true, 600) gives a 600px tall view.
     */
    public void setCustomHeightEnabled(boolean isCustomHeightEnabled,int height) {
        this.isCustomHeightEnabled = isCustomHeightEnabled;
        if(isCustomHeightEnabled){
            fragmentHeightTofill = height;
        }else {
            fragmentHeightTofill = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }
}
