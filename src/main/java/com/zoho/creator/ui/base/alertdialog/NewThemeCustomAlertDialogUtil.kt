/*
 * Builds themed AndroidX alert dialogs from one shared layout. Both public factories supply button
 * labels and an AlertDialogInfo styling bundle, and both pass them to createThemedAlertDialog,
 * which creates the dialog, shows it and only then styles its views. Views are looked up by id
 * after show(), so every styling step depends on that order. Each configured button only dismisses
 * the dialog, and findDialogButton maps a DialogInterface button constant to one of the two button
 * views so other code can reach them.
 */
package com.zoho.creator.ui.base.alertdialog

import android.content.Context
import android.content.DialogInterface
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import com.zoho.creator.customviews.ZCCustomImageView
import com.zoho.creator.ui.base.AlertDialogInfo
import com.zoho.creator.ui.base.OneButtonAlertDialogInfo
import com.zoho.creator.ui.base.R
import com.zoho.creator.ui.base.RippleInfo
import com.zoho.creator.ui.base.TwoButtonAlertDialogInfo
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.contentdescription.BaseModuleTestIdProvider
import com.zoho.creator.ui.base.contentdescription.BaseModuleTestToken
import com.zoho.creator.ui.base.contentdescription.setAutomationTestId
import androidx.appcompat.app.AlertDialog as AlertDialogHolder

object NewThemeCustomAlertDialogUtil {

    /**
     * BUTTON_POSITIVE and BUTTON_NEUTRAL both map to the positive view, and any other value, such
     * as BUTTON_NEGATIVE, maps to the negative view. The result is null when the dialog holds no
     * view with that id.
     */
    @JvmStatic
    fun findDialogButton(
        dialog: AlertDialogHolder,
        which: Int
    ): ZCCustomTextView? {
        return if (which == DialogInterface.BUTTON_POSITIVE || which == DialogInterface.BUTTON_NEUTRAL) {
            dialog.findViewById(R.id.new_theme_alert_dialog_positive_button)
        } else {
            dialog.findViewById(R.id.new_theme_alert_dialog_negative_button)
        }
    }

    /**
     * Gives a button a ripple over a 12dp rounded shape. A non-null rippleRadius from the
     * RippleInfo goes to createRippleDrawable; otherwise the themed ripple from ZCBaseUtil is
     * used.
     */
    private fun applyRippleBackground(
        context: Context, view: ZCCustomTextView,
        rippleInfo: RippleInfo
    ) {
        val backgroundShape = GradientDrawable().apply {
            cornerRadius = ZCBaseUtil.dpToPxFloat(context, 12)
        }

        val rippleDrawable = rippleInfo.rippleRadius?.let { applicationRadius ->
            ZCBaseUtil.createRippleDrawable(applicationRadius, backgroundShape)
        } ?: ZCBaseUtil.createThemedRipple(context, backgroundShape)

        view.background = rippleDrawable
    }

    /**
     * Returns a dialog that is already shown and cannot be cancelled. Its title, message, icon,
     * divider and buttons are styled from alertDialogInfo.
     */
    private fun createThemedAlertDialog(
        context: Context,
        title: CharSequence?,
        message: CharSequence?,
        positiveButtonText: String?,
        negativeButtonText: String?,
        alertDialogInfo: AlertDialogInfo,
    ): AlertDialogHolder {
        val builder = ZCSecureAlertDialogBuilder(context).apply {
            setView(R.layout.new_theme_alert_dialog)
        }

        val dialog = builder.create().apply {
            // Back presses and outside taps do not close the dialog, so a button click, which
            // dismisses it, is the only way out shown here.
            setCancelable(false)
        }

        val drawables = alertDialogInfo.drawablesInfo

        // Background drawable
        val bgDrawable = GradientDrawable().apply {
            cornerRadius = ZCBaseUtil.dpToPxFloat(context, 20)
            // setColor takes a color int, so drawableRes is used here as a resolved color value
            // and not as a resource id.
            setColor(drawables.drawableRes)
        }
        // The InsetDrawable adds 40dp on every side, so the rounded card is drawn 40dp inside the
        // window edges.
        dialog.window?.setBackgroundDrawable(
            InsetDrawable(
                bgDrawable,
                ZCBaseUtil.dpToPxInt(context, 40)
            )
        )

        // show() must come before the findViewById calls below, because the layout given to
        // setView is only installed when the dialog is shown, and the !! lookups would otherwise
        // throw.
        dialog.show()
        dialog.window?.decorView?.setAutomationTestId(
            BaseModuleTestIdProvider.createTestId(BaseModuleTestToken.NEW_THEME)
        )

        // The title view is filled and made visible only when a title is passed.
        if (title != null) {
            (dialog.findViewById<ZCCustomTextView>(R.id.new_theme_alert_dialog_title))!!.apply {
                text = title
                setTextColor(alertDialogInfo.titleTextInfo.color)
                setTextStyleForNewTheme(alertDialogInfo.titleTextInfo.textStyle)
                visibility = View.VISIBLE
            }
        }

        // Without a title, the message takes the title's color and style, so a lone message reads
        // as the heading. For example, title = null styles the message with titleTextInfo.
        val messageTextInfo = if (title != null) alertDialogInfo.messageTextInfo
                                else alertDialogInfo.titleTextInfo
        dialog.findViewById<ZCCustomTextView>(R.id.new_theme_alert_dialog_message)!!.apply {
            text = message
            setTextColor(messageTextInfo.color)
            setTextStyleForNewTheme(messageTextInfo.textStyle)
        }

        (dialog.findViewById<FrameLayout>(R.id.new_theme_alert_dialog_icon_layout))!!.apply {
            val iconBg = (findViewById<ZCCustomImageView>(R.id.new_theme_alert_dialog_icon_bg_view))
            val iconBgDrawable = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(alertDialogInfo.iconBgColor)
            }
            iconBg!!.setImageDrawable(iconBgDrawable)

            val iconView = (findViewById<AppCompatImageView>(R.id.new_theme_alert_dialog_icon_image_view))
            // iconRes!! throws NullPointerException when the info has no icon, so every
            // AlertDialogInfo that reaches this point must carry iconRes.
            iconView!!.setImageResource(alertDialogInfo.iconRes!!)
            // SRC_ATOP tints only the icon's non-transparent pixels with iconTintColor.
            iconView.setColorFilter(alertDialogInfo.iconTintColor, PorterDuff.Mode.SRC_ATOP)
        }

