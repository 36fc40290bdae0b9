/*
 * Builds platform AlertDialog instances in one of three ways. An HTML message can go to a web-view
 * dialog. When findThemeDetails finds new-theme details, the work is handed to
 * NewThemeCustomAlertDialogUtil with a filled-in info object. Otherwise ZCSecureAlertDialogBuilder
 * is used and the dialog is styled after it is shown. Classic styling runs after show() because
 * AlertDialog buttons only exist once the dialog is created; it tags the decor view for automation
 * tests, colours the buttons, applies fonts and stops outside touches from dismissing.
 */
package com.zoho.creator.ui.base.alertdialog

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import com.zoho.creator.ui.base.OneButtonAlertDialogInfo
import com.zoho.creator.ui.base.R
import com.zoho.creator.ui.base.TwoButtonAlertDialogInfo
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.contentdescription.BaseModuleTestIdProvider
import com.zoho.creator.ui.base.contentdescription.BaseModuleTestToken
import com.zoho.creator.ui.base.contentdescription.setAutomationTestId
import com.zoho.creator.ui.base.theme.findTheme
import com.zoho.creator.ui.base.theme.findThemeDetails

object AlertDialogSecondaryUtil {

    fun createOneButtonDialog(
        context: Context,
        message: String,
        title: String?,
        useHtml: Boolean,
        oneButtonAlertDialogInfo: OneButtonAlertDialogInfo?
    ): AlertDialog {
        val activity = ZCBaseUtilKt.findActivity(context)
        // The !! throws NullPointerException when the context does not lead to an activity, and
        // this happens before any branch is chosen.
        val builder = ZCSecureAlertDialogBuilder(activity!!, 0)

        // HTML fallback
        if (useHtml && ZCBaseUtil.containsHtml(message)) {
            // Runs only when useHtml is set and the message contains HTML. The title falls back to
            // an empty string, and oneButtonAlertDialogInfo is not used on this path.
            val webView = ZCBaseUtil.createHtmlWebView(activity, message, false)
            val webViewDialog = ZCBaseUtil.createWebViewDialog(activity, webView, title ?: "")
            webViewDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setTextColor(ZCBaseUtilKt.getThemeTextColor(activity))
            webViewDialog.setCanceledOnTouchOutside(false)
            // Replacing the button's click listener means a press runs only this dismiss.
            webViewDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                webViewDialog.dismiss()
            }
            // The web view fills the parent's width and wraps its rendered height.
            webView.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            return webViewDialog
        }

        // Checked after the HTML branch, so HTML messages get the web-view dialog under either
        // theme.
        val isNewTheme = context.findThemeDetails() != null

        // An empty title becomes null before the hand-off. For example, "" is passed as null while
        // "Delete" is passed as is.
        if (isNewTheme) {
            // New theme path – always pass a non-null info model.
            return NewThemeCustomAlertDialogUtil.createOneButtonAlertDialog(
                context,
                title.takeIf { !it.isNullOrEmpty() },
                message,
                oneButtonAlertDialogInfo
                    ?: NewThemeAlertDialogDefaultValuesUtil.createDefaultOneButtonInfo(
                        context
                    )
            )
        }

        // Classic theme path
        if (!title.isNullOrEmpty()) {
            // Null or empty titles are skipped, so the dialog then has no title.
            builder.setTitle(title)
        }
        builder.setMessage(message)
        // The label is the fixed OK string from resources, and pressing it only dismisses.
        builder.setPositiveButton(activity.getString(R.string.ui_label_ok)) { dialogInterface, _ ->
            dialogInterface.dismiss()
        }
        // show() comes before the styling below because getButton returns the buttons only once
        // the dialog has been created.
        var dialog = builder.show()
        if (dialog.window != null) {
            // Marks the decor view with a theme-specific automation test id.
            val token = if (context.findThemeDetails() != null) {
                BaseModuleTestToken.NEW_THEME
            } else {
                BaseModuleTestToken.CLASSIC_THEME
            }
            dialog.window?.decorView?.setAutomationTestId(
                BaseModuleTestIdProvider.createTestId(token)
            )
        }
        // The !! throws if the activity has no theme. This lookup runs even when the branch below
        // uses the fixed colour instead of textColor.
        val theme = activity.findTheme()!!
        val textColor = theme.textColor

