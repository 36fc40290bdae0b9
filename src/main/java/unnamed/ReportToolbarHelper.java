/*
 * Builds the report toolbar. setupToolbar inflates the title area and records whether theme
 * details exist, updateTitles shows or hides the title and the selected-count subtitle, and
 * inflateActionMenu fills three fixed menu slots from a field's action list. Slot 0 takes a single
 * non-custom action or an edit action, slot 1 a delete action, and slot 2 an overflow icon for the
 * actions that remain. setupToolbar must run before updateTitles, because the title views and the
 * theme flag are set only there.
 */
package unnamed;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import com.zoho.creator.ui.base.CustomSupportToolbar;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.contentdescription.AutomationTestIdViewExtKt;
import com.zoho.creator.ui.base.theme.ContextExtensionsKt;
import com.zoho.creator.ui.base.theme.ui.ZCTheme;
import com.zoho.creator.ui.report.base.R;
import com.zoho.creator.ui.report.base.ReportActions;
import com.zoho.creator.ui.report.base.ReportUtils;

import java.util.ArrayList;
import java.util.List;

public final class ReportToolbarHelper implements MenuHelperProvider {

    /**
     * Used to inflate views, find the toolbar and read theme colours and action titles.
     */
    public final ZCBaseActivity activity;

    /**
     * Set by setupToolbar; null before that, or when the inflated layout lacks the view.
     */
    public ZCCustomTextView titleView;

    public ZCCustomTextView subtitleView;

    /**
     * True when setupToolbar found theme details; updateTitles shows the titles only then.
     */
    public boolean isNewThemeEnabled;

