/*
 * Fills the detail view's options menu when the detail view sits directly in an activity. It
 * inflates a three-slot menu (edit, delete, overflow) and hides all three slots. Then, for a
 * report and record that have summary navigation actions, it shows slots and binds each slot's
 * icon view to DetailViewFragmentHelper.onClickForActionExecution. A single non-custom action
 * takes the first slot; otherwise EDIT and DELETE actions take the first two slots. Actions with
 * no slot of their own are offered through a popup from the overflow icon. Icons use the app theme
 * color unless the menu icon color is a '#' color string.
 */
package com.zoho.creator.ui.report.base.detailview

import android.graphics.Color
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View

import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.report.ZCAction
import com.zoho.creator.framework.model.components.report.ZCActionType
import com.zoho.creator.framework.model.components.report.ZCRecord
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.theme.ui.ZCTheme
import com.zoho.creator.ui.report.base.R
import com.zoho.creator.ui.report.base.ZCReportUIUtil
import com.zoho.creator.ui.report.base.ZCViewUtil

/**
 * The activity is used for resources, theme lookups and the icon views that ZCReportUIUtil builds
 * for each menu item.
 */
class DetailViewFragmentToActivityContainerImpl(
        private val mActivity: ZCBaseActivity) : DetailViewFragmentContainerHelper {

    override fun onCreateOptionsMenu(
            menu: Menu,
            inflater: MenuInflater,
            zcApp: ZCApplication,
            zcComponent: ZCComponent,
            report: ZCReport?,
            record: ZCRecord?,
            fragmentView: View,
            detailViewFragmentHelper: DetailViewFragmentContainerHelper.DetailViewFragmentHelper
    ) {

        inflater.inflate(R.menu.navigation_menu_summary, menu)
        // The slots are read by position, so indexes 0, 1 and 2 must match the item order in
        // navigation_menu_summary. The non-null assertion throws if item 2 has no submenu, and the
        // submenu is emptied because overflow actions appear in a popup instead.
        val overFlowSubmenu = menu.getItem(2).subMenu!!
        overFlowSubmenu.clear()
        val editActionMenu: MenuItem = menu.getItem(0)
        val deleteActionMenu: MenuItem = menu.getItem(1)
        val overFlowActionMenu: MenuItem = menu.getItem(2)
        // All slots start hidden, so nothing shows when the report or record is null or the record
        // has no summary actions.
        editActionMenu.setVisible(false)
        deleteActionMenu.setVisible(false)
        overFlowActionMenu.setVisible(false)

        if (report != null && record != null) {

            // themeColorForMenuIcon is the default icon color. A menu icon color string starting
            // with '#' replaces it as actionColor, and both colors are passed to every icon view.
            val themeColorForMenuIcon = ZCBaseUtilKt.getThemeColorForMenuIcon(mActivity, zcApp.themeColor)
            var actionColor = themeColorForMenuIcon
            val menuIconColor: String = ZCTheme.getMenuIconColor(mActivity)

            if (menuIconColor.startsWith("#")) {
                actionColor = Color.parseColor(
                        menuIconColor
                )
            }
            val navActionInSummary = record.navigationMenuActionInSummary

            if (navActionInSummary != null) {

                val customActions = navActionInSummary.actions
                // A single non-custom action is shown directly in the first menu slot
                val navigationAction: ZCAction? = if (customActions.size == 1 && customActions.get(
                        0
                ).type != ZCActionType.CUSTOM_ACTION) customActions[0] else null

                // Counts the actions given a slot of their own; the overflow check below compares
                // it with the total number of actions.
                var actionVisibleCount = 0

                if (navigationAction != null) {
                    // The non-null assertion throws if the action type has no icon string.
                    val actionId = ZCViewUtil.getStringForActionType(navigationAction.type, mActivity)!!
                    // Taps are handled by a click listener on the custom icon view that
                    // setNavigationMenuIconView returns, not through onOptionsItemSelected.
                    ZCReportUIUtil.setNavigationMenuIconView(
                            mActivity, editActionMenu,
                            actionId, 0, actionColor, themeColorForMenuIcon,
                            -1
                    ).setOnClickListener { detailViewFragmentHelper.onClickForActionExecution(navigationAction, record) }

                    editActionMenu.setTitle(
                            ZCViewUtil.getActionNameForViewActions(report, navigationAction.type, mActivity)
                    )
                    editActionMenu.setVisible(true)
                    actionVisibleCount++
                } else {

                    // Each EDIT action is bound to the first slot and each DELETE action to the
                    // second slot; every such action adds one to the visible count.
                    navActionInSummary.actions.forEach { action ->
                        if (action.type == ZCActionType.EDIT) {
                            val actionId = ZCViewUtil.getStringForActionType(action.type, mActivity)!!
                            ZCReportUIUtil.setNavigationMenuIconView(
                                    mActivity, editActionMenu,
                                    actionId, 0, actionColor, themeColorForMenuIcon,
                                    -1
                            ).setOnClickListener { detailViewFragmentHelper.onClickForActionExecution(action, record) }

                            editActionMenu.setTitle(
                                    ZCViewUtil.getActionNameForViewActions(report, action.type, mActivity)
                            )
                            editActionMenu.setVisible(true)
                            actionVisibleCount++
                        } else if (action.type == ZCActionType.DELETE) {
                            val actionId = ZCViewUtil.getStringForActionType(
                                    action.type,
                                    mActivity
                            )!!
                            ZCReportUIUtil.setNavigationMenuIconView(
                                    mActivity, deleteActionMenu,
                                    actionId, 0, actionColor, themeColorForMenuIcon,
                                    -1
                            ).setOnClickListener { detailViewFragmentHelper.onClickForActionExecution(action, record) }
                            deleteActionMenu.setTitle(
                                    ZCViewUtil.getActionNameForViewActions(report, action.type, mActivity)
                            )
                            deleteActionMenu.setVisible(true)
                            actionVisibleCount++
                        }
                    }
                }

                // For example, actions [EDIT, DELETE, PRINT] give a visible count of 2, and since
                // 3 > 2 the overflow icon is shown.
                if (navActionInSummary.actions.size > actionVisibleCount) {

                    val fromIndex = if (navigationAction != null) 1 else 0
                    val actionId = mActivity.resources.getString(R.string.icon_more)
                    val view: View = ZCReportUIUtil
                            .setNavigationMenuIconView(
                                    mActivity, overFlowActionMenu, actionId, 0,
                                    actionColor, themeColorForMenuIcon, -1
                            )

                    val filterList: List<ZCAction>
                    if (navigationAction != null) {
                        filterList = navActionInSummary.actions.subList(
                                fromIndex, navActionInSummary.actions.size
                        )
                    } else {
                        // The overflow popup lists every action that is neither EDIT nor DELETE,
                        // so [EDIT, DELETE, PRINT, CUSTOM] puts PRINT and CUSTOM in the popup.
                        filterList = navActionInSummary.actions.filter { action ->
                            !(action.type == ZCActionType.EDIT ||
                                    action.type == ZCActionType.DELETE)
                        }
                    }

                    // An action picked in the popup goes through the same helper call as a direct
                    // tap on a slot, with the same record.
                    var callback =
                            ZCReportUIUtil.NavigationActionsPopupCallback { action ->
                                detailViewFragmentHelper.onClickForActionExecution(
                                        action,
                                        record
                                )
                            }
                    // The popup is anchored to the overflow icon view and also receives the
                    // fragment's root view and the report.
                    view.setOnClickListener{
                        ZCReportUIUtil.showPopupNavigationMenu(
                                mActivity, fragmentView, report, filterList, view, callback
                        )
                    }
                    overFlowActionMenu.setVisible(true)
                }
            }
        }
    }

    /**
     * Each call returns a new DetailViewCustomProperties built with its defaults.
     */
    override fun getDetailViewCustomProperties(): DetailViewCustomProperties {
        return DetailViewCustomProperties()
    }
}
