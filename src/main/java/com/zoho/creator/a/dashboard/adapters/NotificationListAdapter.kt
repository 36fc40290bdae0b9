/*
 * Shows a paged list of notifications in a RecyclerView, split into a today section and an older
 * section, and gives each row a swipe menu to mark it read or unread or to clear it.
 * calculateSection splits the flat notification list into a map keyed 0 (today) and 1 (older).
 * keyList maps each displayed section index to one of those keys, and both are rebuilt together
 * whenever items are set or appended, with the change pushed to the view through a DiffUtil pass.
 * Binding turns each notification into a title, message, time, environment label, read-state
 * colours and an icon, and fetches a mention's sender picture through the container helper when it
 * is not cached. Row actions reach the OnItemClickListener with the section key, not the displayed
 * section index.
 */
package com.zoho.creator.a.dashboard.adapters

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zoho.creator.a.R
import com.zoho.creator.a.notification.util.NotificationAdapterDiffUtil
import com.zoho.creator.a.utils.NotificationUtil
import com.zoho.creator.customviews.customrecyclerview.AbstractSectionBaseAdapter
import com.zoho.creator.customviews.customrecyclerview.CustomBaseViewHolder
import com.zoho.creator.customviews.customrecyclerview.CustomBaseViewHolderWithoutSwipe
import com.zoho.creator.customviews.customrecyclerview.CustomRecyclerViewHeaderFooterHelper
import com.zoho.creator.customviews.customrecyclerview.SwipeMenuLayout
import com.zoho.creator.customviews.customrecyclerview.SwipeMenuStateChangeListener
import com.zoho.creator.customviews.customrecyclerview.impl.SwipeMenuItemImpl
import com.zoho.creator.customviews.customrecyclerview.impl.SwipeMenuViewImpl
import com.zoho.creator.framework.model.ZCEnvironment
import com.zoho.creator.framework.model.notification.ZCNotification
import com.zoho.creator.framework.model.notification.ZCNotificationCategory
import com.zoho.creator.framework.model.notification.ZCNotificationListInfo
import com.zoho.creator.ui.base.TypefaceManager
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCCustomTextStyle
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.ZCBaseUtilKt.applyTintUsingColorInt
import com.zoho.creator.ui.base.ZCBaseUtilKt.getColorDrawableWithDarkModeSupport
import com.zoho.creator.ui.base.ZCBaseUtilKt.isSameDay
import com.zoho.creator.ui.base.ZCBaseUtilKt.setAlphaToColor
import com.zoho.creator.ui.base.common.observerOnce
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale

/**
 * Extends AbstractSectionBaseAdapter, which asks it for section counts, per-section item counts
 * and items, and calls its section and item create and bind hooks. lifecycleOwner is used only to
 * observe sender-picture LiveData.
 */
class NotificationListAdapter(private val activity: ZCBaseActivity, private var notificationInfo: ZCNotificationListInfo, private val lifecycleOwner: LifecycleOwner) : AbstractSectionBaseAdapter() {

