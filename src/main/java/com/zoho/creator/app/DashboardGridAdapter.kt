package com.zoho.creator.app

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.zoho.creator.framework.model.ZCApplication

/**
 * The dashboard's grid of application tiles: each tile shows the app's icon text (or the first
 * letter of its name) on the app's icon colour, and its name below. Tapping a tile hands the app
 * to [onAppClick]. [screenWidth] and [columnCount] size the tiles, as the fragment sets them for
 * the orientation.
 */
class DashboardGridAdapter(
    private val context: Context,
    private var items: List<ZCApplication>,
    var screenWidth: Int,
    var columnCount: Int
) : BaseAdapter() {

    var onAppClick: ((ZCApplication) -> Unit)? = null

    fun setApplications(list: List<ZCApplication>) {
        items = list
        notifyDataSetChanged()
    }

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): ZCApplication = items[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.grid_item_zoho_creator_dashboard, parent, false)
        val app = items[position]
        val density = context.resources.displayMetrics.density
        // The width is shared by the columns, minus 20dp gaps between them and 30dp of margins.
        val itemWidth = if (columnCount > 0) (screenWidth - (((columnCount - 1) * 20 + 30) * density).toInt()) / columnCount else 0
        val iconView = view.findViewById<TextView>(R.id.grid_item_txt_image)!!
        val labelView = view.findViewById<TextView>(R.id.grid_item_label)!!
        if (itemWidth > 0) {
            iconView.layoutParams = iconView.layoutParams.apply { width = itemWidth; height = itemWidth }
        }
        val name = app.appName ?: app.appLinkName ?: ""
        val iconText = app.appIconText
        iconView.text = if (!iconText.isNullOrEmpty()) iconText else name.take(1).uppercase()
        val background = GradientDrawable()
        background.cornerRadius = 7 * density
        background.setColor(parseColor(app.requireAppIconBackgroundColor(context), Color.GRAY))
        iconView.background = background
        iconView.setTextColor(parseColor(app.requireAppIconForegroundColor(context), Color.WHITE))
        labelView.text = name
        view.setOnClickListener { onAppClick?.invoke(app) }
        return view
    }

    private fun parseColor(value: String?, fallback: Int): Int = try {
        if (value == null) fallback else Color.parseColor(value)
    } catch (e: IllegalArgumentException) {
        fallback
    }
}
