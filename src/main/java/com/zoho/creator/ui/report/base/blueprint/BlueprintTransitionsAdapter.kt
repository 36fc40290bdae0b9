/*
 * Lists blueprint transitions in a RecyclerView, one row each with its display name and a status
 * icon, and passes the chosen transition to the registered TransitionListener. Elements of the
 * untyped list are cast to ZCBlueprintTransition at bind time, so any other element type throws
 * ClassCastException. onCreateViewHolder applies theme colors and ripples once per row.
 * onBindViewHolder sets the icon, an optional description tooltip and a row click that runs the
 * transition either directly or after a confirmation dialog.
 */
package com.zoho.creator.ui.report.base.blueprint

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.shapes.OvalShape
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zoho.creator.framework.model.components.report.ZCBlueprintTransition
import com.zoho.creator.ui.base.CustomTooltipArrowView
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.theme.ZCAndroidTheme
import com.zoho.creator.ui.base.theme.getZCAndroidTheme
import com.zoho.creator.ui.report.base.R
import com.zoho.creator.ui.report.base.ZCViewUtil

class BlueprintTransitionsAdapter(
    private val context: Context,
    private var transitionList: List<*>
) : RecyclerView.Adapter<BlueprintTransitionsAdapter.TransitionViewHolder>() {
    /**
     * Null until setOnTransitionListener is called; the safe calls below make row clicks a no-op
     * until then.
     */
    private var onTransitionListener: TransitionListener? = null

    /**
     * Force-unwrapped, so building the adapter from a context with no ZC theme throws
     * NullPointerException at once.
     */
    private val androidTheme: ZCAndroidTheme = context.getZCAndroidTheme()!!

    /**
     * A fun interface, so callers can pass a lambda that receives the transition to run.
     */
    fun interface TransitionListener {
        fun executeTransition(transition: ZCBlueprintTransition)
    }

    class TransitionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val transitionNameTextView: TextView = itemView.findViewById(R.id.transition_name)
        val transitionIcon: TextView = itemView.findViewById(R.id.transition_icon)
    }

    override fun onBindViewHolder(holder: TransitionViewHolder, position: Int) {
        holder.transitionNameTextView.text = (transitionList[position] as ZCBlueprintTransition).displayName
        if ((transitionList[position] as ZCBlueprintTransition).isComplete)
            holder.transitionIcon.text = context.getText(R.string.icon_done_thin_black)
        else
            holder.transitionIcon.text = context.getText(R.string.icon_info)

        // A complete transition always shows the done icon, and an incomplete one without a
        // description hides the icon. For example, isComplete=false with description=null gives
        // GONE, while isComplete=false with a description shows the info icon, which opens a
        // tooltip.
        if ((transitionList[position] as ZCBlueprintTransition).description.isNullOrEmpty()) {
            // Rows are recycled, so the listener is cleared to stop a tooltip from a previously
            // bound transition firing on this row.
            holder.transitionIcon.setOnClickListener(null)
            if (!(transitionList[position] as ZCBlueprintTransition).isComplete)
                holder.transitionIcon.visibility = View.GONE
            else
                holder.transitionIcon.visibility = View.VISIBLE
        } else {
            holder.transitionIcon.visibility = View.VISIBLE
            // Builds a fresh popup on each tap: white text on the tooltip drawable, the upward
            // arrow shown and the downward one hidden, with an elevation of 3dp converted by
            // screen density.
            holder.transitionIcon.setOnClickListener {
                val density = context.resources.displayMetrics.density
                val toolTipLayout = LayoutInflater.from(context).inflate(R.layout.tooltip_popup, null, false)
                // The popup is full-width, content-height and focusable, so it takes focus and the
                // back key dismisses it.
                val mTextMessagePopup = PopupWindow(toolTipLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
                mTextMessagePopup.animationStyle = R.style.popup_fade_animation
                val popUpMessage = toolTipLayout.findViewById<ZCCustomTextView>(R.id.toolTip_Text_message)
                popUpMessage.text = (transitionList[position] as ZCBlueprintTransition).description
                popUpMessage.setTextColor(Color.WHITE)
                mTextMessagePopup.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                popUpMessage.background = context.resources.getDrawable(R.drawable.tooltip_popup)
                val mTooltipArrow = toolTipLayout.findViewById<CustomTooltipArrowView>(R.id.TooltipArrow_Up)
                mTooltipArrow.fillColorArrow = Color.parseColor("#616161")
                mTooltipArrow.strokeWidth = 0.0
                mTooltipArrow.visibility = View.VISIBLE
                val mTooltipArrowDown = toolTipLayout.findViewById<CustomTooltipArrowView>(R.id.TooltipArrow_Down)
                mTooltipArrowDown.visibility = View.GONE
                popUpMessage.measure(0, 0)
                popUpMessage.elevation = 3 * density
                mTextMessagePopup.contentView = toolTipLayout
                // Together with the transparent background set above, this lets touches outside
                // the popup dismiss it.
                mTextMessagePopup.isOutsideTouchable = true
                mTextMessagePopup.elevation = 3 * density
                toolTipLayout.elevation = 3 * density
                // Anchored directly below the icon with no offset.
                mTextMessagePopup.showAsDropDown(holder.transitionIcon, 0, 0)
            }

        }
        // Only incomplete transitions react to a row tap. Those marked isConfirm first ask for
        // confirmation, showing the HTML confirm message flattened to plain text and the
        // transition's own button labels.
        holder.itemView.setOnClickListener {
            if (!(transitionList[position] as ZCBlueprintTransition).isComplete) {
                if ((transitionList[position] as ZCBlueprintTransition).isConfirm) {
                    val alertDialog = ZCBaseUtil.showAlertDialogWithPositiveAndNegativeButtons(
                        context,
                        "",
                        ZCViewUtil.stringFromHtml((transitionList[position] as ZCBlueprintTransition).confirmMessage).toString(),
                        (transitionList[position] as ZCBlueprintTransition).positiveButton,
                        (transitionList[position] as ZCBlueprintTransition).negativeButton
                    )

                    // Replacing the positive button's listener makes the transition run before the
                    // dialog is dismissed, and only from that button.
                    alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
                        onTransitionListener?.executeTransition(transitionList[position] as ZCBlueprintTransition)
                        alertDialog.dismiss()
                    }
                } else
                    onTransitionListener?.executeTransition(transitionList[position] as ZCBlueprintTransition)
            }
        }

    }

    /**
     * Only swaps the reference and does not notify the adapter, so the caller must refresh it for
     * the rows to change.
     */
    fun setTransitionList(transitionList: List<*>) {
        this.transitionList = transitionList
    }

    fun setOnTransitionListener(onTransitionListener: TransitionListener?) {
        this.onTransitionListener = onTransitionListener
    }

    /**
     * Theme color and ripple backgrounds are set once per created holder, not on each bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransitionViewHolder {
        val transitionViewholder = LayoutInflater.from(context).inflate(R.layout.blueprint_transition_listitem, parent, false)
        val transitionViewHolder = TransitionViewHolder(transitionViewholder)
        transitionViewHolder.transitionNameTextView.setTextColor(
            androidTheme.colorPrimary
        )
        transitionViewHolder.transitionIcon.setTextColor(
            androidTheme.colorPrimary
        )

        transitionViewHolder.itemView.background = ZCBaseUtil.getRippleDrawableWithThemeColor(context, null)
        // The icon gets its own oval ripple, so its tap feedback is separate from the row's.
        transitionViewHolder.transitionIcon.background = ZCBaseUtil.getRippleDrawableWithThemeColor(context, null, OvalShape(), 0.4f)
        return transitionViewHolder
    }

    override fun getItemCount(): Int {
        return transitionList.size
    }
}