    /**
     * Menu items 0, 1 and 2 start hidden, and only those matched to actions are shown again; with
     * a null fieldInfo or no action list the whole menu stays hidden.
     */
    @Override
    public void inflateActionMenu(Menu menu, MenuInflater inflater, AppDetails appDetails, ViewComponent viewComponent, FieldFormatter report, FieldInfo fieldInfo, View view, WrapperAdapter wrapperAdapter) {

        Menu subMenuOverflow;

        // Calling getClass throws a NullPointerException at once if either argument is null.
        appDetails.getClass();
        viewComponent.getClass();

        inflater.inflate(R.menu.navigation_menu_summary, menu);
        // getClass makes a missing submenu on the third item fail at once; the submenu is then
        // cleared so none of its inflated entries remain.
        subMenuOverflow = menu.getItem(2).getSubMenu();
        subMenuOverflow.getClass();
        subMenuOverflow.clear();

        MenuItem addUpdateMenuItem = menu.getItem(0);
        MenuItem deleteMenuItem = menu.getItem(1);
        MenuItem summaryMenuItem = menu.getItem(2);
        // Counts the actions that got their own slot, so the overflow shows only the rest; it
        // starts at 1 for the single-action case and is set to 0 before the edit/delete loop.
        int type = 1;

        addUpdateMenuItem.setVisible(false);
        deleteMenuItem.setVisible(false);
        summaryMenuItem.setVisible(false);

        ActionInfo hasActionInfo = null;

        if (fieldInfo != null) {

            ZCBaseUtilKt zCBaseUtilKt = ZCBaseUtilKt.INSTANCE;

            int themeHexColorInt = ZCBaseUtilKt.getThemeTextColorByIndex(activity, appDetails.themeColorIndex);
            String themeTitlebarHexColor = ZCTheme.Companion.getTitleBarTextColorHex(activity);

            // A title bar colour given as a '#' hex string wins; otherwise the theme text colour
            // for the app's colour index is used.
            int titleBarTextColor = StringUtils2.startsWith(themeTitlebarHexColor, "#", false) ? Color.parseColor(themeTitlebarHexColor) : themeHexColorInt;
            ActionList fieldActions = fieldInfo.actionList;
            if (fieldActions != null) {
                // A list holding exactly one action that is not a custom action fills slot 0 by
                // itself; a lone custom action, or two or more actions, go through the edit/delete
                // loop.
                if (fieldActions.actions.size() == 1 && ((ActionInfo) fieldActions.actions.get(0)).type != ActionType.CUSTOM_ACTION) {
                    hasActionInfo = (ActionInfo) fieldActions.actions.get(0);
                } else {
                    hasActionInfo = null;
                }

                if (hasActionInfo != null) {
                    ActionMenuItem addUpdateActionMenuItem = ReportActions.createActionMenuItem(
                            activity,
                            addUpdateMenuItem,
                            hasActionInfo.type,
                            0,
                            titleBarTextColor,
                            themeHexColorInt,
                            -1);
                    // The trailing 0 marks the single-action slot; the edit and delete slots below
                    // pass 1 and 2.
                    addUpdateActionMenuItem.setOnClickAction(
                            new ActionCallback(wrapperAdapter, hasActionInfo, fieldInfo, 0));

                    addUpdateMenuItem.setTitle(ReportUtils.getActionTitle(hasActionInfo.type, report, activity));
                    addUpdateMenuItem.setVisible(true);

                    View actionView = addUpdateMenuItem.getActionView();
                    if (actionView != null) {

                        AutomationKey key = null;

                        // Maps the action type to an automation key; types not listed here leave
                        // the key null and set no test id.
                        switch (hasActionInfo.type) {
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
                        }
                        if (key != null)
                            AutomationTestIdViewExtKt.setAutomationTestId(actionView, "report_" + key.getKey());
                    }
                } else {
                    type = 0;
                    // Each EDIT action sets up slot 0 and each DELETE action slot 1; a repeated
                    // type sets up the same item again, so the last one wins, and every match
                    // still adds to the count.
                    for (ActionInfo actionInfo : fieldActions.actions) {
                        if (actionInfo.type == ActionType.EDIT) {
                            ActionMenuItem addUpdateActionMenuItem = ReportActions.createActionMenuItem(
                                    activity,
                                    addUpdateMenuItem,
                                    actionInfo.type,
                                    0,
                                    titleBarTextColor,
                                    themeHexColorInt,
                                    -1);

                            addUpdateActionMenuItem.setOnClickAction(
                                    new ActionCallback(wrapperAdapter, actionInfo, fieldInfo, 1));

                            addUpdateMenuItem.setTitle(ReportUtils.getActionTitle(actionInfo.type, report, activity));
                            addUpdateMenuItem.setVisible(true);

                            View actionView = addUpdateMenuItem.getActionView();
                            if (actionView != null) {

                                AutomationKey key = null;

                                switch (actionInfo.type) {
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
                                }
                                if (key != null)
                                    AutomationTestIdViewExtKt.setAutomationTestId(actionView, "report_" + key.getKey());
                            }

                            ++type;
                        } else if (actionInfo.type == ActionType.DELETE) {
                            ActionMenuItem deleteActionMenuItem = ReportActions.createActionMenuItem(activity, deleteMenuItem, actionInfo.type, 0, titleBarTextColor, themeHexColorInt, -1);
                            deleteActionMenuItem.setOnClickAction(new ActionCallback(wrapperAdapter, actionInfo, fieldInfo, 2));

                            deleteMenuItem.setTitle(ReportUtils.getActionTitle(actionInfo.type, report, activity));
                            deleteMenuItem.setVisible(true);

                            View actionView = deleteMenuItem.getActionView();
                            if (actionView != null) {

                                AutomationKey key = null;

                                switch (actionInfo.type) {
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
                                }
                                if (key != null)
                                    AutomationTestIdViewExtKt.setAutomationTestId(actionView, "report_" + key.getKey());
                            }

                            ++type;
                        }
                    }
                }

                // With [EDIT, DELETE, SORT], slots 0 and 1 are filled and the count is 2, so 3 > 2
                // shows the overflow with [SORT]; a lone custom action counts 0, so 1 > 0 sends it
                // to the overflow.
                if (fieldActions.actions.size() > type) {
                    boolean hasSingleAction = hasActionInfo != null;
                    List<ActionInfo> actionInfo = null;
                    ActionList actionList = fieldActions;
                    // When one action took slot 0, the overflow list starts after it; otherwise
                    // edit and delete actions are left out, because they already have their own
                    // items.
                    int fromIndex = hasSingleAction ? 1 : 0;
                    if (hasSingleAction) {
                        actionInfo = actionList.actions.subList(fromIndex, actionList.actions.size());
                    } else {
                        // Edit and delete already have their own menu items
                        ArrayList<ActionInfo> toAddActionInfo = new ArrayList<>();
                        for (ActionInfo defaultActionInfo : actionList.actions) {
                            if (!(defaultActionInfo.type == ActionType.EDIT || defaultActionInfo.type == ActionType.DELETE)) {
                                toAddActionInfo.add(defaultActionInfo);
                            }
                        }
                        actionInfo = toAddActionInfo;
                    }

                    // The overflow icon uses the same title bar and theme colours as the action
                    // slots; its click dispatcher gets the remaining actions along with a consumer
                    // bound to the same adapter and field.
                    ActionMenuItem overflowMenuItem = ReportActions.createIconMenuItem(activity, summaryMenuItem, IconKind.OVERFLOW, titleBarTextColor, themeHexColorInt, -1);
                    DialogHelper onClickConsumer = new DialogHelper(17, wrapperAdapter, fieldInfo);
                    overflowMenuItem.setOnClickAction(
                            new ClickListenerDispatcher(this, view, report, actionInfo, overflowMenuItem, onClickConsumer));

                    summaryMenuItem.setVisible(true);

                    View actionView = summaryMenuItem.getActionView();
                    if (actionView != null) {
                        AutomationTestIdViewExtKt.setAutomationTestId(actionView, AutomationIdHelper.INSTANCE.getTestId(AutomationKey.OVERFLOW_ICON));
                    }
                }
            }
        }
    }

