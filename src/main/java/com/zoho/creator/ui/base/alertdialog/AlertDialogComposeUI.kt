/*
 * Draws an alert dialog in Jetpack Compose from an AlertDialogContent and an
 * AlertDialogCallbackHolder. AlertDialogContainer gives a rounded, elevated surface; DialogBody
 * lays out the texts, an optional info box from InfoSection and the button row; InfoSection uses
 * KeyValueText for label-value rows. Clicks flow back through the holder: each button records its
 * proxy in the matching click state, then calls the owner's listener from the holder or, when none
 * is set, the dismiss callback.
 */
package com.zoho.creator.ui.base.alertdialog

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zoho.creator.ui.base.R
import com.zoho.creator.ui.base.ZCBaseUtilKt.getThemeTextColor

import java.util.Locale

/**
 * Holds no state; every composable takes its colours from resources and its behaviour from the
 * holder passed in.
 */
object AlertDialogComposeUI {

    @Composable
    fun AlertDialogContainer(
        alertDialogContent: AlertDialogContent,
        callbackHolder: AlertDialogCallbackHolder
    ) {
        // The tint is composited over the base colour, so a translucent tint shades the base
        // instead of letting what lies behind show through.
        Surface(
            modifier = Modifier.fillMaxWidth(1f),
            shape = RoundedCornerShape(4.dp),
            color = colorResource(
                id = R.color.alert_dialog_type_2_bg_tint_color
            ).compositeOver(
                colorResource(
                    id = R.color.alert_dialog_type_2_bg_color
                )
            ),
            shadowElevation = 8.dp
        ) {
            Column(modifier = Modifier.fillMaxWidth(1f)) {
                DialogBody(
                    alertDialogContent,
                    callbackHolder
                )
            }
        }
    }