        dialog.findViewById<View>(R.id.new_theme_alert_dialog_divider)!!.setBackgroundColor(alertDialogInfo.dividerColor)

        (dialog.findViewById<ZCCustomTextView>(R.id.new_theme_alert_dialog_positive_button))!!.apply {
            text = positiveButtonText
            setTextStyleForNewTheme(alertDialogInfo.positiveButtonInfo.textInfo.textStyle)
            setTextColor(alertDialogInfo.positiveButtonInfo.textInfo.color)
            setAutomationTestId(
                BaseModuleTestIdProvider.createScopedTestId("", BaseModuleTestToken.ALERT_POSITIVE_BUTTON)
            )
            applyRippleBackground(context,this, alertDialogInfo.positiveButtonInfo.rippleInfo)
            // The click only dismisses the dialog; no caller callback is run here.
            setOnClickListener {
                dialog.dismiss()
            }
        }

        // Both checks are needed. The label decides whether the button is shown, and the smart
        // cast to TwoButtonAlertDialogInfo is what exposes secondButton. A one-button info or a
        // null label leaves the negative view as the layout defines it.
        if (negativeButtonText != null && alertDialogInfo is TwoButtonAlertDialogInfo) {
            (dialog.findViewById<ZCCustomTextView>(R.id.new_theme_alert_dialog_negative_button))!!.apply {
                text = negativeButtonText
                setTextStyleForNewTheme(alertDialogInfo.secondButton.textInfo.textStyle)
                setTextColor(alertDialogInfo.secondButton.textInfo.color)
                setAutomationTestId(
                    BaseModuleTestIdProvider.createScopedTestId("", BaseModuleTestToken.ALERT_NEGATIVE_BUTTON)
                )
                applyRippleBackground(context,this, alertDialogInfo.secondButton.rippleInfo)
                setOnClickListener {
                    dialog.dismiss()
                }
                visibility = View.VISIBLE
            }
        }

        return dialog
    }

    /**
     * The positive label is always the localized OK string and no negative label is passed, so
     * only one button is configured.
     */
    @JvmStatic
    fun createOneButtonAlertDialog(
        context: Context,
        title: String?,
        message: String,
        alertDialogInfo: OneButtonAlertDialogInfo
        = NewThemeAlertDialogDefaultValuesUtil.createDefaultOneButtonInfo(context)
    ): AlertDialogHolder {
        val okText = context.resources.getString(R.string.ui_label_ok)

        return createThemedAlertDialog(
            context = context,
            title = title,
            message = message,
            alertDialogInfo = alertDialogInfo,
            positiveButtonText = okText,
            negativeButtonText = null,
        )
    }

    /**
     * negativeButtonText defaults to the localized cancel string. Passing null explicitly leaves
     * the negative button unconfigured even with a two-button info, and the default info is built
     * with DefaultAlertDialogType.DEFAULT.
     */
    @JvmStatic
    fun createTwoButtonAlertDialog(
        context: Context,
        title: String?,
        message: CharSequence?,
        positiveButtonText: String?,
        negativeButtonText: String? = context.resources.getString(R.string.ui_label_cancel),
        alertDialogInfo: TwoButtonAlertDialogInfo
        = TwoButtonAlertDialogInfo.createWithDefaults(context, DefaultAlertDialogType.DEFAULT),
    ): AlertDialogHolder {
        return createThemedAlertDialog(
            context = context,
            title = title,
            message = message,
            positiveButtonText = positiveButtonText,
            negativeButtonText = negativeButtonText,
            alertDialogInfo = alertDialogInfo
        )
    }
}
