/*
 * Feeds a sectioned list of recently opened components grouped by day, with pinned headers. The
 * timestamp list gives one section per entry, and the map gives each section's rows, keyed by
 * section position. Headers show Today, Yesterday or a formatted date. Rows show the component
 * name, the app name with an optional environment label, the access time, and an icon tinted with
 * the matching app's theme. Each row holder builds a one-action swipe menu when it is created, and
 * every bind stores that row's record on the action. A menu tap or a full swipe then passes the
 * record to onSwipeActionClicked, while a tap on the row passes it to onItemClick.
 */
package com.zoho.creator.a.dashboard.adapters

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import com.zoho.creator.a.AccessedComponents
import com.zoho.creator.a.MobileUtil
import com.zoho.creator.a.R
import com.zoho.creator.a.utils.sections.AppDashboardIconUtil
import com.zoho.creator.customviews.customrecyclerview.AbstractSectionBaseAdapter
import com.zoho.creator.customviews.customrecyclerview.CustomBaseViewHolder
import com.zoho.creator.customviews.customrecyclerview.CustomBaseViewHolderWithoutSwipe
import com.zoho.creator.customviews.customrecyclerview.SwipeMenuLayout
import com.zoho.creator.customviews.customrecyclerview.SwipeMenuStateChangeListener
import com.zoho.creator.customviews.customrecyclerview.impl.SwipeMenuItemImpl
import com.zoho.creator.customviews.customrecyclerview.impl.SwipeMenuViewImpl
import unnamed.FrameLayoutParams
import com.zoho.creator.framework.model.ZCAppTheme
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.ZCEnvironment
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCCustomTextStyle
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.report.base.R as ReportR

import java.sql.Timestamp
import java.util.HashMap

/**
 * Section counts come from the timestamp list and row lookups come from the map, so the two must
 * describe the same sections.
 */
class RecentlyVisitedComponentsAdapter : AbstractSectionBaseAdapter {

    private val inflater: LayoutInflater
    private val density: Float
    private var accessedComponentsTimeStampList: List<Timestamp>
    /**
     * Keyed by section position. Every index from 0 up to the timestamp list size minus one needs
     * an entry, or the !! lookups below throw.
     */
    private var accessedComponentsMap: HashMap<Int, List<AccessedComponents>>
    private val activity: ZCBaseActivity
    /**
     * Used only to find a theme for each row's icon. When it is null or empty, every icon gets the
     * fallback colours.
     */
    private val zcAppsList: List<ZCApplication>?
    private var isDarkMode: Boolean = false

    /**
     * When this is null, row taps, menu taps and full swipes do nothing.
     */
    var onItemClickListener: OnItemClickListener? = null

    constructor(
        activity: ZCBaseActivity,
        zcAppsList: List<ZCApplication>?,
        accessedComponentsTimeStampList: List<Timestamp>,
        accessedComponentsMap: HashMap<Int, List<AccessedComponents>>
    ) {
        this.activity = activity
        inflater = LayoutInflater.from(activity)
        density = activity.resources.displayMetrics.density
        this.zcAppsList = zcAppsList
        this.accessedComponentsTimeStampList = accessedComponentsTimeStampList
        this.accessedComponentsMap = accessedComponentsMap
        // Dark mode is read once here. Themes picked later in binding keep using this value for
        // the life of the adapter.
        this.isDarkMode = ZCBaseUtilKt.isDarkModeApplied(activity)
    }

    override fun getSectionCount(): Int {
        return accessedComponentsTimeStampList.size
    }

    override fun getItemCountForSection(section: Int): Int {
        // Throws if the map has no entry for this section, so callers must supply one for each
        // timestamp.
        return accessedComponentsMap[section]!!.size
    }

    override fun getSection(section: Int): Timestamp {
        return accessedComponentsTimeStampList[section]
    }

    override fun getItem(section: Int, item: Int): AccessedComponents {
        return accessedComponentsMap[section]!![item]
    }