    /**
     * The title, the message and the info box (each when present), then the action row.
     */
    @Composable
    fun DialogBody(
        alertDialogContent: AlertDialogContent,
        callbackHolder: AlertDialogCallbackHolder
    ) {
        val negativeButtonText = alertDialogContent.negativeButtonText
        // These are the holder's own State objects, so a write from a click below is seen by
        // anything reading the holder.
        val positiveClickState = callbackHolder.positiveClickState
        val negativeClickState = callbackHolder.negativeClickState
        // One colour serves both title and message.
        val textColor = colorResource(id = R.color.alert_dialog_type_2_subtle_info_text_color)

        // The column has no bottom padding; the 12dp spacer after the last text, or 4dp after the
        // info box, separates it from the buttons.
        Column(modifier = Modifier.fillMaxWidth(1f).padding(start = 24.dp, end = 24.dp, top = 20.dp)) {
            // isNullOrEmpty skips both a missing and an empty title, so neither leaves a blank
            // line or a stray 12dp gap.
            if (!alertDialogContent.title.isNullOrEmpty()) {
                Text(
                    text = alertDialogContent.title,
                    color = textColor,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Medium
                )
                Spacer(modifier = Modifier.height(12.dp))
            }
            // Same rule as the title: no text, no spacer.
            if (!alertDialogContent.message.isNullOrEmpty()) {
                Text(
                    text = alertDialogContent.message,
                    color = textColor,
                    fontSize = 14.sp,
                    lineHeight = 20.sp
                )
                Spacer(modifier = Modifier.height(12.dp))
            }
            // The info box appears only when the content carries an info model.
            alertDialogContent.infoModel?.let {
                InfoSection(it)
                Spacer(modifier = Modifier.height(4.dp))
            }
        }

        // Buttons are packed at the end edge, right in left-to-right layouts, negative first, so
        // the positive button is always last.
        Row(
            modifier = Modifier.fillMaxWidth(1f).padding(8.dp),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // The negative button and its 8dp spacer are left out entirely when its text is null
            // or empty.
            if (!negativeButtonText.isNullOrEmpty()) {
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(4.dp))
                        .clickable {
                            // Recorded before the listener runs, so the click state already names
                            // this button when the listener or dismiss callback executes.
                            negativeClickState.value = callbackHolder.negativeButton
                            // The owner's listener runs with the proxy as the clicked view; a
                            // button without one closes the dialog.
                            val listener = callbackHolder.secondaryButtonState.value
                            if (listener != null) listener.onClick(callbackHolder.negativeButton) else callbackHolder.dismissCallback?.invoke()
                        }
                        .padding(horizontal = 12.dp, vertical = 10.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // Upper-cased with the default locale, so cancel shows as CANCEL; the colour
                    // is the theme text colour, not the dialog's text colour.
                    Text(
                        text = negativeButtonText.uppercase(Locale.getDefault()),
                        color = Color(getThemeTextColor(LocalContext.current)),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center
                    )
                }
                Spacer(modifier = Modifier.width(8.dp))
            }

            // The positive button is always drawn, with no check on its text.
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(4.dp))
                    .clickable {
                        // Same order as the negative button: record the proxy, then call the
                        // primary listener or fall back to dismissing.
                        positiveClickState.value = callbackHolder.positiveButton
                        val listener = callbackHolder.primaryButtonState.value
                        if (listener != null) listener.onClick(callbackHolder.positiveButton) else callbackHolder.dismissCallback?.invoke()
                    }
                    .padding(horizontal = 12.dp, vertical = 10.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = alertDialogContent.positiveButtonText.uppercase(Locale.getDefault()),
                    color = Color(getThemeTextColor(LocalContext.current)),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center
                )
            }
        }
    }

    /**
     * Rounded box on the subtle info background with 16dp by 12dp padding, whose content depends
     * on the InfoModel subtype passed.
     */
    @Composable
    fun InfoSection(item: InfoModel) {
        Box(
            modifier = Modifier.fillMaxWidth(1f)
                .clip(RoundedCornerShape(4.dp))
                .background(
                    color = colorResource(id = R.color.alert_dialog_type_2_subtle_info_bg_color)
                )
                .padding(horizontal = 16.dp, vertical = 12.dp)
        ) {
            // Chooses by subtype: a column of label-value rows, or one block of text.
            when (item) {
                is InfoModel.PairInfoModel -> {
                    Column(modifier = Modifier) {
                        // With three pairs, indices 0 and 1 get a spacer and index 2 does not,
                        // giving two 4dp gaps; an empty list leaves only the padding.
                        item.items.forEachIndexed { index, pair ->
                            // A detail the caller has no value for shows its label alone.
                            KeyValueText(
                                pair.first,
                                pair.second.orEmpty()
                            )
                            // Gap between rows, none after the last one
                            if (index < item.items.size - 1) {
                                Spacer(modifier = Modifier.height(4.dp))
                            }
                        }
                    }
                }

                is InfoModel.TextInfoModel -> {
                    // Drawn at the same 12sp size and colour as the pair rows, in normal weight.
                    Text(
                        text = item.text,
                        color = colorResource(
                            id = R.color.alert_dialog_type_2_subtle_info_text_color
                        ),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                        lineHeight = 16.sp
                    )
                }
            }
        }
    }

    /**
     * Draws a label and its value side by side with a 4dp gap, the label in medium weight and the
     * value in normal weight, both 12sp.
     */
    @Composable
    fun KeyValueText(
        key: String,
        value: String
    ) {
        // Neither Text has a weight, so a long label is measured first and takes its width,
        // leaving the value only what remains.
        Row(
            modifier = Modifier.fillMaxWidth(1f),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = key,
                color = colorResource(
                    id = R.color.alert_dialog_type_2_subtle_info_text_color
                ),
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
                lineHeight = 16.sp
            )
            Spacer(modifier = Modifier.width(4.dp))
            // An empty value still draws an empty Text after the 4dp spacer.
            Text(
                text = value,
                color = colorResource(
                    id = R.color.alert_dialog_type_2_subtle_info_text_color
                ),
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 16.sp
            )
        }
    }

}
