/*
 * Builds the approval screen's toolbar title and a filter dialog that is opened from it.
 * initializeTitleView sets the title and prepares the secondary title view. configureTitleView
 * must run after it, because it reads spinnerTextView, which is lateinit and assigned only in
 * setListenerForToolbar. When the filter list has more than two entries, tapping either title
 * opens a radio-button dialog. Picking an entry rewrites the secondary title, passes the entry's
 * index to the caller's lambda and closes the dialog.
 */
package com.zoho.creator.a.approval

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.zoho.creator.a.R
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.appmenu.components.types.SystemComponent
import com.zoho.creator.ui.base.FontIconDrawable
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCCustomTextView

class ApprovalContainerUIBuilderHelper(private val context: Context) {

    private lateinit var spinnerTextView: ZCCustomTextView
    /**
     * Screen density, used to turn dp values into pixels; at density 2.0 a 48dp row becomes 96 px.
     */
    private val dip = context.resources.displayMetrics.density

    fun initializeTitleView(zcApp: ZCApplication, component: SystemComponent) {
        // The context must be an Activity, or this cast throws ClassCastException.
        val actionBarView = (context as Activity).findViewById<Toolbar>(R.id.toolBarStartScreen)
        val actionBarTitle = actionBarView.findViewById<TextView>(R.id.actionBarTitle)
        actionBarTitle.text = component.displayName
        setListenerForToolbar(actionBarView)
    }

    private fun setListenerForToolbar(actionBarView: Toolbar) {
        spinnerTextView = actionBarView.findViewById(R.id.actionBarSecondaryTitleView)
        // Starts hidden; configureTitleView alone decides whether it becomes visible.
        spinnerTextView.visibility = View.GONE
        spinnerTextView.text = context.getString(R.string.approval_message_allforms)
        spinnerTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        val iconDrawable = FontIconDrawable(context, context.getString(R.string.icon_dropdown),
                6, Color.WHITE)
        iconDrawable.setPadding(0, (5 * dip).toInt(), 0, 0)
        iconDrawable.mutate()
        iconDrawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)
        spinnerTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, iconDrawable, null)
        spinnerTextView.compoundDrawablePadding = ZCBaseUtil.dp2px(5, context)

        // Tapping the title opens the same selector as the secondary title
        var actionBarTitle = actionBarView.findViewById<TextView>(R.id.actionBarTitle)
        // performClick runs whatever listener configureTitleView last set; with two or fewer
        // filters that listener is null, so tapping does nothing.
        actionBarTitle.setOnClickListener { spinnerTextView.performClick() }
    }

    fun configureTitleView(filterList: List<String> , selectedFormPosition: Int, resultLambda: (Int) -> Unit) {
        if (filterList.size<= 2) {
            spinnerTextView.visibility = View.GONE
            spinnerTextView.setOnClickListener(null)
            return
        }else{
            spinnerTextView.visibility = View.VISIBLE
            spinnerTextView.text = filterList[selectedFormPosition]
            spinnerTextView.setOnClickListener {
                // A fresh dialog is built on each tap using the selectedFormPosition captured
                // here, so the pre-checked row stays at that value until configureTitleView is
                // called again.
                getFormSelectionDialog(filterList, selectedFormPosition, resultLambda).show()
            }
        }
    }


    private fun getFormSelectionDialog(list: List<String>, selectedFormPosition: Int, resultLambda: (Int) -> Unit): AlertDialog {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(context.getString(R.string.approval_message_filterby))
        builder.setNegativeButton(R.string.ui_label_cancel) { dialog, _ ->
            dialog.cancel()
        }

        var radioButton: RadioButton
        val radioButtonList = ArrayList<RadioButton>()
        val container = RadioGroup(context)
        for (i in list.indices) {
            radioButton = RadioButton(context)
            // Each row fills the width and is 48dp tall.
            val layoutParams = RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, (48 * dip).toInt()) as ViewGroup.MarginLayoutParams
            // Only the first row gets a 19dp top margin, which spaces the list below the dialog
            // title.
            when (i) {
                0 -> {
                    layoutParams.setMargins((25 * dip).toInt(), (19 * dip).toInt(), (16 * dip).toInt(), 0)
                    // The start and end margins are set after setMargins so that the insets follow
                    // layout direction in right-to-left locales.
                    layoutParams.marginStart = (25 * dip).toInt()
                    layoutParams.marginEnd = (16 * dip).toInt()
                }

                else -> {
                    layoutParams.setMargins((25 * dip).toInt(), 0, 0, 0)
                    layoutParams.marginStart = (25 * dip).toInt()
                    layoutParams.marginEnd = (16 * dip).toInt()
                }
            }

            radioButton.layoutParams = layoutParams as RadioGroup.LayoutParams?
            radioButton.text = list[i]
            radioButton.setPaddingRelative((26 * dip).toInt(), 0, 0, 0)
            radioButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            radioButton.gravity = Gravity.CENTER_VERTICAL
            if (i == selectedFormPosition) {
                radioButton.isChecked = true
            }
            container.addView(radioButton)
            radioButtonList.add(radioButton)
            // Separators go after the first and last rows. For four entries the order is row0,
            // line, row1, row2, row3, line. A single entry gets one line.
            if (i == 0 || i == list.size - 1) {
                val separatorView = View(context)
                separatorView.layoutParams = RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, 1)
                separatorView.setBackgroundColor(context.resources.getColor(R.color.dividercolor))
                container.addView(separatorView)
            }
        }

        val scrollView = ScrollView(context)
        scrollView.addView(container)
        builder.setView(scrollView)

        val alertDialog = builder.create()
        // The listener is attached after the initial isChecked, so pre-checking a row does not
        // fire the callback.
        container.setOnCheckedChangeListener { radioGroup : RadioGroup?, checkedId : Int ->
            val radioButtonReceived = radioGroup!!.findViewById<RadioButton>(checkedId)
            // checkedId is an id that RadioGroup generated, so the index comes from
            // radioButtonList instead. That list holds exactly one button per entry and no
            // separators, so its index matches the index in list.
            val filterPosition: Int = radioButtonList.indexOf(radioButtonReceived)
            spinnerTextView.text = list[filterPosition]
            resultLambda(filterPosition)
            // The dialog is dismissed only after the caller's lambda has run.
            alertDialog.dismiss()
        }
        return alertDialog
    }

}