    companion object {
        fun getCurrentTime(): Date = Date(System.currentTimeMillis())

        /**
         * Returns "" when time is null and time.toString() when currentTime is null. Otherwise a
         * same-day time gets the today label, the "at" label and todayDateFormat's 12-hour clock,
         * for example "... at 09:05 AM". Any other day is formatted with toDateFormat as day,
         * short month, then hour.minute with a dot and AM/PM.
         */
        fun getDateString(context: Context, currentTime: Date?, time: Date?, toDateFormat: DateFormat, todayDateFormat: DateFormat): String {
            if (time == null) {
                return ""
            }
            if (currentTime == null) {
                return time.toString()
            }
            return try {
                // Today means the same calendar day as currentTime, matching the section grouping.
                val timeCal = Calendar.getInstance()
                timeCal.time = time
                val currentCal = Calendar.getInstance()
                currentCal.time = currentTime
                if (currentCal.isSameDay(timeCal)) {
                    context.getResources().getString(R.string.recordlisting_customsearch_label_today) + " " + context.getResources().getString(R.string.ui_label_at) + " " + todayDateFormat.format(time)
                } else {
                    toDateFormat.format(time)
                }
            } catch (e: ParseException) {
                e.message
                time.toString()
            }
        }

        /**
         * Maps the three known environments to their labels; null or any other value gives an
         * empty string.
         */
        fun getStringForEnvironment(context: Context, currentEnv: ZCEnvironment?): String {
            return when (currentEnv) {
                ZCEnvironment.DEVELOPMENT -> context.getString(R.string.ui_label_environment_development)
                ZCEnvironment.STAGE -> context.getString(R.string.ui_label_environment_stage)
                ZCEnvironment.PRODUCTION -> context.getString(R.string.ui_label_environment_production)
                else -> ""
            }
        }

        // Section 0 holds today's notifications; everything from the first older one onwards goes to section 1
        private fun calculateSection(notifications: List<ZCNotification>): LinkedHashMap<Int, MutableList<ZCNotification>> {
            val sectionMap: LinkedHashMap<Int, MutableList<ZCNotification>> = LinkedHashMap()

            // oldCal is reused for each item, and todayCal is read once per call, so "today" means
            // the day on which the sections are computed.
            val oldCal: Calendar = Calendar.getInstance()
            val todayCal: Calendar = Calendar.getInstance()

            // The grouping follows the day only when the list runs newest first. For timestamps
            // [today, today, yesterday, today], section 0 gets the first two and section 1 gets
            // the last two.
            for ((index, item) in notifications.withIndex()) {
                try {
                    oldCal.setTimeInMillis(item.timeStamp)
                } catch (e: ParseException) {
                    e.message
                }
                val sectionForZCNotification = if (todayCal.isSameDay(oldCal)) 0 else 1
                // Get-or-create keeps one list per key. The lists are new, so later changes to
                // notificationInfo.notifications do not alter a map already built, and the diff in
                // dispatchUpdates relies on this to compare the old sections against the new ones.
                val sectionItems = sectionMap[sectionForZCNotification] ?: mutableListOf<ZCNotification>().also { sectionMap[sectionForZCNotification] = it }

                sectionItems.add(item)

                if (sectionForZCNotification == 1) {
                    // For the last item this range is empty. Keys come out in the order 0 then 1,
                    // and an empty input gives an empty map and no sections.
                    sectionItems.addAll(notifications.subList(index + 1, notifications.size))
                    break
                }
            }
            return sectionMap
        }
    }

    private val inflater: LayoutInflater = LayoutInflater.from(activity)
    private val fromDateFormat: DateFormat = SimpleDateFormat("E MMM dd hh:mm:ss z yyyy", Locale.ENGLISH)
    private val toDateFormat: DateFormat = SimpleDateFormat("dd MMM, hh.mm a", Locale.getDefault())
    private val todayDateFormat: SimpleDateFormat = SimpleDateFormat("hh:mm a", Locale.getDefault())
    /**
     * Captured once when the adapter is built and used for every row's today time label, while the
     * section grouping uses the time of each recalculation.
     */
    private val todayDate = getCurrentTime()
    /**
     * Indexed by section key: 0 holds the today header and 1 the older header, both filled in
     * init.
     */
    private val headerNames: MutableList<String> = mutableListOf()
    /**
     * Maps a displayed section index to a section key. When only older items exist it is [1], so
     * displayed section 0 shows the older header and list.
     */
    private var keyList: MutableList<Int> = mutableListOf()
    /**
     * Maps each section key to the notifications shown under it, kept in step with keyList.
     */
    private var sectionBasedNotificationList: LinkedHashMap<Int, MutableList<ZCNotification>> = LinkedHashMap()

    /**
     * When null, taps and swipe-menu actions do nothing.
     */
    var itemClickListener: OnItemClickListener? = null
    /**
     * Supplies sender pictures for mention rows whose picture is not in the cache; when null,
     * those rows keep the fallback font icon.
     */
    private var containerHelper: NotificationAdapterContainerHelper? = null

    init {
        headerNames.add(activity.getResources().getString(R.string.ui_label_today))
        headerNames.add(activity.getResources().getString(R.string.ui_label_older))
        // Builds the first sections from the list passed in, so the item counts are right before
        // the first layout.
        calculateKeyList()
    }

