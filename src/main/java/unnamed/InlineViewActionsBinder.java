/*
 * Builds the title bar of an inline report view: the title text, its action icons and their click
 * handlers. The layout depends on whether theme details are found on the context. With them,
 * onCreateMenu fills ImageView icons with ripple backgrounds and a search badge. Without them, it
 * hands off to bindActionButtons, which fills text-glyph icons and a filter badge for map reports.
 * onTitleChanged inflates the title stub and shows or hides the title. onUpdate makes a tap on the
 * title open a popup from touchHandler, and onBind removes that click handler.
 */
package unnamed;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.ZCCustomTextStyle;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.contentdescription.AutomationTestIdViewExtKt;
import com.zoho.creator.ui.base.theme.ContextExtensionsKt;
import com.zoho.creator.ui.report.base.R;
import com.zoho.creator.ui.report.base.ReportActions;
import com.zoho.creator.ui.report.base.ReportUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The theme is looked up again on every call through findThemeDetails, except for touchHandler,
 * whose factory is fixed when the object is built.
 */
public abstract class InlineViewActionsBinder implements ScreenCallbacks {

    public final Context context;
    public final BaseReportFragment viewHost;
    public final ViewComponent reportContext;
    /**
     * TrackAdapterFactory when the context carries theme details, otherwise TextPopupFactory;
     * onUpdate asks it for the title popup.
     */
    public final PopupWindowFactory touchHandler;
    /**
     * Passed to setTitleDropDownIcon in onUpdate; the constructor always sets it to 4.0.
     */
    public final float titlePadding;

    public InlineViewActionsBinder(Context context, BaseReportFragment viewHost, ViewComponent reportContext) {
        this.context = context;
        this.viewHost = viewHost;
        this.reportContext = reportContext;
        this.touchHandler = ContextExtensionsKt.findThemeDetails(context) != null
                ? new TrackAdapterFactory(context)
                : new TextPopupFactory(context);
        this.titlePadding = 4.0f;
    }

    /**
     * Shows iconView with the drawable for the action's type and sends taps through
     * ActionTapListener, with an ImageActionCallback built for the same view. Only ADD, EDIT,
     * DELETE, SEARCH, GROUP_BY, SORT and FILTER get an automation id. For example, SORT gives
     * "report_" followed by AutomationKey.SORT's key, while any other type leaves the view without
     * an id.
     */
    public final void bindAction(View view, Report report, ActionHandler4 handler, ImageView iconView, ActionInfo action) {
        Context context = this.context;
        iconView.setImageResource(ReportActions.getActionIconResource(action.type, context));
        ImageActionCallback callback = new ImageActionCallback(this, view, report, iconView, handler);
        iconView.setOnClickListener(new ActionTapListener(this, action, view, report, iconView, callback, handler, 1));
        iconView.setVisibility(0);
        ActionType actionType = action.type;
        AutomationKey key = null;
        switch (actionType) {
            case ADD:
                key = AutomationKey.ADD_RECORD;
                break;
            case EDIT:
                key = AutomationKey.EDIT;
                break;
            case DELETE:
                key = AutomationKey.DELETE;
                break;
            case SEARCH:
                key = AutomationKey.SEARCH;
                break;
            case GROUP_BY:
                key = AutomationKey.GROUP_BY;
                break;
            case SORT:
                key = AutomationKey.SORT;
                break;
            case FILTER:
                key = AutomationKey.FILTER;
                break;
            default:
                break;
        }
        if (key != null) {
            AutomationTestIdViewExtKt.setAutomationTestId(iconView, "report_" + key.getKey());
        }
    }

    /**
     * Throws NullPointerException when the context has no theme details, so it is called only from
     * the new-theme branch of onCreateMenu. The ripple wraps a rounded drawable built with 24 dp,
     * converted to pixels for this context.
     */
    public final RippleDrawable buildRippleBackground() {
        Context context = this.context;
        Objects.requireNonNull(ContextExtensionsKt.findThemeDetails(context));
        return ZCBaseUtil.createThemedRipple(context, ZCBaseUtil.createRoundedDrawable(0, 0, ZCBaseUtil.dpToPxInt(context, 24)));
    }

    /**
     * Not cached, so every branch that tests it follows whatever the context reports at that
     * moment.
     */
    public final boolean isNewTheme() {
        return ContextExtensionsKt.findThemeDetails(context) != null;
    }

