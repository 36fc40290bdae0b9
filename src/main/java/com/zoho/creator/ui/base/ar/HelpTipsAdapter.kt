/*
 * Fills a RecyclerView with AR help tips, one row per ARHelpTip in the given list, and uses a
 * single row layout. For each tip kind, onBindViewHolder puts a localized help sentence in one
 * text view and an icon string resource in the other. It also sets the icon's horizontal offset,
 * because the same holder may later be reused for a different tip. The list is only read, so the
 * row count is tips.size, fixed by the list that was passed in.
 */
package com.zoho.creator.ui.base.ar

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zoho.creator.ui.base.R
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ar.model.ARHelpTip

class HelpTipsAdapter(private val context: Context, private val tips: List<ARHelpTip>) : RecyclerView.Adapter<HelpTipsAdapter.ItemViewHolder>() {
    /**
     * The inflater comes from the adapter's context, not from the parent's, and is created once
     * for all rows.
     */
    private val inflater = LayoutInflater.from(context)

    override fun getItemCount(): Int {
        return tips.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // The view is inflated with attachToRoot false because RecyclerView attaches rows itself.
        val view = inflater.inflate(R.layout.ar_viewer_help_tip_item_layout, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val tipType = tips[position]
        when(tipType) {
            ARHelpTip.MOVE_MODEL -> {
                holder.helpTextView.text = context.getString(R.string.ar_help_movemodel)
                holder.iconTextView.text = context.getString(R.string.icon_two_finger_move)
                // Every handled branch sets translationX explicitly, so a recycled holder that had
                // the 3 dp shift does not carry it over to a tip without one.
                holder.iconTextView.translationX = 0f
            }
            ARHelpTip.ANNOTATE_MODEL -> {
                holder.helpTextView.text = context.getString(R.string.ar_help_annotatemodel)
                holder.iconTextView.text = context.getString(R.string.icon_longpress_to_annotate)
                // The two long-press icons are shifted 3 dp to the right, and dp2px converts that
                // to pixels, so the shift looks the same on screens with different densities.
                holder.iconTextView.translationX = ZCBaseUtil.dp2px(3, context).toFloat()
            }
            ARHelpTip.ROTATE_MODEL -> {
                holder.helpTextView.text = context.getString(R.string.ar_help_rotatemodel)
                holder.iconTextView.text = context.getString(R.string.icon_pan_to_rotate)
                holder.iconTextView.translationX = 0f
            }
            ARHelpTip.ZOOM_MODEL -> {
                holder.helpTextView.text = context.getString(R.string.ar_help_zoommodel)
                holder.iconTextView.text = context.getString(R.string.icon_pinch_to_zoom)
                holder.iconTextView.translationX = 0f
            }
            ARHelpTip.MOVE_ANNOTATION -> {
                holder.helpTextView.text = context.getString(R.string.ar_help_moveannotation)
                holder.iconTextView.text = context.getString(R.string.icon_longpress_to_moveannotation)
                holder.iconTextView.translationX = ZCBaseUtil.dp2px(3, context).toFloat()
            }
            else -> {}
        }
    }

    /**
     * Each holder finds its two text views once per inflated row, so binding does not call
     * findViewById again.
     */
    public class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val iconTextView: TextView = view.findViewById(R.id.icon_textview)
        val helpTextView: TextView = view.findViewById(R.id.helptext_textview)
    }

}