    /**
     * The titles show only while records are selected and a theme is present; otherwise both are
     * hidden. Each view is null-checked because setupToolbar may not have found it.
     */
    @Override
    public void updateTitles(FieldFormatter report, boolean hasSelectedRecords, ServiceHolder selectedCountServer) {
        if (hasSelectedRecords && isNewThemeEnabled) {

            if (titleView != null) {
                titleView.setText(report.title);
            }
            if (subtitleView != null) {
                // The subtitle text is the count holder's delegate cast to SpannableStringBuilder;
                // a null holder clears the text.
                subtitleView.setText(selectedCountServer != null ? (SpannableStringBuilder) selectedCountServer.delegate : null);
            }

            if (titleView != null) {
                titleView.setVisibility(View.VISIBLE);
            }
            if (subtitleView != null) {
                // GONE rather than INVISIBLE, so an empty count leaves no blank space.
                subtitleView.setVisibility(selectedCountServer != null && ((SpannableStringBuilder) selectedCountServer.delegate).length() > 0 ? View.VISIBLE : View.GONE);
            }
        } else {
            if (titleView != null) {
                titleView.setVisibility(View.GONE);
            }
            if (subtitleView != null) {
                subtitleView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public RecordsFragmentState createEmptyState() {
        return new RecordsFragmentState(null);
    }

    @Override
    public void setupToolbar(AppDetails appDetails) {
        // isNewThemeEnabled follows whether theme details were found; without them the secondary
        // style and colour below are skipped.
        ThemeHolder theme = ContextExtensionsKt.findThemeDetails(activity);

        isNewThemeEnabled = theme != null;
        // The activity layout must contain toolBarStartScreen with customToolbarTitleLayout inside
        // it; otherwise a lookup returns null and the next call throws.
        CustomSupportToolbar customSupportToolbar = activity.findViewById(R.id.toolBarStartScreen);
        RelativeLayout customTitleLayout = customSupportToolbar.findViewById(R.id.customToolbarTitleLayout);
        // Old children are removed first so that repeated calls do not stack copies of the title
        // layout; attachToRoot true adds the inflated layout straight into the container.
        customTitleLayout.removeAllViews();
        LayoutInflater.from(activity)
                .inflate(R.layout.actionbar_layout_components_in_bottom_bar, customTitleLayout, true);

        titleView = (ZCCustomTextView) customSupportToolbar.findViewById(R.id.actionBarTitle);
        subtitleView = (ZCCustomTextView) customSupportToolbar.findViewById(R.id.actionBarSecondaryTitleView);
        if (theme != null && subtitleView != null) {
            subtitleView.setTextStyleForNewTheme(((TextStyleSet) theme.themeConfig.textStyles).getSecondaryTitleStyle());

            String titleBarTextHexColor = ZCTheme.Companion.getTitleBarTextColorHex(activity);
            // Uses the same colour rule as the action menu: a '#' hex title bar colour, else the
            // theme text colour for the app's index.
            int textColor = StringUtils2.startsWith(titleBarTextHexColor, "#", false) ? Color.parseColor(titleBarTextHexColor) : ZCBaseUtilKt.getThemeTextColorByIndex(activity, appDetails.themeColorIndex);

            subtitleView.setTextColor(textColor);
        }
    }

    public ReportToolbarHelper(ZCBaseActivity activity) {
        this.activity = activity;
    }

}
