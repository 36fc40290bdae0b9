/*
 * Shows a list of options in a RecyclerView and picks one of two row layouts by option subclass.
 * ColorOption rows get a color swatch and a label, and every other option gets an icon and a
 * label. getItemViewType maps each option to a view type, and onCreateViewHolder inflates the
 * matching layout and wires the click. onBindViewHolder then casts the option back to the subclass
 * that its holder type implies. The adapter keeps its own copy of the options, which setOptions
 * replaces all at once.
 */
package com.zoho.quartz.editor.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zoho.quartz.R
import com.zoho.quartz.extensions.isDarkMode
import com.zoho.quartz.util.ColorCellView
import com.zoho.quartz.util.QuartzUtil

class OptionsRecyclerViewAdapter(
    private val context: Context,
    options: List<Option>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var onItemClickListener: RecyclerViewItemClickListener<OptionsRecyclerViewAdapter>? = null
    private val inflater = LayoutInflater.from(context)
    /**
     * Holds its own copy of the caller's items, so later edits to the list that was passed in do
     * not show until setOptions is called.
     */
    private val options = ArrayList<Option>()

    companion object {
        private const val TYPE_OPTION_DEFAULT = 0
        private const val TYPE_OPTION_COLOR = 1
    }

    init {
        this.options.addAll(options)
    }

    fun setOnItemClickListener(onItemClickListener: RecyclerViewItemClickListener<OptionsRecyclerViewAdapter>?) {
        this.onItemClickListener = onItemClickListener
    }

    /**
     * Clears and refills the list, then redraws every row, because no diff of old and new items is
     * computed.
     */
    fun setOptions(options: List<Option>) {
        this.options.clear()
        this.options.addAll(options)
        notifyDataSetChanged()
    }

    /**
     * viewType comes from getItemViewType, so only the two type constants are expected here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder = when(viewType) {
            TYPE_OPTION_DEFAULT -> {
                val view = inflater.inflate(R.layout.qz_property_item_layout, parent, false)
                PropertyViewHolder(view)
            }
            TYPE_OPTION_COLOR -> {
                val view = inflater.inflate(R.layout.qz_color_property_item_layout, parent, false)
                val viewHolder = ColorPropertyViewHolder(view)
                viewHolder.colorView.borderColor = ContextCompat.getColor(context,
                    R.color.editor_color_cell_border_color)
                // The swatch is given an 11dp corner radius and a border color once, at creation;
                // only the border width changes on bind.
                viewHolder.colorView.cornerRadius = QuartzUtil.dpToPxFloat(11.0f, context)
                viewHolder
            }
            else -> throw IllegalStateException("Unknown view-type received..")
        }
        // The position is read when the click happens, not when the row was bound, so it stays
        // right after rows move; it can be NO_POSITION (-1) if the row is being removed, and is
        // passed on as is.
        viewHolder.itemView.setOnClickListener {
            val position = viewHolder.absoluteAdapterPosition
            onItemClickListener?.onItemClicked(this, viewHolder, position)
        }
        return viewHolder
    }

    override fun getItemCount(): Int {
        return options.size
    }

    override fun getItemViewType(position: Int): Int {
        val option = options[position]
        // Any option that is not a ColorOption falls to the default type, whose bind step casts it
        // to DefaultOption.
        return if (option is ColorOption) TYPE_OPTION_COLOR else TYPE_OPTION_DEFAULT
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PropertyViewHolder) {
            val option = options[position] as DefaultOption
            holder.labelView.text = option.label
            holder.iconView.setImageDrawable(option.icon)
        } else if (holder is ColorPropertyViewHolder) {
            val option = options[position] as ColorOption
            holder.labelView.text = option.label
            holder.colorView.color = option.color
            // The border is 1dp only when the swatch color would blend into the theme's
            // background, and 0 otherwise.
            holder.colorView.borderWidth = if (isBorderRequired(option.color)) QuartzUtil.dpToPxFloat(1.0f, context)
                else 0.0f
        }
    }

    private fun isBorderRequired(color: Int): Boolean {
        // Dark mode checks for near-black colors, and light mode checks for near-white ones.
        return if (context.isDarkMode()) {
            QuartzUtil.isColorNearBlack(color)
        } else QuartzUtil.isColorNearWhite(color)
    }

    class PropertyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val labelView: TextView = view.findViewById(R.id.label_view)
        val iconView: ImageView = view.findViewById(R.id.icon_view)
    }

    class ColorPropertyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val labelView: TextView = view.findViewById(R.id.label_view)
        val colorView: ColorCellView = view.findViewById(R.id.color_view)
    }
}