    override fun onCreateViewHolderForSection(parent: ViewGroup?, viewType: Int): CustomBaseViewHolder {
        val headerView = inflater.inflate(R.layout.list_header_sectionlist, parent, false)
        val parentLayout = headerView.findViewById<RelativeLayout>(R.id.sectionlist_header_parent_layout)
        // Converts 6dp to pixels. For example, density 2.0 gives 12 px of top and bottom padding.
        val padding = (6 * density).toInt()
        parentLayout.setPaddingRelative(0, padding, 0, padding)
        val headerLayout = headerView.findViewById<LinearLayout>(R.id.sectionlist_header_title_layout)
        val headerLayoutParams = headerLayout.layoutParams as RelativeLayout.LayoutParams
        headerLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
        val iconText = headerView.findViewById<ZCCustomTextView>(R.id.section_HeaderIcon_TextView)
        val iconTextParams = iconText.layoutParams as ViewGroup.MarginLayoutParams
        val margin = (15 * density).toInt()
        iconTextParams.marginStart = margin
        iconTextParams.topMargin = 0
        val headerTitle = headerView.findViewById<ZCCustomTextView>(R.id.list_header_title_sectionlist)
        headerTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f)
        headerTitle.setTextColor(ContextCompat.getColor(activity, R.color.dashboard_recents_item_header_text_color))
        val titlePadding = (16 * density).toInt()
        // At density 3.0, this gives 48 px on the start, top and end, and 3 px at the bottom.
        headerTitle.setPadding(titlePadding, titlePadding, titlePadding, ((1 * density).toInt()))
        headerTitle.setTextStyle(ZCCustomTextStyle.SEMI_BOLD)

