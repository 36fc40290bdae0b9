/*
 * Supplies the rows of the annotation actions menu, one for each action type in the list given at
 * construction, and forwards row taps to an optional click listener. Each holder is inflated with
 * a rounded ripple background and a click handler that reports the row's adapter and layout
 * positions. Binding then sets the label and icon text and their colors by action type. EDIT uses
 * the theme text color, and DELETE uses a fixed delete color for both label and icon.
 */
package com.zoho.creator.ui.ar

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zoho.creator.customviews.customrecyclerview.RecyclerItemViewClickListener
import com.zoho.creator.ui.base.ar.model.AnnotationActionType
import com.zoho.creator.ui.base.R as BaseR
import com.zoho.creator.ui.base.ZCBaseUtilKt

class AnnotationActionsMenuAdapter(context: Context, menuItems: List<AnnotationActionType>): RecyclerView.Adapter<AnnotationActionsMenuAdapter.ItemViewHolder>() {

    /**
     * The caller sets this after construction; while it is null, row taps do nothing.
     */
    var itemViewClickListener: RecyclerItemViewClickListener? = null

    private val menuItems = menuItems
    private val inflater = LayoutInflater.from(context)
    private val context = context
    /**
     * The theme text color is resolved once, at construction, and reused every time an EDIT row is
     * bound.
     */
    private val themeTextColor = ZCBaseUtilKt.getThemeTextColor(context)

    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val menuIconTextView: TextView
        val menuLabelTextView: TextView

        init {
            menuIconTextView = view.findViewById(R.id.menu_icon_textview)
            menuLabelTextView = view.findViewById(R.id.menu_label_textview)
        }
    }

    /**
     * Click handlers use this to map a tapped position back to its action; a position outside the
     * list throws.
     */
    fun getItem(position: Int): AnnotationActionType {
        return menuItems[position]
    }

    override fun getItemCount(): Int {
        return menuItems.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = inflater.inflate(R.layout.ar_viewer_annotation_actions_menu_item_layout, parent, false)
        val viewHolder = ItemViewHolder(view)

        // The row's existing background is wrapped in a rounded selector built from the ripple
        // color, with the original background passed along.
        viewHolder.itemView.background = ZCBaseUtilKt.getRoundedSelector(
            ContextCompat.getColor(context, R.color.ar_viewer_default_ripple_color),
            0, viewHolder.itemView.background
        )
        // Positions are read when the row is clicked, not when it is bound, so a recycled holder
        // reports the row it currently shows.
        viewHolder.itemView.setOnClickListener { view1 ->
            itemViewClickListener?.onItemClick(
                    view1!!,
                    viewHolder.adapterPosition,
                    viewHolder.layoutPosition,
                    viewHolder
                )
        }

        return viewHolder
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {

        val item = menuItems[position]

        // Any action type other than EDIT or DELETE throws here, so the menu list must hold only
        // those two.
        when (item) {
            AnnotationActionType.EDIT -> {
                holder.menuLabelTextView.text = context.getString(BaseR.string.ui_label_edit)
                holder.menuLabelTextView.setTextColor(themeTextColor)
                holder.menuIconTextView.text = context.getText(BaseR.string.icon_edit)
                holder.menuIconTextView.setTextColor(themeTextColor)
            }
            AnnotationActionType.DELETE -> {
                holder.menuLabelTextView.text = context.getString(BaseR.string.ui_label_remove)
                holder.menuLabelTextView.setTextColor(ContextCompat.getColor(context, R.color.ar_viewer_annotation_delete_menu_color))
                holder.menuIconTextView.text = context.getText(BaseR.string.icon_delete)
                holder.menuIconTextView.setTextColor(ContextCompat.getColor(context, R.color.ar_viewer_annotation_delete_menu_color))
            }
            else -> throw RuntimeException("Unsupported annotation menu action")
        }
    }
}
