/*
 * Lists help tips in a RecyclerView, one row per entry of the given list, each with an icon glyph
 * and a sentence. Every row is inflated from one layout, and its text views are found once per
 * holder. Binding picks both strings by the tip's enum value. Icon glyph strings come from the
 * base module's resources, and the help sentences come from this package's resources.
 */
package com.zoho.creator.ui.ar

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zoho.creator.ui.base.ar.model.ARHelpTip
import com.zoho.creator.ui.base.R as BaseR
import com.zoho.creator.ui.base.ZCBaseUtil

/**
 * The item count and binding read tips by index straight from the list passed in.
 */
class HelpTipsAdapter(private val context: Context, private val tips: List<ARHelpTip>) : RecyclerView.Adapter<HelpTipsAdapter.ItemViewHolder>() {

    private val inflater = LayoutInflater.from(context)

    override fun getItemCount(): Int {
        return tips.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // Passing false for attachToRoot lets RecyclerView add the row itself, while the parent
        // still supplies layout params.
        val view = inflater.inflate(R.layout.ar_viewer_help_tip_item_layout, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val helpTip = tips[position]

        // Each branch sets the help text, the icon text and translationX. Holders are recycled, so
        // a row reused after an annotate tip would otherwise keep its 3 dp shift.
        when (helpTip) {
            ARHelpTip.ROTATE_MODEL -> {
                holder.helpTextView.text = context.getString(R.string.ar_help_rotatemodel)
                holder.iconTextView.text = context.getString(BaseR.string.icon_pan_to_rotate)
                holder.iconTextView.translationX = 0f
            }
            ARHelpTip.MOVE_MODEL -> {
                holder.helpTextView.text = context.getString(R.string.ar_help_movemodel)
                holder.iconTextView.text = context.getString(BaseR.string.icon_two_finger_move)
                holder.iconTextView.translationX = 0f
            }
            ARHelpTip.ZOOM_MODEL -> {
                holder.helpTextView.text = context.getString(R.string.ar_help_zoommodel)
                holder.iconTextView.text = context.getString(BaseR.string.icon_pinch_to_zoom)
                holder.iconTextView.translationX = 0f
            }
            ARHelpTip.ANNOTATE_MODEL -> {
                holder.helpTextView.text = context.getString(R.string.ar_help_annotatemodel)
                holder.iconTextView.text = context.getString(BaseR.string.icon_longpress_to_annotate)
                // The long-press icons are shifted right by 3 dp, converted through dp2px and
                // passed as a float because translationX takes pixels.
                holder.iconTextView.translationX = ZCBaseUtil.dp2px(3, context).toFloat()
            }
            ARHelpTip.MOVE_ANNOTATION -> {
                holder.helpTextView.text = context.getString(R.string.ar_help_moveannotation)
                holder.iconTextView.text = context.getString(BaseR.string.icon_longpress_to_moveannotation)
                holder.iconTextView.translationX = ZCBaseUtil.dp2px(3, context).toFloat()
            }
        }
    }

    /**
     * The holder caches both text views once per inflated row, so binding does no view lookups.
     */
    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val iconTextView: TextView = view.findViewById(R.id.icon_view)
        val helpTextView: TextView = view.findViewById(R.id.helptext_textview)
    }
}