    fun setContainerHelper(containerHelper: NotificationAdapterContainerHelper?) {
        this.containerHelper = containerHelper
    }

    private fun calculateKeyList() {
        sectionBasedNotificationList = calculateSection(notificationInfo.notifications)
        keyList.clear()
        // Two keys give [0, 1], one key gives just that key, and an empty map gives an empty list.
        if (sectionBasedNotificationList.keys.size == 2) {
            keyList.add(0)
            keyList.add(1)
        } else {
            keyList.addAll(sectionBasedNotificationList.keys)
        }
    }

    /**
     * Appends a page to the current list. The old last-reached flag is read before it is
     * overwritten so the diff can compare the before and after states.
     */
    fun addItemsToAdapter(newNotificationInfo: ZCNotificationListInfo) {
        val isOldLastReached = notificationInfo.isLastReached
        notificationInfo.setLastReached(newNotificationInfo.isLastReached)
        notificationInfo.notifications.addAll(newNotificationInfo.notifications)
        dispatchUpdates(isOldLastReached, newNotificationInfo.isLastReached)

    }

    /**
     * Replaces the whole data set; the diff still runs against the sections currently shown.
     */
    fun setItemsToAdapter(notificationInfo: ZCNotificationListInfo) {
        val isOldLastReached = this.notificationInfo.isLastReached
        this.notificationInfo = notificationInfo
        dispatchUpdates(isOldLastReached, notificationInfo.isLastReached)
    }

