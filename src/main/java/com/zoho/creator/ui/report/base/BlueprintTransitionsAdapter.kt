/*
 * Lists the blueprint transitions of one record as rows, each with a name and a status icon, and
 * hands row taps to BlueprintViewModel. Binding reads transitionList by position, and so do the
 * click listeners, at the moment they fire. So the data a tap uses is whatever the list holds at
 * that index when tapped. Tapping a row with a description opens a tooltip popup below the icon.
 * Tapping an incomplete row executes its transition, after an alert dialog when the transition
 * asks for confirmation.
 */
package com.zoho.creator.ui.report.base

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView

import com.zoho.creator.framework.model.components.report.ZCBlueprintTransition
import com.zoho.creator.ui.base.CustomTooltipArrowView
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCCustomTextView

/**
 * The transitionList property is a var, so a new list can be assigned. Bound rows keep reading the
 * same indexes until they are rebound.
 */
class BlueprintTransitionsAdapter(
    val context: Context,
    val viewModel: BlueprintViewModel,
    var transitionList: List<ZCBlueprintTransition>
) : RecyclerView.Adapter<BlueprintTransitionsAdapter.TransitionViewHolder>() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): TransitionViewHolder {
        // The item layout is inflated against the parent with attachToRoot false, so it gets the
        // parent's layout params and RecyclerView does the attaching.
        return TransitionViewHolder(
            LayoutInflater.from(context).inflate(R.layout.blueprint_transition_listitem, parent, false)
        )
    }

    override fun onBindViewHolder(
        holder: TransitionViewHolder,
        position: Int
    ) {
        holder.transitionNameTextView.setText(transitionList[position].displayName)
        // Complete transitions show the done glyph and all others show the info glyph. Both are
        // text set from string resources on a TextView.
        if(transitionList[position].isComplete) {
            holder.transitionIcon.setText(context.getText(R.string.icon_done_thin_black))
        } else {
            holder.transitionIcon.setText(context.getText(R.string.icon_info))
        }
        // There are three cases. A row with a description gets a visible icon that opens the
        // tooltip. A row that is incomplete and has no description hides the icon. A row that is
        // complete and has no description keeps the done icon without a listener.
        if(!transitionList[position].description.isNullOrEmpty()) {
            // The listener is cleared where the icon stays visible without a description, so a
            // recycled holder does not keep a listener set for an earlier row.
            holder.transitionIcon.visibility = View.VISIBLE
            holder.transitionIcon.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val resources = context.getResources()
                    val pixelRatio = resources.getDisplayMetrics().density
                    val inflater = LayoutInflater.from(context)
                    // The layout is inflated with no parent because the PopupWindow hosts it
                    // rather than the row.
                    val layout = inflater.inflate(R.layout.tooltip_popup, null, false)
                    // The popup is as wide as the window and as tall as its content, and it is
                    // focusable. So it takes key input and can be dismissed by touches outside it.
                    val popupWindow = PopupWindow(
                        layout,
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        true
                    )
                    popupWindow.animationStyle = R.style.popup_fade_animation
                    val toolTipTextView =
                        layout.findViewById<ZCCustomTextView>(R.id.toolTip_Text_message)
                    // The description is read when the icon is tapped, not when the row is bound.
                    toolTipTextView.setText(transitionList[position].description)
                    toolTipTextView.setTextColor(Color.WHITE)
                    popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    toolTipTextView.setBackgroundDrawable(
                        context.getResources().getDrawable(
                            R.drawable.tooltip_popup
                        )
                    )
                    // The popup drops below the icon, so only the up arrow is shown, pointing at
                    // the anchor. The down arrow is removed from the layout.
                    val customTooltipArrowView =
                        layout.findViewById<CustomTooltipArrowView>(R.id.TooltipArrow_Up)
                    customTooltipArrowView.setFillColorArrow(Color.parseColor("#616161"))
                    customTooltipArrowView.setStrokeWidth(0.0)
                    customTooltipArrowView.setVisibility(View.VISIBLE)
                    val customDownTooltipArrowView =
                        layout.findViewById<CustomTooltipArrowView>(R.id.TooltipArrow_Down)
                    customDownTooltipArrowView.setVisibility(View.GONE)

                    toolTipTextView.measure(
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    )
                    // Elevation exists only from Lollipop on. The value 3 * density turns 3dp into
                    // pixels, so a density of 2.0 gives 6px.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        toolTipTextView.setElevation(3 * pixelRatio)
                    }
// Sets the inflated tooltip layout as the content view of the popup window.
                    popupWindow.setContentView(layout)

// Lets touches outside the popup window dismiss it.
                    popupWindow.setOutsideTouchable(true)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        popupWindow.setElevation(3 * pixelRatio)
                        layout.setElevation(3 * pixelRatio)
                    }
// Displays the popup window as drop down anchored to the transition icon.
                    popupWindow.showAsDropDown(holder.transitionIcon, 0, 0)
                }
            })
        } else if(!transitionList[position].isComplete) {
            // The icon is hidden here; its stale listener does no harm because a hidden view
            // receives no taps.
            holder.transitionIcon.visibility = View.GONE
        } else {
            holder.transitionIcon.visibility = View.VISIBLE
            holder.transitionIcon.setOnClickListener(null)
        }
        // A new row listener replaces the previous one on every bind, so a recycled holder acts on
        // its current position.
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Taps on completed transitions do nothing.
                if(!transitionList[position].isComplete) {
                    if(transitionList[position].isConfirm) {
                        // The dialog has an empty title. Its message is the HTML confirm message
                        // turned into plain text, and the transition supplies both button labels.
                        var alertDailog = ZCBaseUtil.showAlertDialogWithPositiveAndNegativeButtons(context, "",
                            ZCViewUtil.stringFromHtml(transitionList[position].confirmMessage).toString(),
                            transitionList[position].positiveButton,
                            transitionList[position].negativeButton)
                        // The positive button's listener is replaced, so a tap executes the
                        // transition and only then dismisses the dialog.
                        alertDailog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                viewModel.executeTransition(transitionList[position])
                                alertDailog.dismiss()
                            }

                        })
                    } else {
                        // Without confirmation, the tap executes the transition straight away.
                        viewModel.executeTransition(transitionList[position])
                    }
                }

            }

        })
    }

    override fun getItemCount(): Int {
        return transitionList.size
    }

    /**
     * The holder looks up the name and icon views once, so binds reuse them without searching the
     * row again.
     */
    class TransitionViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView) {

        val transitionNameTextView: TextView = itemView.findViewById(R.id.transition_name)
        val transitionIcon: TextView = itemView.findViewById(R.id.transition_icon)
    }
}
