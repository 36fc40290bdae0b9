/*
 * Feeds a RecyclerView listing applications for offline setup, each row showing a round coloured
 * icon with text above the app name, with a tap passing that application to the listener. Icon
 * backgrounds are built once per theme colour code and cached, so rows sharing a colour reuse one
 * drawable. setItems replaces the contents of the list given to the constructor in place and does
 * not itself signal a data change to the view. Binding casts the context to Activity, so the
 * adapter must be built with an activity context.
 */
package com.zoho.creator.a

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.zoho.creator.customviews.customrecyclerview.AbstractBaseAdapter
import com.zoho.creator.customviews.customrecyclerview.CustomBaseViewHolder
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.ui.base.TypefaceManager
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCCustomTextView

class OfflineSetupAppListAdapter(private val context: Context, private val applicationList: MutableList<ZCApplication>, private val itemClickListener: OnItemClickListener) : AbstractBaseAdapter() {

    interface OnItemClickListener {
        fun onItemClick(application: ZCApplication)
    }

    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)
    private val drawableCacheHashMap: HashMap<Int, Drawable> = hashMapOf()
    /**
     * Pixels per dp, used for the first row's 8dp top gap; at density 2.0 that gap is 16 px.
     */
    private val deviceDensity = context.resources.displayMetrics.density

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomBaseViewHolder {
        val view = layoutInflater.inflate(R.layout.offline_setup_app_list_item_layout, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return applicationList.size
    }

    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        val zcApp = applicationList[position]
        val viewHolder = holder as ViewHolder
        // Cache lookup by theme colour code; a miss builds and stores a new drawable under the
        // same key.
        var drawable = drawableCacheHashMap[zcApp.themeColorFromResponse] as LayerDrawable?
        if (drawable == null) {
            drawable = context.resources.getDrawable(R.drawable.round_corner_app_icon) as LayerDrawable
            // Mutating gives this drawable its own state, so setting its colour does not recolour
            // other drawables loaded from the same resource.
            drawable.mutate()
            val colorCode: Int = zcApp.themeColorFromResponse
            val color = ZCBaseUtil.getThemeColor(colorCode, context as Activity)
            val shape = drawable.findDrawableByLayerId(R.id.shape_app_icon) as GradientDrawable
            shape.setColor(color)
            // A zero radius and oval shape turn the layer into a circle behind the icon text.
            shape.cornerRadius = 0f
            shape.shape = GradientDrawable.OVAL
            drawableCacheHashMap[colorCode] = drawable
        }
        // Type 1 means the icon text names a string resource, and any other type shows the text as
        // given.
        if (zcApp.appIconType == 1) {
            // Icon text names a string resource holding the brand font glyph
            var iconString: String? = zcApp.appIconText
            if (iconString == null) {
                iconString = ""
            }
            // Resource names cannot hold hyphens, so "a-b" is looked up as "a_b".
            iconString = iconString.replace("-", "_")
            viewHolder.iconTextView.typeface = TypefaceManager.getTypeface(context, "zc-app-brand-icons.ttf")
            // getIdentifier returns 0 when no such string exists, which leaves the icon text
            // empty.
            val iconTextResID = context.resources.getIdentifier(iconString, "string", context.packageName)
            var iconText = ""
            if (iconTextResID != 0) {
                try {
                    iconText = context.resources.getString(iconTextResID)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            viewHolder.iconTextView.text = iconText
        } else {
            viewHolder.iconTextView.text = zcApp.appIconText
        }
        viewHolder.iconTextView.background = drawable
        viewHolder.appNameTextView.text = zcApp.appName
        val layoutParams = (viewHolder.itemView.layoutParams as ViewGroup.MarginLayoutParams)
        // Holders are recycled, so a holder once bound at position 0 has its extra top margin
        // reset when bound to a later row.
        if (position == 0) {
            (viewHolder.itemView.layoutParams as ViewGroup.MarginLayoutParams).topMargin = (8 * deviceDensity).toInt()
        } else if (layoutParams.topMargin != 0) {
            (viewHolder.itemView.layoutParams as ViewGroup.MarginLayoutParams).topMargin = 0
        }
        // The listener captures this binding's application, and rebinding the holder replaces it.
        viewHolder.itemView.setOnClickListener { itemView -> itemClickListener.onItemClick(zcApp) }
    }

    fun setItems(applicationList: List<ZCApplication>) {
        this.applicationList.clear()
        // Clearing before copying means passing the adapter's own list instance leaves it empty.
        this.applicationList.addAll(applicationList)
    }

    /**
     * Rows support no swipe menus and report dragging as disabled.
     */
    private class ViewHolder(itemView: View) : CustomBaseViewHolder(itemView) {
        val iconTextView: ZCCustomTextView
        val appNameTextView: ZCCustomTextView

        init {
            iconTextView = itemView.findViewById(R.id.offline_setup_app_list_listItem_iconTextView)
            appNameTextView = itemView.findViewById(R.id.offline_setup_app_list_listItem_appNameTextView)
        }

        val isDragEnabled: Boolean
            get() = false

        override fun isLeftSwipeMenuExists(): Boolean =
            false

        override fun isRightSwipeMenuExists(): Boolean =
            false

    }
}