    /**
     * Builds new sections and keys from the current list and diffs them against the fields that
     * still hold what is displayed. It then swaps in the new fields before dispatching, so the
     * adapter's counts already match the new data when RecyclerView applies the changes. The
     * negated last-reached flags go to NotificationAdapterDiffUtil for the old and new sides.
     */
    private fun dispatchUpdates(isOldLastReached: Boolean, newIsLastReached: Boolean) {
        val updatedNotificationList = notificationInfo.notifications
        val updatedSectionBasedNotificationList = calculateSection(updatedNotificationList)
        val updatedKeyList = mutableListOf<Int>()
        if (updatedSectionBasedNotificationList.keys.size == 2) {
            updatedKeyList.add(0)
            updatedKeyList.add(1)
        } else {
            updatedKeyList.addAll(updatedSectionBasedNotificationList.keys)
        }

        val diffResult = DiffUtil.calculateDiff(NotificationAdapterDiffUtil(keyList, sectionBasedNotificationList, !isOldLastReached, updatedKeyList, updatedSectionBasedNotificationList, !newIsLastReached))
        keyList = updatedKeyList
        sectionBasedNotificationList = updatedSectionBasedNotificationList
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getShouldPinHeader(): Boolean {
        return true
    }

    override fun getSectionCount(): Int {
        return keyList.size
    }

    /**
     * Converts the displayed index to a key first; the key must be present in the map, or the !!
     * throws.
     */
    override fun getItemCountForSection(section: Int): Int {
        return sectionBasedNotificationList.get(keyList.get(section))!!.size
    }

    /**
     * Turns a displayed section index into its section key, 0 for today or 1 for older.
     */
    override fun getSection(sectionInfo: Int): Int {
        return keyList.get(sectionInfo)
    }

    override fun getItem(sectionInfo: Int, index: Int): ZCNotification {
        val sectionData = sectionBasedNotificationList[getSection(sectionInfo)]
        return sectionData!!.get(index)
    }

    /**
     * Expects sectionInfo to be a section key, as handed to the listener, and position to be the
     * row's adapter position. The notification is removed from the full list and from its section
     * list, and keyList.remove on a list of Int removes the matching key, not an index.
     */
    fun removeNotification(position: Int, sectionInfo: Int, notification: ZCNotification) {
        notificationInfo.notifications.remove(notification)
        val sectionList = sectionBasedNotificationList[sectionInfo]
        sectionList!!.remove(notification)
        var sectionRemoved = false
        if (sectionList.size == 0) {
            keyList.remove(sectionInfo)
            sectionRemoved = true
        }
        // When the section is now empty, its header sat just above the removed row and is reported
        // as position - 1. With the today header at 0 and its only row at 1, rows 1 and then 0 are
        // reported removed.
        notifyItemRemoved(position)
        if (sectionRemoved) {
            notifyItemRemoved(position - 1)
        }

    }

    override fun isSectionBasedAdapter(): Boolean {
        return true
    }

    /**
     * Header rows have no swipe menu.
     */
    override fun onCreateViewHolderForSection(viewGroup: ViewGroup?, viewType: Int): CustomBaseViewHolderWithoutSwipe {
        val headerView: View = inflater.inflate(R.layout.notification_list_header_layout, viewGroup, false)
        val viewHolder = SectionViewHolder(headerView)
        viewHolder.sectionNameTextView = headerView.findViewById<ZCCustomTextView>(R.id.notification_list_header_title_textview)
        return viewHolder
    }

    override fun onCreateViewHolderForItem(viewGroup: ViewGroup, viewType: Int): CustomBaseViewHolder {
        // The item layout's root must be a SwipeMenuLayout, or this cast throws; it serves as both
        // the item view and the swipe layout.
        val swipeMenuLayout: SwipeMenuLayout = inflater.inflate(R.layout.notification_list_item_layout, viewGroup, false) as SwipeMenuLayout
        val viewHolder = ItemViewHolder(swipeMenuLayout, swipeMenuLayout)
        viewHolder.contentLayout =
            swipeMenuLayout.findViewById<LinearLayout>(R.id.notification_list_item_content_layout)
        viewHolder.iconParentLayout =
            swipeMenuLayout.findViewById<LinearLayout>(R.id.notification_list_item_image_parent_layout)

        viewHolder.iconImageView =
            swipeMenuLayout.findViewById<ImageView>(R.id.notification_list_item_image_imageview)
        viewHolder.iconTextView =
            swipeMenuLayout.findViewById<ZCCustomTextView>(R.id.notification_list_item_image_as_text)
        viewHolder.title =
            swipeMenuLayout.findViewById<ZCCustomTextView>(R.id.notification_list_item_title_textview)
        viewHolder.message =
            swipeMenuLayout.findViewById<ZCCustomTextView>(R.id.notification_list_item_message_textview)
        viewHolder.timeStampTxt =
            swipeMenuLayout.findViewById<ZCCustomTextView>(R.id.notification_list_item_notification_time_textview)
        viewHolder.environmentSepDotView = swipeMenuLayout.findViewById(R.id.notification_list_item_dot_separator)
        viewHolder.environmentText =
            swipeMenuLayout.findViewById<ZCCustomTextView>(R.id.notification_list_item_environment_text_view)

        // The icon text view draws glyphs from the font icon typeface, so setIcon can show a
        // category icon as text.
        viewHolder.iconTextView.setTypeface(TypefaceManager.getInstance().getFontIconTypeface(activity))

        viewHolder.mSwipeMenuLayout?.elevation = 0f
        viewHolder.mSwipeMenuLayout?.setCardElevation(0f)


        // One rounded GradientDrawable is made per holder and recoloured per category in setIcon,
        // which casts the background back to GradientDrawable. clipToOutline clips a sender
        // picture to the rounded corners.
        val iconBg = GradientDrawable().apply {
            setColor(NotificationUtil.getIconBgColorForNotification(activity, ZCNotificationCategory.UNKNOWN))
            cornerRadius = ZCBaseUtil.dp2pxFloat(10, activity)
        }
        viewHolder.iconParentLayout.background = iconBg
        viewHolder.iconParentLayout.clipToOutline = true


        // State 1 flattens the content corners, and any other state rounds them back to 12dp
        // through setShadowAndBg.
        viewHolder.mSwipeMenuLayout?.onSwipeMenuStateChangeListener = object : SwipeMenuStateChangeListener {
            override fun onSwipeMenuStateChanged(state: Int) {
                if (state == 1) {
                    viewHolder.setShadowAndBg(false)
                } else {
                    viewHolder.setShadowAndBg(true)
                }
            }

            fun onSwiped(position: Int) {

            }
        }

        return viewHolder
    }

    override fun onBindViewHolderForSection(sectionHolder: CustomBaseViewHolder, sectionInfo: Int) {
        val tempViewHolder = sectionHolder as SectionViewHolder
        // headerNames is indexed by the key, so a lone older section still reads as the older
        // header.
        tempViewHolder.sectionNameTextView.setText(headerNames[getSection(sectionInfo)])
    }

    override fun onBindViewHolderForItem(baseViewHolder: CustomBaseViewHolder, sectionInfo: Int, index: Int) {
        val viewHolder = baseViewHolder as ItemViewHolder
        val section = getSection(sectionInfo)
        val notification = getItem(sectionInfo, index)
        setDataToItemViewHolder(viewHolder, section, notification)
        // The listener keeps the section key and notification from this bind but reads the adapter
        // position at tap time, so it reports the row's current position.
        viewHolder.itemView.setOnClickListener {
            val onItemClickListener = itemClickListener
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(viewHolder.getAdapterPosition(), section, notification)
            }
        }
    }

