/*
 * RecyclerView adapter that shows one rounded color swatch for each int in colors. Each holder is
 * set up once in onCreateViewHolder with a border color, corner radius, click forwarding and a
 * background that changes when selected. onBindViewHolder only sets the color and the border
 * width. A border is drawn where the swatch would blend into the theme: colors near black in dark
 * mode, near white in light mode.
 */
package com.zoho.quartz.editor.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zoho.quartz.R
import com.zoho.quartz.extensions.applyAlpha
import com.zoho.quartz.extensions.isDarkMode
import com.zoho.quartz.util.ColorCellView
import com.zoho.quartz.util.QuartzUtil
import com.zoho.quartz.util.getQzColorScheme

class ColorsAdapter(
    private val context: Context,
    private val colors: List<Int>
) : RecyclerView.Adapter<ColorsAdapter.ColorItemViewHolder>() {
    private val inflater = LayoutInflater.from(context)
    /**
     * Pixel radius converted from 8dp, shared by the selected fill and the ripple.
     */
    private val itemBgCornerRadius = QuartzUtil.dpToPx(8, context)
    var onItemClickListener: RecyclerViewItemClickListener<ColorsAdapter>? = null
    var selectedColor: Int? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorItemViewHolder {
        val colorItemViewHolder = ColorItemViewHolder(
            inflater.inflate(R.layout.qz_color_item_view, parent, false)
        )
        val colorCellView = colorItemViewHolder.getColorCellView()
        colorCellView.borderColor = ContextCompat.getColor(colorCellView.context, R.color.editor_color_cell_border_color)
        colorCellView.cornerRadius = QuartzUtil.dpToPxFloat(11f, colorCellView.context)
        // The listener and the position are read at click time, so the listener can be set after
        // holders exist. The position is RecyclerView.NO_POSITION if the item has been removed.
        colorItemViewHolder.itemView.setOnClickListener {
            onItemClickListener?.onItemClicked(
                this@ColorsAdapter,
                colorItemViewHolder,
                colorItemViewHolder.absoluteAdapterPosition
            )
        }

        // Each holder gets its own drawable because the drawable keeps per-view state.
        colorItemViewHolder.itemView.background = createBackgroundDrawable()
        return colorItemViewHolder
    }

    override fun onBindViewHolder(holder: ColorItemViewHolder, position: Int) {
        val color = colors[position]
        holder.getColorCellView().color = color
        // Set on every bind, because recycled holders keep the width from their previous color.
        holder.getColorCellView().borderWidth = if (isBorderRequired(color)) QuartzUtil.dpToPxFloat(1f, context) else 0f
    }

    private fun createBackgroundDrawable(): Drawable {
        val stateListDrawable = StateListDrawable()

        // Primary color at 15% alpha; only state_selected has an entry, so other states draw no
        // fill.
        val selectedDrawable: Drawable = QuartzUtil.getGradientDrawable(
            context.getQzColorScheme().primaryColor.applyAlpha(0.15f),
            0, itemBgCornerRadius
        )
        stateListDrawable.addState(
            intArrayOf(android.R.attr.state_selected),
            selectedDrawable
        )

        return QuartzUtil.getRoundedSelector(
            ContextCompat.getColor(context, R.color.editor_action_ripple_color),
            itemBgCornerRadius, true, stateListDrawable
        ).mutate()
    }

    override fun getItemCount(): Int {
        return colors.size
    }

    private fun isBorderRequired(color: Int): Boolean {
        return if (context.isDarkMode())
            QuartzUtil.isColorNearBlack(color)
        else
            QuartzUtil.isColorNearWhite(color)
    }

    class ColorItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val colorCellView: ColorCellView = view.findViewById(R.id.color_view)

        fun getColorCellView(): ColorCellView {
            return colorCellView
        }
    }
}
