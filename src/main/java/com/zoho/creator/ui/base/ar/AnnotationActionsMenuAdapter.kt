/*
 * Shows annotation actions as rows of a RecyclerView menu, one row per entry of menuItems in list
 * order. Each view holder is inflated once, with a rounded ripple background and a click handler
 * that forwards to the click listener set at tap time. Binding sets only the label text, the icon
 * text and their colours. Only EDIT and DELETE entries can be bound.
 */
package com.zoho.creator.ui.base.ar

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zoho.creator.customviews.customrecyclerview.RecyclerItemViewClickListener
import com.zoho.creator.ui.base.R
import com.zoho.creator.ui.base.ZCBaseUtilKt.getRoundedSelector
import com.zoho.creator.ui.base.getThemeTextColor
import com.zoho.creator.ui.base.ar.model.AnnotationActionType

class AnnotationActionsMenuAdapter(private val context: Context,
                                     private val menuItems: List<AnnotationActionType>) :
                                                    RecyclerView.Adapter<AnnotationActionsMenuAdapter.ItemViewHolder>() {

    private val inflater : LayoutInflater = LayoutInflater.from(context)
    /**
     * Taps are ignored while this is null. A listener set later still reaches rows already
     * created, because the click lambda reads this field on every tap.
     */
    private var itemViewClickListener : RecyclerItemViewClickListener? = null
    /**
     * Read once at construction, so a theme change after the adapter is built is not reflected in
     * EDIT rows.
     */
    private val themeTextColor = context.getThemeTextColor()

    fun setItemViewClickListener(listener : RecyclerItemViewClickListener?){
        itemViewClickListener = listener
    }

    class ItemViewHolder(view : View) : RecyclerView.ViewHolder(view){
        /**
         * Both ids must exist in the inflated row layout; otherwise findViewById yields null and
         * assigning it to a non-null TextView throws when the holder is created.
         */
        val menuIconTextView : TextView = view.findViewById (R.id.menu_icon_textview)
        val menuLabelTextView : TextView = view.findViewById (R.id.menu_label_textview)
    }

    override fun getItemCount(): Int {
        return menuItems.size
    }

    /**
     * The position must lie in 0 until itemCount; any other value, such as
     * RecyclerView.NO_POSITION, throws IndexOutOfBoundsException.
     */
    fun getItem(position : Int) : AnnotationActionType{
        return menuItems[position]
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val itemView = inflater.inflate(R.layout.ar_viewer_annotation_actions_menu_item_layout,parent,false)

        val viewHolder = ItemViewHolder(itemView)

        // The layout's own background is passed in as an input, so the selector is built around it
        // together with the ripple colour.
        itemView.background = getRoundedSelector(ContextCompat.getColor(context, R.color.ar_viewer_default_ripple_color),
                    0,
            itemView.background
        )

        viewHolder.itemView.setOnClickListener {
            // Positions are read when the tap happens rather than at creation, because a holder is
            // rebound to different positions as the list scrolls.
            itemViewClickListener?.onItemClick(it, viewHolder.adapterPosition, viewHolder.layoutPosition, viewHolder)
        }

        return viewHolder
    }


    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        when(menuItems[position]){
            AnnotationActionType.EDIT -> {
                holder.menuLabelTextView.text =
                    context.getString(R.string.ui_label_edit)
                holder.menuLabelTextView.setTextColor(themeTextColor)
                // getText keeps any styling in the string resource, unlike getString.
                holder.menuIconTextView.text =
                    context.getText(R.string.icon_edit)
                holder.menuIconTextView.setTextColor(themeTextColor)
            }
            AnnotationActionType.DELETE -> {
                holder.menuLabelTextView.text =
                    context.getString(R.string.ui_label_remove)
                // DELETE rows use a fixed delete colour for both label and icon instead of the
                // theme text colour.
                holder.menuLabelTextView.setTextColor(ContextCompat.getColor(context,
                    R.color.ar_viewer_annotation_delete_menu_color))
                holder.menuIconTextView.text =
                    context.getText(R.string.icon_delete)
                holder.menuIconTextView.setTextColor(ContextCompat.getColor(context,
                    R.color.ar_viewer_annotation_delete_menu_color))
            }
            else -> {
                // Any other AnnotationActionType in menuItems throws when its row is bound, so
                // callers must pass only EDIT and DELETE.
                throw RuntimeException("Unsupported annotation menu action")
            }
        }
    }
}