    /**
     * sectionInfo here is the section key, and it is passed as-is to the swipe-menu callbacks.
     */
    fun setDataToItemViewHolder(viewHolder: ItemViewHolder, sectionInfo: Int, notification: ZCNotification) {
        // -1 is a notification without a time, which shows none.
        val time = if (notification.timeStamp == -1L) null else Date(notification.timeStamp)
        val title = notification.title
        val message = notification.message
        //region title and message
        if (title.isNullOrEmpty()) {
            viewHolder.title.text = notification.message
            viewHolder.title.setTextStyle(ZCCustomTextStyle.NORMAL)
            viewHolder.message.visibility = View.GONE
        } else {
            viewHolder.title.text = notification.title
            viewHolder.title.setTextStyle(ZCCustomTextStyle.SEMI_BOLD)
            if (message.isNullOrEmpty()) {
                viewHolder.message.visibility = View.GONE
            } else {
                viewHolder.message.text = notification.message
                viewHolder.message.visibility = View.VISIBLE
            }
        }
        viewHolder.timeStampTxt.text = getDateString(activity, todayDate, time, toDateFormat, todayDateFormat)
        //endregion

        //region environment
        val isProduction = notification.environment == ZCEnvironment.PRODUCTION
        // A notification with a null environment counts as non-production, so the dot shows next
        // to an empty label.
        if (isProduction) {
            viewHolder.environmentSepDotView.visibility = View.GONE
            viewHolder.environmentText.visibility = View.GONE
        } else {
            viewHolder.environmentSepDotView.visibility = View.VISIBLE
            viewHolder.environmentText.visibility = View.VISIBLE
            viewHolder.environmentText.text = getStringForEnvironment(activity, notification.environment)
        }
        //endregion

        if (notification.isRead) {
            // Read rows get the plain screen colour. The swipe layout below gets the same
            // dark-mode aware drawable that the mark-as-unread menu item gets in
            // configureSwipeMenuLayoutForNotification.
            val transparentBg = GradientDrawable().apply {
                setColor(ContextCompat.getColor(activity, R.color.dashboard_screen_bg_color))
            }
            viewHolder.contentLayout.background = transparentBg
            viewHolder.mSwipeMenuLayout!!.background = activity.getColorDrawableWithDarkModeSupport(R.color.black, R.color.twenty_percent_white)
        } else {
            // For unread rows, the selection colour with the alpha from resources tints the
            // content background, and the swipe layout takes the theme colour that the
            // mark-as-read item also uses.
            val alphaBgColor = setAlphaToColor(ContextCompat.getColor(activity, R.color.dashboard_notification_item_selection_color), ResourcesCompat.getFloat(activity.resources, R.dimen.dashboard_notification_selection_bg_alpha))
            val alphaBg = GradientDrawable().apply {
                setColor(ContextCompat.getColor(activity, R.color.dashboard_screen_bg_color))

            }
            alphaBg.applyTintUsingColorInt(alphaBgColor)
            viewHolder.contentLayout.background = alphaBg

            viewHolder.mSwipeMenuLayout!!.background = ColorDrawable(ContextCompat.getColor(activity, R.color.default_creator_theme_color))
        }

        viewHolder.configureSwipeMenuLayoutForNotification(notification)

        // False only for a mention row whose sender picture is not cached yet.
        val imageSet = viewHolder.setIcon(notification)

        // Set on every bind so the callback closes over this row's notification and section key;
        // the tags 1 and 2 come from initSwipeMenuLayout.
        viewHolder.mSwipeMenuLayout!!.getMRightMenuLayout()!!.menuItemClickListener = object : SwipeMenuViewImpl.OnMenuItemClickListener {
            override fun onSwipeMenuItemClick(swipeMenuView: SwipeMenuViewImpl, swipeMenuItem: SwipeMenuItemImpl) {
                when (swipeMenuItem.dataObj as Int) {
                    1 -> {
                        itemClickListener?.markReadUnReadClicked(viewHolder.getAdapterPosition(), sectionInfo, notification)
                    }

                    2 -> {
                        itemClickListener?.onClearClicked(viewHolder.getAdapterPosition(), sectionInfo, notification)
                    }
                }
            }

        }


        // Fetches the picture only when it was not cached and a container helper is set; the
        // position taken here is the one the check below compares against when the picture
        // arrives.
        if (!imageSet && notification.category == ZCNotificationCategory.RECORD_MENTIONS && notification.notifiedBy != null) {
            val position = viewHolder.getAdapterPosition()
            val notifiedBy = notification.notifiedBy!!
            val imageLivedata = containerHelper?.getCommentImage(notifiedBy)
            imageLivedata?.observerOnce(lifecycleOwner) {
                // Skip if the holder has been rebound to another position meanwhile
                if (position == viewHolder.getAdapterPosition()) {
                    viewHolder.setImageBitmap(it)
                }
            }
        }
    }