    @Override
    public void onViewAttached(View view, ViewGroup parentView) {
        Context context = this.context;
        if (parentView != null) {
            ViewGroup.LayoutParams layoutParams = parentView.getLayoutParams();
            if (layoutParams != null && layoutParams.height == -2) {
                ViewGroup.LayoutParams layoutParams2 = view.getLayoutParams();
                layoutParams2.height = (int) (ZCBaseUtil.getMaxScreenDimension(context) * 0.7f);
                view.setLayoutParams(layoutParams2);
            }
        }
    }

    /**
     * EXPORT opens the export options anchored at anchorView and never reaches the handler. Every
     * other type goes straight to handler.onActionSelected.
     */
    public final void handleAction(ActionInfo action, View view, Report report, View anchorView, ExportConfig exportConfig, ActionHandler4 handler, Object extra, ExportListener exportListener) {
        if (action.type == ActionType.EXPORT) {
            ReportActions.showExportOptions(context, view, report, anchorView, false, 1, exportConfig, extra, exportListener);
            return;
        }
        handler.onActionSelected(action);
    }

    /**
     * Fills the text-glyph title bar used when the context has no theme details. It shows an
     * optional filter icon with a badge for map reports, then either the custom action alone, or a
     * primary-action icon plus an overflow icon for what remains. In night mode both glyph icons
     * take the theme text colour.
     */
    public void bindActionButtons(View iconLayout, ViewComponent reportContext, Report report, View titleLayout, ZCCustomTextView firstIcon, ZCCustomTextView moreIcon, ActionHandler4 handler) {
        View actionIconContainer = titleLayout.findViewById(R.id.action_icon_layout);
        Context context = this.context;
        if (ZCBaseUtilKt.isNightMode(context)) {
            int textColor = ZCBaseUtilKt.getThemeTextColor(context);
            firstIcon.setTextColor(textColor);
            moreIcon.setTextColor(textColor);
        }
        ActionList reportActions = handler.getActionList();
        // When the handler supplies no list, the record actions are rebuilt from the report and
        // the title settings; requireNonNull makes a null result fail here rather than later.
        if (reportActions == null) {
            reportActions = ReportUtils.buildRecordActions(report, this.reportContext.titleSettings, true, context);
            Objects.requireNonNull(reportActions);
        }
        // The filter entry below is removed from this clone, not from reportActions.
        ActionList actions = reportActions.clone();
        // Map reports with at least one map field get the first FILTER action as a separate badge
        // icon. That action is removed from the list, so it cannot reappear as the primary or
        // overflow action. Every other report hides the badge icon.
        if (report.componentType == ComponentType.MAP && !report.getMapFields().isEmpty()) {
            ArrayList actionList = actions.items;
            Iterator it = actionList.iterator();
            ActionInfo actionInfo;
            while (true) {
                if (!it.hasNext()) {
                    actionInfo = null;
                    break;
                }
                actionInfo = (ActionInfo) it.next();
                if (actionInfo.type == ActionType.FILTER) {
                    break;
                }
            }
            if (actionInfo != null) {
                actionList.remove(actionInfo);
                Objects.requireNonNull(actionIconContainer);
                // actionInfo was found by matching FILTER, so the count here always comes from
                // countSectionGroups.
                int badgeCount = actionInfo.type == ActionType.FILTER ? ReportUtils.countSectionGroups(report) : 0;
                View actionIconView = actionIconContainer.findViewById(R.id.actionbar_menu_image);
                ZCCustomTextView actionIconTextView = (ZCCustomTextView) actionIconView;
                actionIconTextView.setText(ReportUtils.getActionIcon(actionInfo.type, context));
                actionIconTextView.setTextColor(context.getColor(R.color.embed_component_titlebar_iconcolor));
                if (ZCBaseUtilKt.isNightMode(context)) {
                    actionIconTextView.setTextColor(ZCBaseUtilKt.getThemeTextColor(context));
                }
                View badgeView = actionIconContainer.findViewById(R.id.actionbar_notifcation_textview);
                ZCCustomTextView badgeTextView = (ZCCustomTextView) badgeView;
                badgeTextView.setIsFixedFontSize(true);
                // -1 is opaque white as an ARGB int; dark themes use the accent colour instead.
                int color = -1;
                if (ZCBaseUtilKt.isDarkTheme(context)) {
                    color = ZCBaseUtilKt.getThemeAccentColor(context);
                }
                badgeTextView.setTextColor(color);
                badgeTextView.setTextStyle(ZCCustomTextStyle.BOLD);
                badgeTextView.setText(String.valueOf(badgeCount));
                // The badge shows only for counts above zero: 3 groups shows "3", while 0 hides
                // it.
                if (badgeCount > 0) {
                    badgeTextView.setVisibility(0);
                } else {
                    badgeTextView.setVisibility(8);
                }
                if (badgeTextView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.LayoutParams layoutParams = badgeTextView.getLayoutParams();
                    ViewGroup.MarginLayoutParams layoutParams2 = (ViewGroup.MarginLayoutParams) layoutParams;
                    float density = context.getResources().getDisplayMetrics().density;
                    // Sets a top margin of 7 dp and a right margin of 9 dp, scaled by density; at
                    // density 2.0 that is 14 px and 18 px.
                    layoutParams2.setMargins(0, (int) (7.0f * density), (int) (density * 9.0f), 0);
                }
                Drawable drawable = badgeTextView.getBackground();
                // The cast needs the badge's background to be a GradientDrawable, and only its
                // fill colour is replaced.
                GradientDrawable gradientDrawable = (GradientDrawable) drawable;
                gradientDrawable.setColor(ZCBaseUtil.getThemeColor(context));
                actionIconContainer.setOnClickListener(new ActionClickListener9(handler, actionInfo, 4));
                ActionType actionType = actionInfo.type;
                AutomationKey key = null;
                switch (actionType) {
                    case ADD:
                        key = AutomationKey.ADD_RECORD;
                        break;
                    case EDIT:
                        key = AutomationKey.EDIT;
                        break;
                    case DELETE:
                        key = AutomationKey.DELETE;
                        break;
                    case SEARCH:
                        key = AutomationKey.SEARCH;
                        break;
                    case GROUP_BY:
                        key = AutomationKey.GROUP_BY;
                        break;
                    case SORT:
                        key = AutomationKey.SORT;
                        break;
                    case FILTER:
                        key = AutomationKey.FILTER;
                        break;
                    default:
                        break;
                }
                if (key != null) {
                    AutomationTestIdViewExtKt.setAutomationTestId(actionIconContainer, "report_" + key.getKey());
                }
                actionIconContainer.setVisibility(0);
            } else {
                actionIconContainer.setVisibility(8);
            }
        } else {
            actionIconContainer.setVisibility(8);
        }
        // With nothing left, for example a map report whose only action was the filter, both title
        // icons are hidden.
        if (actions.items.isEmpty()) {
            firstIcon.setVisibility(8);
            moreIcon.setVisibility(8);
            return;
        }
        // A custom action takes the more slot on its own and hides the first icon, so this method
        // offers none of the remaining actions.
        ActionInfo customAction = handler.getCustomAction();
        if (customAction != null) {
            moreIcon.setText(ReportUtils.getActionIcon(customAction.type, context));
            moreIcon.setOnClickListener(new ActionClickListener9(handler, customAction, 3));
            moreIcon.setVisibility(0);
            firstIcon.setVisibility(8);
            return;
        }
        // When no primary action is found, the first icon is hidden and every action is left to
        // the overflow icon.
        ActionInfo primaryAction = ReportActions.findPrimaryAction(actions, false);
        if (primaryAction != null) {
            firstIcon.setText(ReportUtils.getActionIcon(primaryAction.type, context));
            firstIcon.setOnClickListener(new ActionTapListener(this, primaryAction, iconLayout, report, firstIcon, new ActionColorSet(this, iconLayout, report, firstIcon, handler, 2), handler, 0));
            firstIcon.setVisibility(0);
            ActionType actionType2 = primaryAction.type;
            AutomationKey key2 = null;
            switch (actionType2) {
                case ADD:
                    key2 = AutomationKey.ADD_RECORD;
                    break;
                case EDIT:
                    key2 = AutomationKey.EDIT;
                    break;
                case DELETE:
                    key2 = AutomationKey.DELETE;
                    break;
                case SEARCH:
                    key2 = AutomationKey.SEARCH;
                    break;
                case GROUP_BY:
                    key2 = AutomationKey.GROUP_BY;
                    break;
                case SORT:
                    key2 = AutomationKey.SORT;
                    break;
                case FILTER:
                    key2 = AutomationKey.FILTER;
                    break;
                default:
                    break;
            }
            if (key2 != null) {
                AutomationTestIdViewExtKt.setAutomationTestId(firstIcon, "report_" + key2.getKey());
            }
        } else {
            firstIcon.setVisibility(8);
        }
        // The overflow icon appears when there is no primary action or when actions remain beyond
        // it. firstActionShown is 1 when a primary icon is shown and 0 otherwise. For example, a
        // single primary action hides the overflow icon, while two actions with a primary give 1.
        if (primaryAction == null || actions.items.size() > 1) {
            int firstActionShown = primaryAction == null ? 0 : 1;
            moreIcon.setText(context.getResources().getString(R.string.icon_more));
            OverflowClickListener listener = new OverflowClickListener(this, iconLayout, report, firstActionShown, actions, moreIcon, new BidiCache(this, iconLayout, report, moreIcon, handler), 1);
            moreIcon.setOnClickListener(listener);
            moreIcon.setVisibility(0);
            AutomationTestIdViewExtKt.setAutomationTestId(moreIcon, AppDatabase2.INSTANCE.getTestId(AutomationKey.OVERFLOW_ICON));
            return;
        }
        moreIcon.setVisibility(8);
    }

