/*
 * Lists text choices in rows built in code and highlights at most one of them. The selected row
 * has its selected state set, which shows a translucent primary-color background through its
 * state-list drawable, and its text uses the primary color. The selection is stored only as an
 * index. Clicks are reported to the listener with their position, and the adapter does not change
 * the selection itself.
 */
package com.zoho.quartz.editor.ui

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zoho.quartz.R
import com.zoho.quartz.extensions.applyAlpha
import com.zoho.quartz.util.QuartzUtil
import com.zoho.quartz.util.getQzColorScheme

class SingleChoiceRecyclerAdapter(
    private val context: Context,
    private val choices: List<CharSequence>
) : RecyclerView.Adapter<SingleChoiceRecyclerAdapter.ChoiceItemViewHolder>() {

    /**
     * null means no row is selected; an index outside the range of choices also highlights
     * nothing.
     */
    private var selectedPosition: Int? = null
    private var onItemClickListener: RecyclerViewItemClickListener<SingleChoiceRecyclerAdapter>? = null

    /**
     * Does not notify the adapter, so rows change only when they are next bound.
     */
    fun setSelectedPosition(position: Int?) {
        selectedPosition = position
    }

    fun setOnItemClickListener(onItemClickListener: RecyclerViewItemClickListener<SingleChoiceRecyclerAdapter>?) {
        this.onItemClickListener = onItemClickListener
    }

    /**
     * The selected layer is the primary color at 20% alpha, wrapped in a ripple selector. mutate()
     * keeps this row's drawable state from being shared with other drawables made from the same
     * constant state.
     */
    private fun createBackgroundDrawable(): Drawable {
        val selectedDrawable = StateListDrawable()
        selectedDrawable.addState(
            intArrayOf(android.R.attr.state_selected),
            ColorDrawable(getQzColorScheme(context).primaryColor.applyAlpha(0.2f))
        )
        return QuartzUtil.getRoundedSelector(
            ContextCompat.getColor(context, R.color.editor_action_ripple_color),
            0,
            true,
            selectedDrawable
        ).mutate()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChoiceItemViewHolder {
        val textView = TextView(context)
        // Text size 16 is in sp, with a minimum row height of 42dp and 12dp horizontal and 8dp
        // vertical padding.
        textView.textSize = 16f
        textView.minHeight = QuartzUtil.dpToPx(42, textView.context)
        textView.gravity = Gravity.CENTER_VERTICAL
        val padding = QuartzUtil.dpToPx(12, textView.context)
        val verticalPadding = QuartzUtil.dpToPx(8, textView.context)
        textView.setPaddingRelative(padding, verticalPadding, padding, verticalPadding)
        // With full-width layout params, the whole row width takes clicks and shows the selected
        // background.
        textView.layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )

        val viewHolder = ChoiceItemViewHolder(textView)
        viewHolder.itemView.setOnClickListener {
            // The position is read when the click happens, so it stays right after rows move.
            onItemClickListener?.onItemClicked(this, viewHolder, viewHolder.absoluteAdapterPosition)
        }
        // Each holder gets its own background from createBackgroundDrawable, so one row's selected
        // state does not show on others.
        viewHolder.itemView.background = createBackgroundDrawable()

        return viewHolder
    }

    override fun getItemCount(): Int {
        return choices.size
    }

    override fun onBindViewHolder(holder: ChoiceItemViewHolder, position: Int) {
        holder.textView.text = choices[position]
        // Both branches set the selected state and the text color, because a recycled holder keeps
        // the values from the row it showed before.
        if (selectedPosition == null || position != selectedPosition) {
            holder.textView.isSelected = false
            holder.textView.setTextColor(
                ContextCompat.getColor(context, R.color.editor_action_window_text_color)
            )
        } else {
            holder.textView.isSelected = true
            holder.textView.setTextColor(getQzColorScheme(context).primaryColor)
        }
    }

    class ChoiceItemViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)
}