    /**
     * Row holder whose lateinit views are assigned by onCreateViewHolderForItem right after
     * construction.
     */
    class ItemViewHolder(view: View, swipeMenuLayout: SwipeMenuLayout) : CustomBaseViewHolder(view) {
        val mSwipeMenuLayout: SwipeMenuLayout? = swipeMenuLayout
        lateinit var contentLayout: LinearLayout
        lateinit var iconParentLayout: LinearLayout
        lateinit var iconImageView: ImageView
        lateinit var iconTextView: ZCCustomTextView
        lateinit var title: ZCCustomTextView
        lateinit var message: ZCCustomTextView
        lateinit var timeStampTxt: ZCCustomTextView
        lateinit var environmentText: ZCCustomTextView
        lateinit var environmentSepDotView: View


        /**
         * Runs during construction, before those views are assigned, so initSwipeMenuLayout must
         * touch only the swipe layout.
         */
        init {
            initSwipeMenuLayout()
        }

        private fun initSwipeMenuLayout() {
            val swipeMenuLayout = mSwipeMenuLayout ?: return
            // Sets swipe type 2 and a 195dp maximum swipe. It tags the two menu items 1 (mark read
            // or unread) and 2 (clear) for the menu click listener.
            swipeMenuLayout.getMRightMenuLayout()!!.swipeType = 2
            swipeMenuLayout.maxSwipeForSwipeMenuView = ZCBaseUtil.dp2pxFloat(195, itemView.context)
            swipeMenuLayout.getMRightMenuLayout()!!.findViewById<SwipeMenuItemImpl>(R.id.notification_list_item_mark_read_unread_view).dataObj = 1
            swipeMenuLayout.getMRightMenuLayout()!!.findViewById<SwipeMenuItemImpl>(R.id.notification_list_item_clear_view).dataObj = 2
        }

        /**
         * Colours and labels the mark read/unread item by read state. Read rows offer mark as
         * unread on the dark-mode aware colour, and unread rows offer mark as read on the theme
         * colour.
         */
        fun configureSwipeMenuLayoutForNotification(notification: ZCNotification) {
            val swipeMenuLayout = mSwipeMenuLayout!!
            val markReadUnReadMenu = swipeMenuLayout.getMRightMenuLayout()!!.findViewById<SwipeMenuItemImpl>(R.id.notification_list_item_mark_read_unread_view)
            if (notification.isRead) {
                markReadUnReadMenu.background = itemView.context.getColorDrawableWithDarkModeSupport(R.color.black, R.color.twenty_percent_white)
                markReadUnReadMenu.textView.text = itemView.context.getString(R.string.notificationscreen_label_mark_as_un_read)
            } else {
                markReadUnReadMenu.background = ColorDrawable(ContextCompat.getColor(itemView.context, R.color.default_creator_theme_color))
                markReadUnReadMenu.textView.text = itemView.context.getString(R.string.notificationscreen_label_mark_as_read)
            }
        }