        // The title view is kept on the holder so binding can set the text without another lookup.
        val sectionViewHolder = SectionViewHolder(headerView)
        sectionViewHolder.titleTextView = headerTitle
        return sectionViewHolder
    }

    override fun onCreateViewHolderForItem(parent: ViewGroup, viewType: Int): CustomBaseViewHolder {
        val itemView = inflater.inflate(R.layout.recently_accessed_list_item, parent, false)
        // The inflated root must be a SwipeMenuLayout, or this cast throws.
        val swipeMenuLayout = itemView as SwipeMenuLayout
        val itemViewHolder = ItemViewHolder(itemView, swipeMenuLayout)
        itemViewHolder.containerLayout = swipeMenuLayout.findViewById(R.id.recently_list_item) as LinearLayout
        itemViewHolder.swipeMenuLayout = swipeMenuLayout
        itemViewHolder.componentItemTextView = swipeMenuLayout.findViewById(R.id.component_item) as ZCCustomTextView
        itemViewHolder.appNametextView = swipeMenuLayout.findViewById(R.id.recent_components_secondary) as ZCCustomTextView
        itemViewHolder.accessedTimeTextView = swipeMenuLayout.findViewById(R.id.recent_components_time) as ZCCustomTextView
        itemViewHolder.componentIconTextView = swipeMenuLayout.findViewById(R.id.component_icon) as ZCCustomTextView
        itemViewHolder.swipeMenuLayout.setCardElevation(0f)
        itemViewHolder.swipeMenuLayout.setMaxCardElevation(0f)
        // This must run after swipeMenuLayout is assigned above, because constructSwipeMenuView
        // reads it. It also comes before getMRightMenuLayout is used below.
        itemViewHolder.constructSwipeMenuView()
        itemViewHolder.swipeMenuLayout.onSwipeMenuStateChangeListener = object : SwipeMenuStateChangeListener {
            override fun onSwipeMenuStateChanged(state: Int) {
                // The shadow is removed while the swipe menu is open
                if (state == 1) {
                    itemViewHolder.setShadowAndBg(false)
                } else {
                    itemViewHolder.setShadowAndBg(true)
                }
                // The layout tells a full swipe only as the right menu's open state 3.
                if (state == 3) {
                    onSwiped(state)
                }
            }

            // Reads the record that setDataToSwipeMenuItem stored on the menu's first child during
            // binding. It sends that record to the listener, then closes the menu 200 ms later.
            fun onSwiped(swipeType: Int) {
                if (swipeType == 3) {
                    val viewGroup: ViewGroup = itemViewHolder.swipeMenuLayout.getMRightMenuLayout()!!
                    val swipeMenuItem1 = viewGroup.getChildAt(0) as SwipeMenuItemImpl
                    val data = swipeMenuItem1.dataObj
                    onItemClickListener?.onSwipeActionClicked(data as AccessedComponents)
                    itemViewHolder.swipeMenuLayout.postDelayed({ smoothCloseSwipeMenu() }, 200)
                }
            }
        }

        // A tap on the menu action sends the same record that a full swipe does, so both paths end
        // in onSwipeActionClicked.
        itemViewHolder.swipeMenuLayout.getMRightMenuLayout()?.menuItemClickListener = object : SwipeMenuViewImpl.OnMenuItemClickListener {
            override fun onSwipeMenuItemClick(swipeMenuView: SwipeMenuViewImpl, swipeMenuItem: SwipeMenuItemImpl) {
                val data = swipeMenuItem.dataObj
                onItemClickListener?.onSwipeActionClicked(data as AccessedComponents)
            }
        }

        return itemViewHolder
    }

    override fun onBindViewHolderForSection(holder: CustomBaseViewHolder, section: Int) {
        val sectionViewHolder = holder as SectionViewHolder
        val timeStamp = getSection(section)
        // The date strings are compared ignoring case. Today is checked first, then yesterday, and
        // any other day shows its formatted date.
        if (MobileUtil.getCurentDate().equals(AccessedComponents.getDateValue(timeStamp), true)) {
            sectionViewHolder.titleTextView.text = activity.resources.getString(R.string.recordlisting_customsearch_label_today)
        } else if (MobileUtil.getYesterdayDate().equals(AccessedComponents.getDateValue(timeStamp), true)) {
            sectionViewHolder.titleTextView.text = activity.resources.getString(R.string.recordlisting_customsearch_label_yesterday)
        } else {
            sectionViewHolder.titleTextView.text = AccessedComponents.getDateValueInNormalDateFormat(timeStamp)
        }
    }

    override fun onBindViewHolderForItem(holder: CustomBaseViewHolder, section: Int, item: Int) {
        val itemViewHolder = holder as ItemViewHolder
        val accessedComponent = getItem(section, item)
        itemViewHolder.componentItemTextView.text = accessedComponent.componentName
        if (accessedComponent.currentEnvironment != null) {
            // The when expression replaces this initial value. PRODUCTION yields null, which leads
            // to the plain app name in the finally block.
            var environmentString: String? = ""
            try {
                environmentString = when (accessedComponent.currentEnvironment) {
                    ZCEnvironment.DEVELOPMENT -> activity.getString(R.string.ui_label_environment_development)
                    ZCEnvironment.STAGE -> activity.getString(R.string.ui_label_environment_stage)
                    ZCEnvironment.PRODUCTION -> null
                }
            } catch (ex: Exception) {
            } finally {
                if (environmentString != null) {
                    val appName = "${accessedComponent.appName} · $environmentString"
                    val ssb = SpannableStringBuilder(appName)
                    // Bolds the two characters after the app name, the space and the middle dot.
                    // For example, "Sales · Stage" has a span from 5 to 7.
                    ssb.setSpan(StyleSpan(Typeface.BOLD), accessedComponent.appName.length, accessedComponent.appName.length + 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                    itemViewHolder.appNametextView.setText(ssb)
                } else {
                    itemViewHolder.appNametextView.text = accessedComponent.appName
                }
            }
        } else {
            itemViewHolder.appNametextView.text = accessedComponent.appName
        }
        itemViewHolder.accessedTimeTextView.text = accessedComponent.time
        val componentObj = ZCComponent(
            accessedComponent.appOwner,
            accessedComponent.appLinkName,
            accessedComponent.componentType,
            accessedComponent.componentName,
            accessedComponent.componentLinkName
        )
        accessedComponent.setComponentSpecificPropertiesInZCComponent(componentObj)
        // Cleared first so that icon text left over from a recycled holder cannot count as an icon
        // set by this bind.
        itemViewHolder.componentIconTextView.text = ""
        AppDashboardIconUtil.setIconToComponent(
                activity,
                null,
                componentObj,
                itemViewHolder.componentIconTextView
        )
        // Fall back to the first letter of the component name when no icon was set
        if (itemViewHolder.componentIconTextView.text == "") {
            // Takes the first character of the name, so componentName must not be empty here.
            itemViewHolder.componentIconTextView.text = componentObj.componentName[0].toString()
        }

        var appTheme: ZCAppTheme? = null
        // Scans every app without stopping early, so the last app whose link name matches supplies
        // the theme. With no match, appTheme stays null.
        if (zcAppsList != null && !zcAppsList!!.isEmpty()) {
            for (temp_app: ZCApplication in zcAppsList!!) {
                if (temp_app.appLinkName != null && temp_app.appLinkName == accessedComponent.appLinkName) {
                    appTheme = temp_app.getThemeInfo(isDarkMode)
                }
            }
        }
        if (appTheme != null) {
            // SRC_IN paints the theme colour into the shape of the background drawable while
            // keeping that shape.
            itemViewHolder.componentIconTextView.background.setColorFilter(appTheme.themeColorCode, PorterDuff.Mode.SRC_IN)
            itemViewHolder.componentIconTextView.setTextColor(appTheme.textColorOnTheme)
        } else {
            // Uses a fixed fallback colour with white text when no app theme was found.
            itemViewHolder.componentIconTextView.background.setColorFilter(Color.parseColor("#858585"), PorterDuff.Mode.SRC_IN)
            itemViewHolder.componentIconTextView.setTextColor(Color.WHITE)
        }

        // Holders are reused, so the swipe action's record must be replaced on every bind before
        // it can be sent on.
        itemViewHolder.setDataToSwipeMenuItem(accessedComponent)

        // The lambda captures this bind's record. Rebinding the holder replaces the listener, so a
        // tap always reports the row currently shown.
        itemViewHolder.containerLayout.setOnClickListener {
            onItemClickListener?.onItemClick(accessedComponent)
        }
    }

    /**
     * Returning true keeps the current day header pinned while its rows scroll.
     */
    override fun getShouldPinHeader(): Boolean {
            return true
        }

    /**
     * This only swaps the two references. Nothing here asks the list to redraw, so the caller has
     * to trigger a refresh, and the new list and map must still match each other.
     */
    fun setDataToAdapter(accessedComponentsTimeStampList: List<Timestamp>, accessedComponentsMap: HashMap<Int, List<AccessedComponents>>) {
        this.accessedComponentsTimeStampList = accessedComponentsTimeStampList
        this.accessedComponentsMap = accessedComponentsMap
    }

    override fun isSectionBasedAdapter(): Boolean {
        return true
    }

    /**
     * Row holder whose view fields are filled in by onCreateViewHolderForItem just after
     * construction. They are lateinit, so any use before then throws.
     */
    class ItemViewHolder : CustomBaseViewHolder {

        lateinit var swipeMenuLayout: SwipeMenuLayout
        lateinit var containerLayout: LinearLayout
        lateinit var componentItemTextView: ZCCustomTextView
        lateinit var appNametextView: ZCCustomTextView
        lateinit var accessedTimeTextView: ZCCustomTextView
        lateinit var componentIconTextView: ZCCustomTextView

        /**
         * Only itemView reaches the base holder. The swipeMenuLayout field is assigned separately
         * by the adapter.
         */
        constructor(itemView: View, swipeMenuLayout: SwipeMenuLayout) : super(itemView)
        val isDragEnabled: Boolean
            get() = false

        /**
         * This value is handed to the base holder class, which decides how far a swipe must go.
         */
        override fun getSwipeThreshold(): Float {
                return 0.15f
            }

        override fun isLeftSwipeMenuExists(): Boolean {
                return true
            }

        override fun isRightSwipeMenuExists(): Boolean {
                return false
            }

        /**
         * Builds the swipe menu, a background strip holding a single text action. It must be
         * called once per holder, after swipeMenuLayout is set.
         */
        fun constructSwipeMenuView() {
            val density: Float = itemView.context.resources.displayMetrics.density
            val rightMenuLayout = SwipeMenuViewImpl(itemView.context)
            rightMenuLayout.setBackground(ZCBaseUtilKt.getColorDrawableWithDarkModeSupport(
                itemView.context,
                R.color.sectionlist_recents_swipe_item_bg_color,
                R.color.fifteen_percent_white
            ))
            rightMenuLayout.swipeType = 5
            // Sets a minimum width of 50dp. For example, density 3.0 gives 150 px.
            rightMenuLayout.minimumWidth = (50 * swipeMenuLayout.resources.displayMetrics.density).toInt()

            // The menu is full width and 74dp tall, which is 222 px at density 3.0.
            val rightMenuParams = FrameLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (74 * density).toInt()
            )

            rightMenuParams.index = 3
            // Inserted at child position 0, ahead of the row content that was already inflated
            // into the layout.
            swipeMenuLayout.addView(rightMenuLayout, 0, rightMenuParams)

            // This single item becomes child 0 of the menu. setDataToSwipeMenuItem and the
            // full-swipe handler both fetch it by that position.
            val menuItem = SwipeMenuItemImpl(itemView.context)
            menuItem.textView.text = itemView.context.resources.getString(R.string.creatordashboard_recents_openinapp)
            menuItem.textView.setTextSize(14f)
            menuItem.textView.minimumWidth = (50 * swipeMenuLayout.resources.displayMetrics.density).toInt()
            menuItem.textView.setPadding((5 * density).toInt(), 0, (5 * density).toInt(), 0)
            menuItem.textView.setTextColor(Color.WHITE)
            menuItem.textView.gravity = Gravity.CENTER
            val itemParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )

            itemParams.gravity = Gravity.CENTER
            rightMenuLayout.addView(menuItem, itemParams)
        }

        /**
         * Depends on constructSwipeMenuView having run. Otherwise the cast or the child lookup
         * fails.
         */
        fun setDataToSwipeMenuItem(accessedComponent: AccessedComponents) {
            val viewGroup = swipeMenuLayout.getMRightMenuLayout() as ViewGroup
            val swipeMenuItem = viewGroup.getChildAt(0) as SwipeMenuItemImpl
            swipeMenuItem.dataObj = accessedComponent
        }

        /**
         * True restores the themed background and the shadowed row drawable. False puts the plain
         * screen colour on both the swipe layout and the row while the menu is open.
         */
        fun setShadowAndBg(shouldEnable: Boolean) {
            if (shouldEnable) {
                swipeMenuLayout.background = ZCBaseUtilKt.getColorDrawableWithDarkModeSupport(
                    itemView.context,
                    R.color.dashboard_screen_bg_color,
                    R.color.fifteen_percent_white
                )
                containerLayout.setBackgroundResource(ReportR.drawable.recently_accessed_list_item_bg_with_shadow)
            } else {
                swipeMenuLayout.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.screen_bg))
                containerLayout.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.screen_bg))
            }
        }
    }

    /**
     * Header holder with no swipe behaviour. Its title view is assigned right after creation in
     * onCreateViewHolderForSection.
     */
    private class SectionViewHolder : CustomBaseViewHolderWithoutSwipe {
        lateinit var titleTextView: ZCCustomTextView

        constructor(itemView: View) : super(itemView)
    }

    /**
     * Implemented by the screen that owns the list. It receives the AccessedComponents record for
     * a row tap and for the swipe action.
     */
    interface OnItemClickListener {
        fun onItemClick(accessedComponent: AccessedComponents)

        fun onSwipeActionClicked(accessedComponent: AccessedComponents)
    }
}
