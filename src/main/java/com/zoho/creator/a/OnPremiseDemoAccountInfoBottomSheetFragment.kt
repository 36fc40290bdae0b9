/*
 * Shows a bottom sheet about the on-premise demo account. It has a close label and a first point
 * whose characters 3 to 12 form a blue, clickable link. Tapping the link asks a hosting
 * SplashScreenForOnPremise to open the demo account and then dismisses the sheet, while close only
 * dismisses. The content view is inflated and attached in setupDialog.
 */
package com.zoho.creator.a

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.creator.ui.base.ZCCustomTextView

class OnPremiseDemoAccountInfoBottomSheetFragment :
    BottomSheetDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which is why the theme is set in
        // onCreate rather than in setupDialog.
        setStyle(STYLE_NORMAL,
            R.style.ErrorReportingBottomSheetDialogTheme)
    }

    override fun setupDialog(dialog: Dialog,
        style: Int) {
        super.setupDialog(dialog,
            style)
        // Inflating with a null parent means no layout params come from a root, and the view is
        // attached through dialog.setContentView below.
        val demoAccInfoLayout = LayoutInflater.from(
            context).inflate(R.layout.demo_account_info_bottom_sheet_layout,
            null,
            false)
        val closeTV = demoAccInfoLayout.findViewById<ZCCustomTextView>(
            R.id.on_premise_demo_account_info_layout_close_textView)
        val point1TV =
            demoAccInfoLayout.findViewById<ZCCustomTextView>(R.id.on_premise_demo_account_info_layout_point_1_textView)
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val activity = activity
                // Under any other host activity the tap only dismisses the sheet.
                if (activity is SplashScreenForOnPremise) {
                    activity.openDemoAccount()
                }
                dismiss()
            }
        }
        // for underline and color blue
        val point1Text =
            SpannableStringBuilder(getString(R.string.splash_onpremise_demo_info_point_1))
        // The span runs from index 3 up to, but not including, 13 of the localised string. A
        // translation shorter than 13 characters makes setSpan throw. INCLUSIVE_INCLUSIVE makes
        // text inserted at either edge join the span.
        point1Text.setSpan(clickableSpan,
            3,
            13,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        point1Text.setSpan(ForegroundColorSpan(Color.BLUE),
            3,
            13,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        point1TV.text = point1Text
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
        point1TV.movementMethod = LinkMovementMethod.getInstance()
        closeTV.setOnClickListener { dismiss() }
        dialog.setContentView(demoAccInfoLayout)
    }
}