        /**
         * Requires contentLayout's background to be a GradientDrawable, which
         * setDataToItemViewHolder sets in both read branches. True gives all four corners a 12dp
         * radius, as eight values (x and y for each corner); false sets the radius to 0.
         */
        fun setShadowAndBg(shado: Boolean) {
            val bg: Drawable = contentLayout.background ?: GradientDrawable()
            if (shado) {
                (bg as GradientDrawable).cornerRadii = ZCBaseUtil.dp2pxFloat(12, itemView.context).let { floatArrayOf(it, it, it, it, it, it, it, it) }
            } else {
                (bg as GradientDrawable).cornerRadius = 0f
                contentLayout.background = bg
            }
        }

        /**
         * Hides both icon views and recolours the background for the category, then shows the
         * category's font icon. A mention with a sender id instead looks up a cached bitmap keyed
         * by the id's string form.
         */
        fun setIcon(notification: ZCNotification): Boolean {
            iconTextView.visibility = View.GONE
            iconImageView.visibility = View.GONE
            (iconParentLayout.background as GradientDrawable).setColor(NotificationUtil.getIconBgColorForNotification(itemView.context, notification.category))
            if (notification.category == ZCNotificationCategory.RECORD_MENTIONS && notification.notifiedBy != null) {
                return setImageBitmap(NotificationUtil.getBitmapToCache(notification.notifiedBy.toString()))
            } else {
                iconTextView.text = NotificationUtil.getFontIconForNotification(itemView.context, notification.category)
                iconTextView.setTextColor(NotificationUtil.getIconFgColorForNotification(itemView.context, notification.category))
                iconTextView.visibility = View.VISIBLE
            }
            return true
        }

        /**
         * With a bitmap, the picture replaces the glyph and true is returned. With null, the
         * mention glyph and its colour are shown and false is returned, which makes
         * setDataToItemViewHolder request the picture.
         */
        fun setImageBitmap(bitmap: Bitmap?): Boolean {
            return if (bitmap != null) {
                iconImageView.setImageBitmap(bitmap)
                iconImageView.visibility = View.VISIBLE
                iconTextView.visibility = View.GONE
                true
            } else {
                iconImageView.visibility = View.GONE
                iconTextView.visibility = View.VISIBLE
                iconTextView.text = NotificationUtil.getFontIconForNotification(itemView.context, ZCNotificationCategory.RECORD_MENTIONS)
                iconTextView.setTextColor(NotificationUtil.getIconFgColorForNotification(itemView.context, ZCNotificationCategory.RECORD_MENTIONS))
                false
            }
        }

        fun isDragEnabled(): Boolean {
            return false
        }

        override fun isLeftSwipeMenuExists(): Boolean {
            return true
        }

        override fun isRightSwipeMenuExists(): Boolean {
            return false
        }

    }

    private class SectionViewHolder(view: View) : CustomBaseViewHolderWithoutSwipe(view) {
        lateinit var sectionNameTextView: ZCCustomTextView
    }

    /**
     * Returns LiveData that delivers a sender picture, which may be null; returning null instead
     * of LiveData means no request is made.
     */
    interface NotificationAdapterContainerHelper {
        fun getCommentImage(notifiedBy: Long): LiveData<Bitmap?>?
    }

    /**
     * index is the adapter position at the time of the action, and groupIndex is the section key,
     * 0 for today or 1 for older.
     */
    interface OnItemClickListener {
        fun onItemClick(index: Int, groupIndex: Int, zcNotifiation: ZCNotification)
        fun onClearClicked(index: Int, groupIndex: Int, zcNotifiation: ZCNotification)
        fun markReadUnReadClicked(index: Int, groupIndex: Int, zcNotifiation: ZCNotification)
    }

}