        // A ZCBaseActivity can ask for the fixed theme_text_color_two resource instead of the
        // theme's text colour.
        if (activity is ZCBaseActivity && activity.shouldUseThemeTextColorTwo()) {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setTextColor(activity.getColor(R.color.theme_text_color_two))
        } else {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(textColor)
        }
        ZCBaseUtil.applyDialogFonts(dialog, activity)
        // Touches outside the dialog no longer close it; the back-press cancel behaviour is left
        // as it is.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    /**
     * Unlike the one-button method, the theme check comes first, there is no HTML handling, and
     * the activity is looked up only for the classic path.
     */
    fun createTwoButtonDialog(
        context: Context,
        title: String?,
        message: String,
        positiveText: String,
        negativeText: String,
        twoButtonAlertDialogInfo: TwoButtonAlertDialogInfo?
    ): AlertDialog {
        // New theme path
        val isNewTheme = context.findThemeDetails() != null
        if (isNewTheme) {
            // A missing info object is replaced by TwoButtonAlertDialogInfo defaults of type
            // DEFAULT, and an empty title becomes null.
            return NewThemeCustomAlertDialogUtil.createTwoButtonAlertDialog(
                context,
                title.takeIf { !it.isNullOrEmpty() },
                message,
                positiveText,
                negativeText,
                twoButtonAlertDialogInfo ?: TwoButtonAlertDialogInfo.createWithDefaults(
                    context,
                    DefaultAlertDialogType.DEFAULT
                )
            )
        }
        // Classic theme path
        val activity = ZCBaseUtilKt.findActivity(context)
        // Throws NullPointerException when the context has no activity.
        val builder = ZCSecureAlertDialogBuilder(activity!!, 0)
        if (!title.isNullOrEmpty()) {
            builder.setTitle(title)
        }
        builder.setMessage(message)
        // No listener is attached to the positive button here, while the negative button only
        // dismisses.
        builder.setPositiveButton(positiveText, null)
        builder.setNegativeButton(negativeText) { dialogInterface, _ ->
            dialogInterface.dismiss()
        }
        var dialog = builder.show()
        if (dialog.window != null) {
            val token = if (context.findThemeDetails() != null) {
                BaseModuleTestToken.NEW_THEME
            } else {
                BaseModuleTestToken.CLASSIC_THEME
            }
            dialog.window?.decorView?.setAutomationTestId(
                BaseModuleTestIdProvider.createTestId(token)
            )
        }

        // Both buttons get the same colour, either the fixed resource or the theme's text colour.
        // The theme lookup, which throws when no theme is found, runs only in the second case.
        if (activity is ZCBaseActivity && activity.shouldUseThemeTextColorTwo()) {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setTextColor(activity.getColor(R.color.theme_text_color_two))
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                .setTextColor(activity.getColor(R.color.theme_text_color_two))
        } else {
            val theme = activity.findTheme()!!
            val textColor = theme.textColor
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(textColor)
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(textColor)
        }
        ZCBaseUtil.applyDialogFonts(dialog, activity)
        dialog.setCanceledOnTouchOutside(false)
        // Measuring with UNSPECIFIED gives each button its natural width for its label, whatever
        // space the layout offers.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).measure(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED
        )
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).measure(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED
        )
        // A label wider than the button's minimum width is aligned to the view end. For example,
        // with minWidth 64 and measuredWidth 120 the text is end-aligned, while a label measuring
        // 50 stays as laid out.
        if (dialog.getButton(AlertDialog.BUTTON_POSITIVE).measuredWidth
            > dialog.getButton(AlertDialog.BUTTON_POSITIVE).minWidth
        ) {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).textAlignment =
                View.TEXT_ALIGNMENT_VIEW_END
        }
        if (dialog.getButton(AlertDialog.BUTTON_NEGATIVE).measuredWidth
            > dialog.getButton(AlertDialog.BUTTON_NEGATIVE).minWidth
        ) {
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).textAlignment =
                View.TEXT_ALIGNMENT_VIEW_END
        }
        return dialog
    }
}