    @Override
    public final void onCreateMenu(Menu menu, MenuInflater menuInflater, AppDetails appDetails, ViewComponent reportContext, Report report, View titleLayout, ActionHandler4 handler) {
        View titleLayout2 = titleLayout.findViewById(isNewTheme() ? R.id.individual_view_title_layout_new : R.id.individual_view_title_layout);
        Context context = this.context;
        List actionViews;
        if (isNewTheme()) {
            final View actionIconContainer = titleLayout2.findViewById(R.id.inlineview_first_action_icon_layout);
            final ImageView searchIcon = (ImageView) titleLayout2.findViewById(R.id.inlineview_first_action_icon);
            final ImageView addIcon = (ImageView) titleLayout2.findViewById(R.id.inlineview_second_action_icon);
            final ImageView overflowIcon = (ImageView) titleLayout2.findViewById(R.id.inlineview_moreicon);
            searchIcon.setBackground(buildRippleBackground());
            addIcon.setBackground(buildRippleBackground());
            overflowIcon.setBackground(buildRippleBackground());
            ThemeColors themeColors = ContextExtensionsKt.getThemeDetails(context).colors;
            // Looked up in the outer titleLayout with the same id that actionIconContainer uses
            // inside titleLayout2.
            View searchIconContainer = titleLayout.findViewById(R.id.inlineview_first_action_icon_layout);
            ActionList reportActions = handler.getActionList();
            if (reportActions == null) {
                reportActions = ReportUtils.buildRecordActions(report, this.reportContext.titleSettings, true, context);
                Objects.requireNonNull(reportActions);
            }
            ActionList actions = reportActions.clone();
            // All three icons are tinted with the primary palette's icon colour; SRC_ATOP keeps
            // each icon's shape and replaces its colour.
            searchIcon.setColorFilter(((ColorPalette2) themeColors.primary).iconColor, PorterDuff.Mode.SRC_ATOP);
            addIcon.setColorFilter(((ColorPalette2) themeColors.primary).iconColor, PorterDuff.Mode.SRC_ATOP);
            overflowIcon.setColorFilter(((ColorPalette2) themeColors.primary).iconColor, PorterDuff.Mode.SRC_ATOP);
            ActionInfo customAction = handler.getCustomAction();
            // A custom action takes the overflow slot and hides the search container and the add
            // icon, whatever the other actions are.
            if (customAction != null) {
                overflowIcon.setImageResource(ReportActions.getActionIconResource(customAction.type, context));
                overflowIcon.setOnClickListener(new ActionClickListener9(handler, customAction, 2));
                overflowIcon.setVisibility(0);
                if (searchIconContainer != null) {
                    searchIconContainer.setVisibility(8);
                }
                addIcon.setVisibility(8);
            } else {
                View searchContainer = titleLayout.findViewById(R.id.inlineview_first_action_icon_layout);
                if (ContextExtensionsKt.findThemeDetails(context) == null) {
                    searchIcon.setVisibility(8);
                    if (searchContainer != null) {
                        searchContainer.setVisibility(8);
                    }
                } else {
                    Object obj = null;
                    // The search icon comes from the report's own recordActionList, not from the
                    // cloned list, and uses its first SEARCH entry. A null list, or a list without
                    // SEARCH, hides both the icon and its container.
                    ActionList reportActions2 = report.recordActionList;
                    if (reportActions2 != null && reportActions2.items != null) {
                        Iterator it = reportActions2.items.iterator();
                        while (true) {
                            if (!it.hasNext()) {
                                break;
                            }
                            Object next = it.next();
                            if (((ActionInfo) next).type == ActionType.SEARCH) {
                                obj = next;
                                break;
                            }
                        }
                    }
                    ActionInfo actionInfo = (ActionInfo) obj;
                    if (actionInfo == null) {
                        searchIcon.setVisibility(8);
                        if (searchContainer != null) {
                            searchContainer.setVisibility(8);
                        }
                    } else {
                        bindAction(titleLayout, report, handler, searchIcon, actionInfo);
                        if (searchContainer != null) {
                            searchContainer.setVisibility(0);
                            ThemeDetails themeDetails = ContextExtensionsKt.findThemeDetails(context);
                            if (themeDetails != null) {
                                int actionCount;
                                // actionInfo was picked as a SEARCH entry, so the count comes from
                                // countFilledFields. The other cases would give 0 or -1, and both
                                // of those hide the badge.
                                switch (actionInfo.type) {
                                    case SEARCH:
                                        actionCount = ReportUtils.countFilledFields(report);
                                        break;
                                    case FILTER:
                                        actionCount = ReportUtils.countSectionGroups(report);
                                        break;
                                    case GROUP_BY:
                                        actionCount = ReportUtils.countAttachments(report);
                                        break;
                                    case SORT:
                                        actionCount = ReportUtils.countFilters(report);
                                        break;
                                    case SHOW_HIDE_COLUMN:
                                        actionCount = 0;
                                        break;
                                    default:
                                        actionCount = -1;
                                        break;
                                }
                                ZCCustomTextView actionCountTextView = (ZCCustomTextView) searchContainer.findViewById(R.id.inlineview_first_action_badge);
                                if (actionCountTextView != null) {
                                    actionCountTextView.setIsFixedFontSize(true);
                                    actionCountTextView.setText(String.valueOf(actionCount));
                                    actionCountTextView.setTextColor(-1);
                                    // A shape background is built only when the badge has no
                                    // GradientDrawable yet, so an existing background keeps its
                                    // colours when the bar is bound again.
                                    if (!(actionCountTextView.getBackground() instanceof GradientDrawable)) {
                                        GradientDrawable drawable = ObjectUtils.createShapeDrawable(1);
                                        drawable.setColor(((AccentPalette) themeDetails.accents.primary).fillColor);
                                        drawable.setStroke(ZCBaseUtil.dpToPxInt(context, 1), ((ColorPalette2) themeDetails.colors.border).borderColor);
                                        actionCountTextView.setBackground(drawable);
                                    }
                                    if (actionCount > 0) {
                                        actionCountTextView.setVisibility(0);
                                    } else {
                                        actionCountTextView.setVisibility(8);
                                    }
                                }
                            }
                            AutomationTestIdViewExtKt.setAutomationTestId(searchContainer, AppDatabase2.INSTANCE.getTestId(AutomationKey.SEARCH));
                        }
                    }
                }
                if (actions.items.isEmpty()) {
                    addIcon.setVisibility(8);
                    overflowIcon.setVisibility(8);
                } else {
                    // The same rule as in the text-glyph layout: an empty list hides both icons,
                    // and a missing primary action hides the add icon and leaves everything to the
                    // overflow icon.
                    ActionInfo primaryAction = ReportActions.findPrimaryAction(actions, false);
                    if (primaryAction != null) {
                        bindAction(titleLayout, report, handler, addIcon, primaryAction);
                    } else {
                        addIcon.setVisibility(8);
                    }
                    // firstActionShown is 1 when the add icon shows the primary action, and 0
                    // otherwise; the overflow icon is hidden only when that primary action is the
                    // sole entry.
                    if (primaryAction == null || actions.items.size() > 1) {
                        int firstActionShown = primaryAction != null ? 1 : 0;
                        overflowIcon.setImageResource(R.drawable.ic_icon_more_vertical);
                        overflowIcon.setOnClickListener(new OverflowClickListener(this, titleLayout, report, firstActionShown, actions, overflowIcon, new BidiCache(this, titleLayout, report, overflowIcon, handler), 1));
                        overflowIcon.setVisibility(0);
                        AutomationTestIdViewExtKt.setAutomationTestId(overflowIcon, AppDatabase2.INSTANCE.getTestId(AutomationKey.OVERFLOW_ICON));
                    } else {
                        overflowIcon.setVisibility(8);
                    }
                }
            }
            // These views are checked below to decide whether the title text needs an end margin.
            actionViews = ListUtils4.listOf(new View[]{actionIconContainer, addIcon, overflowIcon});
        } else {
            ZCCustomTextView firstIcon = (ZCCustomTextView) titleLayout2.findViewById(R.id.inlineview_first_action_icon);
            ZCCustomTextView moreIcon = (ZCCustomTextView) titleLayout2.findViewById(R.id.inlineview_moreicon);
            View iconLayout = titleLayout2.findViewById(R.id.action_icon_layout);
            Objects.requireNonNull(firstIcon);
            Objects.requireNonNull(moreIcon);
            // titleLayout is passed as the icon layout and titleLayout2 as the title layout, so
            // the filter badge's action_icon_layout is searched inside titleLayout2.
            bindActionButtons(titleLayout, reportContext, report, titleLayout2, firstIcon, moreIcon, handler);
            actionViews = ListUtils4.listOf(new View[]{firstIcon, moreIcon, iconLayout});
        }
        ZCCustomTextView textView = (ZCCustomTextView) titleLayout.findViewById(R.id.individual_view_title_textview);
        ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
        FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) layoutParams;
        Object visibleView = null;
        // Finds the first visible action view; any single visible one is enough to keep the margin
        // at 0 dp.
        if (!actionViews.isEmpty()) {
            Iterator it2 = actionViews.iterator();
            while (it2.hasNext()) {
                Object obj = it2.next();
                if (((View) obj).getVisibility() == 0) {
                    visibleView = obj;
                    break;
                }
            }
        }
        if (visibleView != null) {
            layoutParams2.setMarginEnd(ZCBaseUtil.dpToPxInt(context, 0));
            textView.setLayoutParams(layoutParams2);
            return;
        }
        ActionHandler6 titleSettings = reportContext.titleSettings;
        // The inner title layout is hidden only when title settings exist, the title is off, and
        // either actions are off or the report has no header actions. For example, showTitle false
        // with showActions true and no header actions hides it.
        if (titleSettings != null && !titleSettings.showTitle && (!titleSettings.showActions || report.getHeaderActions().isEmpty())) {
            titleLayout2.setVisibility(8);
        }
        layoutParams2.setMarginEnd(ZCBaseUtil.dpToPxInt(context, 10));
        textView.setLayoutParams(layoutParams2);
    }

    @Override
    public final void onBind(Report report) {
        View view = this.viewHost.getView();
        ZCCustomTextView titleTextView;
        if (view != null) {
            titleTextView = (ZCCustomTextView) view.findViewById(R.id.individual_view_title_textview);
        } else {
            titleTextView = null;
        }
        if (titleTextView != null) {
            titleTextView.setOnClickListener(null);
            titleTextView.setCompoundDrawablesWithIntrinsicBounds(null, (Drawable) null, (Drawable) null, (Drawable) null);
        }
    }

    @Override
    public final void onVisibilityChanged(boolean visible, boolean animate) {
    }

    @Override
    public final void onTitleChanged(String title) {
        int zoomStubId = isNewTheme() ? R.id.inlineview_title_layout_viewstub_new : R.id.inlineview_title_layout_viewstub;
        androidx.fragment.app.o parent = this.viewHost;
        View viewStub = parent.requireView().findViewById(zoomStubId);
        // An inflated ViewStub removes itself from the view tree, so on later calls the lookup
        // returns null and the stub is not inflated again.
        if (viewStub != null) {
            ((ViewStub) viewStub).inflate();
        }
        int layoutId = isNewTheme() ? R.id.individual_view_title_layout_new : R.id.individual_view_title_layout;
        View titleLayoutView = parent.requireView().findViewById(layoutId);
        View titleLayout = (RelativeLayout) titleLayoutView;
        ZCCustomTextView titleTextView = (ZCCustomTextView) titleLayout.findViewById(R.id.individual_view_title_textview);
        View dividerView = parent.requireView().findViewById(R.id.report_titlebar_divider);
        ActionHandler6 titleSettings = this.reportContext.titleSettings;
        if (titleSettings != null) {
            if (titleSettings.showTitle) {
                titleLayout.setVisibility(0);
                titleTextView.setVisibility(0);
                Pattern compile = Pattern.compile("_");
                Matcher matcher = compile.matcher(title);
                // Underscores become spaces, so "order_items" is shown as "order items".
                title = matcher.replaceAll(" ");
                titleTextView.setText(title);
                // In the new theme each colour and style is read from the theme details found on
                // the context, and the divider is shown only when the view has one.
                if (isNewTheme()) {
                    ThemeDetails backgroundTheme = ContextExtensionsKt.findThemeDetails(this.context);
                    titleLayout.setBackgroundColor(((ColorPalette2) backgroundTheme.colors.surface).backgroundColor);
                    ThemeDetails textStyleTheme = ContextExtensionsKt.findThemeDetails(this.context);
                    titleTextView.setTextStyleForNewTheme(((TextStyleGroup) textStyleTheme.typography.heading).getTitleStyle());
                    ThemeDetails textColorTheme = ContextExtensionsKt.findThemeDetails(this.context);
                    titleTextView.setTextColor(((ColorPalette2) textColorTheme.colors.text).titleColor);
                    if (dividerView != null) {
                        ThemeDetails dividerTheme = ContextExtensionsKt.findThemeDetails(this.context);
                        dividerView.setBackgroundColor(((BorderStyle) ((ColorVariants) dividerTheme.colors.divider).value).dividerColor);
                    }
                    if (dividerView != null) {
                        dividerView.setVisibility(0);
                    }
                }
                int i = titleSettings.titleColor;
                // -1 means no override; when set, this colour is applied after the theme colour
                // and replaces it.
                if (i != -1) {
                    titleTextView.setTextColor(i);
                }
            } else if (titleSettings.showTitleBar) {
                titleTextView.setVisibility(8);
                titleLayout.setVisibility(0);
                if (isNewTheme()) {
                    if (dividerView != null) {
                        ThemeDetails dividerTheme = ContextExtensionsKt.findThemeDetails(this.context);
                        dividerView.setBackgroundColor(((BorderStyle) ((ColorVariants) dividerTheme.colors.divider).value).dividerColor);
                    }
                    ThemeDetails backgroundTheme = ContextExtensionsKt.findThemeDetails(this.context);
                    titleLayout.setBackgroundColor(((ColorPalette2) backgroundTheme.colors.surface).backgroundColor);
                    if (dividerView != null) {
                        dividerView.setVisibility(0);
                    }
                }
            } else {
                titleLayout.setVisibility(8);
            }
        }
    }

    @Override
    public final void onUpdate(final Report report, ValueListener valueListener) {
        View view = this.viewHost.getView();
        if (view == null) {
            return;
        }
        ZCCustomTextView titleTextView = (ZCCustomTextView) view.findViewById(R.id.individual_view_title_textview);
        ReportActions.setTitleDropDownIcon(titleTextView, false, this.titlePadding);
        TitleCallback callback = new TitleCallback(0, titleTextView, this);
        // Two float offsets packed into one long, the first one in the high 32 bits.
        long highBits = Float.floatToRawIntBits(-10.0f);
        // Without the mask, sign extension of -4.0f's negative int bits would fill the high 32
        // bits and overwrite -10.0f.
        long popupOffset = Float.floatToRawIntBits(-4.0f) & 0xffffffffL | highBits << 32;
        TextBindingCallback textCallback = new TextBindingCallback(titleTextView, report, valueListener, 1);
        Dismissable windowDismissable = this.touchHandler.create(report, titleTextView, popupOffset, callback, textCallback);
        titleTextView.setOnClickListener(new DispatchClickListener(windowDismissable, titleTextView, this, 1));
    }
}
