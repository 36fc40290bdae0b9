/*
 * Builds the header strip of a report embedded in a page: the title, a custom-filter dropdown on
 * that title, and inline action icons. configureTitleView and setCustomFilterView work on the
 * fragment's current view, found through fixed ids on each call. onCreateOptionsMenu calls
 * updateInlineViewHeaderMenuActions, which picks which of three icon areas show. These are a
 * filter badge, a first-action icon and an overflow icon. It then reads those visibilities to set
 * the title's end margin or hide the whole header. Taps on any of them end in the
 * ReportFragmentHelper, either directly or through a navigation popup.
 */
package com.zoho.creator.ui.report.base.container

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.GradientDrawable
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat
import androidx.core.view.MarginLayoutParamsCompat

import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.ZCComponentType
import com.zoho.creator.framework.model.components.report.ZCAction
import com.zoho.creator.framework.model.components.report.ZCActionType
import com.zoho.creator.framework.model.components.report.ZCCustomFilter
import com.zoho.creator.framework.model.components.report.ZCRecordAction
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.ui.base.FontIconDrawable
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCCustomTextStyle
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.ZCFragment
import com.zoho.creator.ui.report.base.DefaultCustomFilterViewBuilder
import com.zoho.creator.ui.report.base.R
import com.zoho.creator.ui.report.base.ZCReportUIUtil
import com.zoho.creator.ui.report.base.ZCViewUtil
import com.zoho.creator.ui.report.base.interfaces.OnCustomFilterListener
import com.zoho.creator.ui.report.base.interfaces.ReportFragmentContainerUIBuilderHelper
import com.zoho.creator.ui.report.base.interfaces.ReportFragmentHelper

/**
 * Abstract base whose two protected open methods let subclasses change how the inline actions are
 * chosen and laid out. The component passed here supplies the html tag used by the title, the
 * filter drawable and the navigation actions.
 */
