/*
 * Entry points for creating alert dialogs and for finding their buttons. createSimpleDialog and
 * createTwoButtonDialogWithCancel fill in defaults and go through AlertDialogSecondaryUtil.
 * createComposeDialog, which createInfoDialog uses, hosts AlertDialogContainer in a ComposeView
 * whose id and tag carry an AlertDialogCallbackHolder. findButton reads that id and tag first, so
 * compose dialogs yield button proxies; any other dialog is searched as a new-theme dialog and
 * then as a platform dialog.
 */
package com.zoho.creator.ui.base.alertdialog

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ComposeView
import com.zoho.creator.ui.base.R
import com.zoho.creator.ui.base.TwoButtonAlertDialogInfo
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.compose.theme.ZCTheme
import com.zoho.creator.ui.base.contentdescription.BaseModuleTestIdProvider
import com.zoho.creator.ui.base.contentdescription.BaseModuleTestToken
import com.zoho.creator.ui.base.contentdescription.setAutomationTestId
import com.zoho.creator.ui.base.theme.findTheme
import com.zoho.creator.ui.base.theme.findThemeDetails

object AlertDialogUtil {

    /**
     * Lookup order matters: compose-hosted dialogs first, then NewThemeCustomAlertDialogUtil, then
     * the platform buttons.
     */
    @JvmStatic
    fun findButton(dialog: AlertDialog, whichButton: Int): View? {
        val composeView = dialog.findViewById<ComposeView>(R.id.alert_dialog_compose_view)
        if (composeView != null) {
            // A compose view whose tag is not a holder yields null instead of falling through to
            // the other lookups.
            val holder = composeView.tag as? AlertDialogCallbackHolder ?: return null
            // Positive and neutral both give the positive proxy; every other value, including
            // unknown ones, gives the negative proxy.
            return when (whichButton) {
                android.content.DialogInterface.BUTTON_POSITIVE,
                android.content.DialogInterface.BUTTON_NEUTRAL -> holder.positiveButton
                // AlertDialog.BUTTON_NEGATIVE   == -2
                // AlertDialog.BUTTON_NEUTRAL    == -3
                else -> holder.negativeButton
            }
        }

        NewThemeCustomAlertDialogUtil.findDialogButton(dialog, whichButton)?.let { return it }

        return when (whichButton) {
            // Neutral maps to the positive button here as well, so BUTTON_NEUTRAL (-3) returns the
            // same view as BUTTON_POSITIVE (-1).
            AlertDialog.BUTTON_NEUTRAL -> dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            else -> dialog.getButton(whichButton)
        }
    }

    @JvmStatic
    fun createSimpleDialog(
        context: Context,
        message: String,
        title: String?,
        useHtml: Boolean
    ): AlertDialog {
        // New-theme contexts get default one-button info here, while classic contexts pass null,
        // which the classic path does not read.
        return AlertDialogSecondaryUtil.createOneButtonDialog(
            context,
            message,
            title,
            useHtml,
            if (context.findThemeDetails() == null) {
                null
            } else {
                NewThemeAlertDialogDefaultValuesUtil.createDefaultOneButtonInfo(context)
            }
        )
    }

    @JvmStatic
    fun createComposeDialog(context: Context, content: AlertDialogContent): AlertDialog {
        val callbackHolder = AlertDialogCallbackHolder()
        // The id lets findButton locate this view inside the dialog, and the tag carries the
        // holder that findButton reads.
        val composeView = ComposeView(context).apply { id = R.id.alert_dialog_compose_view }
        composeView.tag = callbackHolder

        val builder = ZCSecureAlertDialogBuilder(context)
        builder.setView(composeView)
        val dialog = builder.create()
        // Back presses and outside touches cannot close it; closing goes through dismissCallback
        // or direct dismiss calls.
        dialog.setCancelable(false)

        // The proxies and dismissCallback need the dialog, so they are set after create() and
        // before the content is composed or shown.
        callbackHolder.positiveButton = ComposeAlertDialogButtonProxy(callbackHolder, true, dialog)
        callbackHolder.negativeButton = ComposeAlertDialogButtonProxy(callbackHolder, false, dialog)
        callbackHolder.dismissCallback = { dialog.dismiss() }

        // Configure inset rounded dialog background from base util.
        val shape = GradientDrawable().apply {
            setShape(GradientDrawable.RECTANGLE)
            cornerRadius = ZCBaseUtil.dpToPixels(context, 4).toFloat()
            setColor(context.getColor(R.color.alert_dialog_type_2_bg_color))
        }
        // The same 24 dp inset on each side keeps the 4 dp rounded background away from the window
        // edges; at density 3 that is 72 px per side.
        val inset = ZCBaseUtil.dpToPxInt(context, 24)
        dialog.window?.setBackgroundDrawable(InsetDrawable(shape, inset))

        // Apply the app theme to the compose content.
        val theme = context.findTheme()
        // A missing theme gives null colours and extras to ZCTheme rather than failing.
        composeView.setContent {
            ZCTheme(
                colors = theme?.resources?.schemes,
                extras = theme?.resources?.extras,
                content = { AlertDialogComposeUI.AlertDialogContainer(content, callbackHolder) }
            )
        }

        dialog.show()

        val token = if (context.findThemeDetails() != null) {
            BaseModuleTestToken.NEW_THEME
        } else {
            BaseModuleTestToken.CLASSIC_THEME
        }
        dialog.window?.decorView?.setAutomationTestId(
            BaseModuleTestIdProvider.createTestId(token)
        )

        // Set after show() so the shown window keeps these sizes. The width fills the screen minus
        // the inset margins, and the height wraps the compose content.
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        return dialog
    }

    @JvmStatic
    fun createInfoDialog(
        context: Context,
        message: String,
        title: String?,
        infoModel: InfoModel
    ): AlertDialog {
        // Empty title or message becomes null, OK is the only label, and the null negative text
        // supplies no second label.
        return createComposeDialog(
            context,
            content = AlertDialogContent(
                title = title?.takeIf { it.isNotEmpty() },
                message = message.takeIf { it.isNotEmpty() },
                infoModel = infoModel,
                positiveButtonText = context.getString(R.string.ui_label_ok),
                negativeButtonText = null
            )
        )
    }

    @JvmStatic
    fun createTwoButtonDialogWithCancel(
        context: Context,
        title: String?,
        message: String,
        positiveText: String,
        twoButtonAlertDialogInfo: TwoButtonAlertDialogInfo?
    ): AlertDialog {
        // The negative label is always the localized cancel string.
        return AlertDialogSecondaryUtil.createTwoButtonDialog(
            context,
            title,
            message,
            positiveText,
            context.getString(R.string.ui_label_cancel),
            twoButtonAlertDialogInfo
        )
    }
}