abstract class AbstractEmbedContainerUIBuilderForReport(private val context: Context, private val fragment: ZCFragment, private val zcComponent: ZCComponent) :
        ReportFragmentContainerUIBuilderHelper {

    /**
     * Created once per container and reused by every setCustomFilterView call to build the filter
     * popup.
     */
    private val customFilterViewBuilder: DefaultCustomFilterViewBuilder

    init {
        customFilterViewBuilder = DefaultCustomFilterViewBuilder(context)
    }

    override fun onFragmentViewCreated(fragmentView: View, container: ViewGroup?) {
        // Height handling is delegated so that an embed container without a measured height still
        // gets one.
        ZCReportUIUtil.configureEmbedPageFragmentContainerHeightIfUnavailable(context, fragmentView, container)
    }

    /**
     * Intentionally empty: switching between offline and online mode changes nothing in this
     * header.
     */
    override fun toggleOfflineAndOnlineMode(offlineModeEnabled: Boolean, onlineModeEnabled: Boolean) {

    }

    override fun configureTitleView(titleStr: String) {
        // The non-null assertion throws if this runs before the fragment view exists or after it
        // is destroyed.
        val rootView = fragment.view!!

        val titleLayout = rootView.findViewById<RelativeLayout>(R.id.individual_view_title_layout)
        val titleTextView = titleLayout.findViewById<ZCCustomTextView>(R.id.individual_view_title_textview)
        // Without an html tag the method returns early, leaving the title views as the layout
        // declared them.
        val htmlTag = zcComponent.zcHtmlTag ?: return

        if (htmlTag.hasTitle()) {
            titleLayout.visibility = View.VISIBLE
            titleTextView.visibility=View.VISIBLE
            // Underscores become spaces, so "Sales_Report" is shown as "Sales Report".
            titleTextView.text = titleStr.replace("_", " ")

            // A header colour of -1 leaves the text view's default colour in place.
            if (htmlTag.headerTextColor != -1)
                titleTextView.setTextColor(htmlTag.headerTextColor)
        } else {
            // With no title but menu icons allowed, the layout stays visible so the icons can
            // still be tapped while the empty text is hidden.
            if(htmlTag.isHeaderMenuAllowed){
                titleTextView.visibility=View.GONE
                titleLayout.visibility=View.VISIBLE
            }
            else{
                titleLayout.visibility = View.GONE
            }

        }
    }

    override fun setCustomFilterView(zcReport: ZCReport, listener: OnCustomFilterListener) {
        // Unlike configureTitleView, this returns silently when the fragment has no view yet.
        val rootView = fragment.view ?: return
        val htmlTag = zcComponent.zcHtmlTag
        val titleTextView = rootView.findViewById<ZCCustomTextView>(R.id.individual_view_title_textview)

        val mCustomFilterDrawable = FontIconDrawable(context, context.resources.getString(R.string.icon_dropdown),
                6, ContextCompat.getColor(context,
                R.color.embed_component_titlebar_textcolor))
        // Padding of 8dp on the left and 5dp on top moves the arrow away from the title text.
        mCustomFilterDrawable.setPadding(ZCBaseUtil.dp2px(8, context), ZCBaseUtil.dp2px(5, context), 0, 0)

        // The arrow is tinted with the html tag's header colour when one is set. In every other
        // case, including a missing html tag, it uses the title bar text colour resource.
        if (htmlTag != null) {
            if (htmlTag.headerTextColor != -1) {
                mCustomFilterDrawable.colorFilter = PorterDuffColorFilter(
                        htmlTag.headerTextColor, PorterDuff.Mode.SRC_ATOP)
            } else {
                mCustomFilterDrawable.colorFilter = PorterDuffColorFilter(
                        ContextCompat.getColor(context, R.color.embed_component_titlebar_textcolor),
                        PorterDuff.Mode.SRC_ATOP)
            }
        } else {
            mCustomFilterDrawable.colorFilter = PorterDuffColorFilter(
                    ContextCompat.getColor(context, R.color.embed_component_titlebar_textcolor),
                    PorterDuff.Mode.SRC_ATOP)
        }

        titleTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, mCustomFilterDrawable, null)

        // Picking a filter renames the title to that filter, or back to the report name when the
        // selection is null. Only then is the caller's listener told.
        val popupMenu = customFilterViewBuilder.showAsPopupMenu(zcReport, titleTextView, object : OnCustomFilterListener {
            override fun onCustomFilterSelected(customFilter: ZCCustomFilter?) {
                titleTextView.text = customFilter?.name ?: zcReport.componentName
                listener.onCustomFilterSelected(customFilter)
            }
        })

        // Each call replaces the title's click listener, so only the newest popup opens.
        titleTextView.setOnClickListener {
            popupMenu.show()
        }
    }

    /**
     * Reverses setCustomFilterView by dropping the click listener and the arrow. Any filter name
     * already written into the title stays. Nothing happens when the view is gone.
     */
    override fun removeCustomFilterView(zcReport: ZCReport) {
        val titleTextView = fragment.view?.findViewById<ZCCustomTextView>(R.id.individual_view_title_textview)
        titleTextView?.apply {
            setOnClickListener(null)
            setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater,
                                     zcApp: ZCApplication?,
                                     zcComponent: ZCComponent?,
                                     zcReport: ZCReport?,
                                     fragmentView: View?,
                                     reportFragmentHelper: ReportFragmentHelper?) {
        // A null report is allowed here. Any other missing argument skips the header update and
        // leaves the previous state.
        if (zcApp == null || zcComponent == null || fragmentView == null || reportFragmentHelper == null) return


        val titleLayout = fragmentView.findViewById<View>(R.id.individual_view_title_layout)

        val actionLayout = titleLayout.findViewById<View>(R.id.action_icon_layout)
        val moreIcon = titleLayout.findViewById<ZCCustomTextView>(R.id.inlineview_moreicon)
        val inlineActionIcon = titleLayout.findViewById<ZCCustomTextView>(R.id.inlineview_first_action_icon)

        val htmlTag = zcComponent.zcHtmlTag

        // Must run before the margin check below, because it sets the visibilities of the three
        // icon areas that the check reads.
        updateInlineViewHeaderMenuActions(fragmentView, zcComponent, zcReport, titleLayout,
                inlineActionIcon, moreIcon, reportFragmentHelper)

        val titleTextView = fragmentView.findViewById<ZCCustomTextView>(R.id.individual_view_title_textview)
        val textLayoutParams = titleTextView.layoutParams as FrameLayout.LayoutParams?
        val margin = if (inlineActionIcon.visibility == View.VISIBLE
                || moreIcon.visibility == View.VISIBLE || actionLayout.visibility == View.VISIBLE) {
            // An icon on the right already separates the text from the edge, so no end margin is
            // needed; otherwise the title gets 10dp.
            ZCBaseUtil.dp2px(0, context)
        } else {
            // Without any header icons the header is only kept for a title or an applicable custom filter
            if (zcReport == null || htmlTag != null && !htmlTag.hasTitle()
                    && (!htmlTag.isAutoFilterAllowed || zcReport.customFilters.isEmpty())) {
                // Because && binds tighter than ||, a null report always hides the header. A
                // missing html tag with a report present keeps it. Example: a tag without a title,
                // filtering allowed, but zero custom filters, hides it.
                titleLayout.visibility = View.GONE
            }
            ZCBaseUtil.dp2px(10, context)
        }

        // Assumes the title sits in a FrameLayout and already has layout params; otherwise the
        // assertion throws.
        MarginLayoutParamsCompat.setMarginEnd(textLayoutParams!!, margin)

        // Setting the params back makes the changed margin take effect.
        titleTextView.layoutParams = textLayoutParams
    }

    /**
     * Decides the content, visibility and click handling of the filter badge layout, the
     * first-action icon and the overflow icon. The navigation actions come from the component
     * given to the constructor, not from the component parameter.
     */
    protected open fun updateInlineViewHeaderMenuActions(fragmentView : View, component: ZCComponent, zcReport: ZCReport?, inlineViewHeaderLayout: View,
                                                    inlineViewActionIcon : ZCCustomTextView, inlineViewOverflowIcon  : ZCCustomTextView, reportFragmentHelper: ReportFragmentHelper){
        val actionLayout = inlineViewHeaderLayout.findViewById<View>(R.id.action_icon_layout)
        with(ZCBaseUtilKt) {
            // Only in applied dark mode are both icons recoloured to the theme text colour;
            // otherwise they keep their layout colours.
            if (context.isDarkModeApplied()) {
                val textColor = context.getThemeTextColor()
                inlineViewActionIcon.setTextColor(textColor)
                inlineViewOverflowIcon.setTextColor(textColor)
            }
        }
        val navigationMenuAction = if (zcReport != null) getNavigationMenuActionInternal(zcComponent, zcReport, reportFragmentHelper).clone() else null
        // Only map reports with filters get the separate filter icon with a count badge. For every
        // other case the badge layout is hidden.
        if (zcReport != null && (zcReport.type === ZCComponentType.MAP) && !zcReport.filters.isEmpty() && navigationMenuAction != null) {
            var filterAction: ZCAction? = null
            // Only the first FILTER action is taken out; it is removed from the action list so it
            // does not also appear in the inline or overflow icons.
            for (action in navigationMenuAction.actions) {
                if (action.type === ZCActionType.FILTER) {
                    filterAction = action
                    break
                }
            }
            if (filterAction != null) {
                navigationMenuAction.actions.remove(filterAction)
                setupActionIconWithCountInInline(zcReport, actionLayout!!, filterAction, reportFragmentHelper)
                actionLayout.visibility = View.VISIBLE
            } else {
                actionLayout!!.visibility = View.GONE
            }
        } else {
            actionLayout!!.visibility = View.GONE
        }
        // Both icons hide when there is nothing left to show. Example: a map report whose only
        // action is FILTER ends up with an empty list here, so only the badge is visible.
        if (zcReport == null || navigationMenuAction == null || navigationMenuAction.actions.isEmpty()) {
            inlineViewActionIcon.visibility = View.GONE
            inlineViewOverflowIcon.visibility = View.GONE
        } else {
            // While a bulk action is pending, the overflow slot shows that action's glyph and runs
            // it on tap, and the first-action icon is hidden.
            val bulkActionToBeExecuted = reportFragmentHelper.getBulkActionIfBulkAction()
            if (bulkActionToBeExecuted != null) {
                inlineViewOverflowIcon.text = (ZCViewUtil.getStringForActionType(bulkActionToBeExecuted.type, context))
                inlineViewOverflowIcon.setOnClickListener(View.OnClickListener { view1 -> reportFragmentHelper.onClickForBulkActionExecutionAfterSelection(bulkActionToBeExecuted) })
                inlineViewActionIcon.visibility = View.GONE
                inlineViewOverflowIcon.visibility = View.VISIBLE
            } else {
                val defaultOptionActionItem = ZCReportUIUtil.getFirstVisibleNavigationAction(navigationMenuAction)
                if (defaultOptionActionItem != null) {
                    inlineViewActionIcon.text = (ZCViewUtil.getStringForActionType(defaultOptionActionItem.type, context))
                    val finalDefaultOptionActionItem = defaultOptionActionItem
                    val navigationActionCreateOptionMenuActionCallback = object : ZCReportUIUtil.NavigationActionsPopupCallback {
                        override fun onActionClick(action: ZCAction) {
                            // The callback hands itself on, so choices made in a nested export
                            // menu come back through the same click handling.
                            onNavigationActionClick(action, fragmentView, zcReport, inlineViewActionIcon, this, reportFragmentHelper)
                        }
                    }
                    inlineViewActionIcon.setOnClickListener(View.OnClickListener { view ->
                        onNavigationActionClick(finalDefaultOptionActionItem, fragmentView, zcReport, inlineViewActionIcon, navigationActionCreateOptionMenuActionCallback, reportFragmentHelper)
                    })
                    inlineViewActionIcon.visibility = View.VISIBLE
                } else {
                    inlineViewActionIcon.visibility = View.GONE
                }
                // The overflow icon appears when no action could be shown inline or when there is
                // more than one action. With three actions and a visible first one, both icons
                // show. With exactly one visible action, only the inline icon shows.
                if (defaultOptionActionItem == null || navigationMenuAction.actions!!.size > 1) {
                    inlineViewOverflowIcon.text = (context.resources.getString(R.string.icon_more))
                    val finalDefaultOptionActionItem1 = defaultOptionActionItem
                    val navigationActionSelectOptionMenuActionCallback = object : ZCReportUIUtil.NavigationActionsPopupCallback {
                        override fun onActionClick(action: ZCAction) {
                            onNavigationActionClick(action, fragmentView, zcReport, inlineViewOverflowIcon, this, reportFragmentHelper)
                        }
                    }
                    // The popup is given 1 when an inline action exists and 0 when none does,
                    // along with the full remaining action list.
                    inlineViewOverflowIcon.setOnClickListener(View.OnClickListener { view ->
                        ZCReportUIUtil.showPopupNavigationMenu(context, fragmentView, zcReport,
                                if (finalDefaultOptionActionItem1 != null) 1 else 0, navigationMenuAction,
                                inlineViewOverflowIcon, navigationActionSelectOptionMenuActionCallback)
                    })
                    inlineViewOverflowIcon.visibility = View.VISIBLE
                } else {
                    inlineViewOverflowIcon.visibility = View.GONE
                }
            }
        }

    }

    /**
     * EXPORT actions open a second popup anchored to the tapped icon instead of running at once.
     * With a null report that branch returns without doing anything. Every other action type goes
     * straight to the helper.
     */
    private fun onNavigationActionClick(action : ZCAction, zcComponentView : View, zcReport : ZCReport?,  actionIcon : ZCCustomTextView,
                                                        returnActionCallBack : ZCReportUIUtil.NavigationActionsPopupCallback, reportFragmentHelper: ReportFragmentHelper) {
        if (action.type === ZCActionType.EXPORT) {
            ZCReportUIUtil.showExportPopupNavigationMenu(context, zcComponentView, zcReport ?: return, actionIcon, returnActionCallBack)
        } else {
            reportFragmentHelper.onClickForActionExecution(action)
        }
    }

    /**
     * Fills the badge layout for one action. Only FILTER actions get a real count; any other type
     * uses 0, which hides the badge.
     */
    private fun setupActionIconWithCountInInline(report : ZCReport,
                                                 actionLayout : View, menuAction : ZCAction, reportFragmentHelper: ReportFragmentHelper) {
        val filteredCount = if (menuAction.type === ZCActionType.FILTER) ZCViewUtil.getFilteredCount(report) else 0
        val menuImage = actionLayout.findViewById<ZCCustomTextView>(R.id.actionbar_menu_image)
        menuImage.text = (ZCViewUtil.getStringForActionType(menuAction.type, context))

        // Starts from the title bar icon colour, which the dark-mode block below may override.
        menuImage.setTextColor(ContextCompat.getColor(context, R.color.embed_component_titlebar_iconcolor))

        with(ZCBaseUtilKt) {
            if (context.isDarkModeApplied()) {
                menuImage.setTextColor(context.getThemeTextColor())
            }
        }
        val notificationText = actionLayout.findViewById<ZCCustomTextView>(R.id.actionbar_notifcation_textview)
        notificationText.setIsFixedFontSize(true)
        // Badge text uses the colour meant for the app theme colour in dark mode, and white
        // otherwise. Note this checks isDarkMode, not isDarkModeApplied as above.
        notificationText.setTextColor(with(ZCBaseUtilKt) { if (context.isDarkMode()) context.getColorOnAppThemeColor() else Color.WHITE })
        notificationText.setTextStyle(ZCCustomTextStyle.BOLD)

        // A count of 0 is still written into the text, but the view is hidden just below.
        notificationText.text = filteredCount.toString() + ""
        if (filteredCount > 0) {
            notificationText.visibility = View.VISIBLE
        } else {
            notificationText.visibility = View.GONE
        }
        // Margins are only changed when the params support them. At a density of 2.0 the top
        // margin is 14px and the right margin 18px.
        if (notificationText.layoutParams is ViewGroup.MarginLayoutParams) {
            val params = notificationText.layoutParams as ViewGroup.MarginLayoutParams
            val dp = context.resources.displayMetrics.density
            val left = 0
            val top = (7 * dp).toInt()
            val right = (9 * dp).toInt()
            val bottom = 0
            params.setMargins(left, top, right, bottom)
        }
        // The cast assumes the layout gives the badge a GradientDrawable background; it is filled
        // with the app theme colour.
        val gradientDrawable = notificationText.background as GradientDrawable
        gradientDrawable.setColor(ZCBaseUtil.getThemeColor(context))
        // The whole badge layout is the tap target, running the action through the helper.
        actionLayout.setOnClickListener(View.OnClickListener { view -> reportFragmentHelper.onClickForActionExecution(menuAction) })
    }

    /**
     * A custom navigation action from the helper takes precedence. Otherwise one is built from the
     * report and the component's html tag.
     */
    protected open fun getNavigationMenuActionInternal(zcComponent: ZCComponent, report: ZCReport, reportFragmentHelper: ReportFragmentHelper): ZCRecordAction {
        val zcRecordAction = reportFragmentHelper.getCustomNavigationMenuAction()
        return zcRecordAction ?: ZCViewUtil.getNavigationMenuAction(report, zcComponent.zcHtmlTag, true, context)
    }
}
