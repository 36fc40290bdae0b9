package com.zoho.creator.ui.base.compose.common.ui.components

import android.widget.ProgressBar
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.zoho.creator.ui.base.R
import com.zoho.creator.ui.base.compose.theme.LocalZCTheme
import unnamed.ThemeHolder

// ─────────────────────────────────────────────────────────────────────────────
// Public Composables
// ─────────────────────────────────────────────────────────────────────────────

@Composable
fun ZCLoadingIndicator(modifier: Modifier) {
    // This wraps the platform ProgressBar view, so its look follows the Android view theme, not
    // the Compose theme.
    AndroidView(
        factory = { context -> ProgressBar(context) },
        modifier = modifier
    )
}

/**
 * An **inline, non-modal** loader card — no dialog or scrim involved.
 * Renders a card at least 150 dp wide (300 dp for [ZCLoaderType.SubmitLoader]) and 107 dp tall,
 * with 12 dp corners, an 8 dp shadow and the `bg_action_loader` background.
 *
 * @param type    Controls which loader style is shown.
 * @param message Optional message shown in the card.
 */
@Composable
fun ZCLoaderCard(
    type: ZCLoaderType,
    message: String?
) {
    // sizeIn sets only minimums, so a long message can make the card wider or taller than 300/150
    // by 107 dp.
    val width  = if (type is ZCLoaderType.SubmitLoader) 300.dp else 150.dp
    val height = 107.dp

    Surface(
        modifier          = Modifier.sizeIn(minWidth = width, minHeight = height),
        shape             = RoundedCornerShape(12.dp),
        color             = colorResource(R.color.bg_action_loader),
        shadowElevation   = 8.dp,
    ) {
        LoaderContent(type = type, message = message)
    }
}

/**
 * A **themed**, non-modal loader card rendered inline (no dialog or scrim).
 * Background uses [ThemeHolder.colors.progressColor].
 * Resolves `LocalZCTheme` internally — renders nothing if no theme is provided.
 *
 * @param type    Controls which loader style is shown.
 * @param message Optional message shown in the card.
 */
@Composable
fun ZCThemedLoaderCard(
    type: ZCLoaderType,
    message: String?
) {
    // With no theme provided, nothing is emitted.
    val themeHolder = LocalZCTheme.current ?: return
    // The card background is the theme's progressColor, so the content drawn by ButtonContent must
    // contrast with it.
    val cardBackgroundColor : Color = Color(themeHolder.schemes.progress.surface)
    val width  = if (type is ZCLoaderType.SubmitLoader) 300.dp else 240.dp
    val height = 178.dp

    Surface(
        modifier          = Modifier.sizeIn(minWidth = width, minHeight = height),
        shape             = RoundedCornerShape(20.dp),
        color             = cardBackgroundColor,
        shadowElevation   = 8.dp,
    ) {
        ButtonContent(type = type, themeHolder = themeHolder, message = message)

    }
}

/**
 * A modal, secure loader dialog that auto-resolves message from resources.
 * Nothing is shown for content and swipe-to-refresh loaders.
 *
 * @param type      Controls which loader style is shown.
 * @param message   Optional message. Falls back to the loading resource string when null/empty.
 * @param onDismiss Callback invoked when the modal is dismissed.
 */
@Composable
fun ZCLoaderDialog(
    type: ZCLoaderType,
    message: String?,
    onDismiss: () -> Unit = {}
) {
    // Content and swipe-to-refresh loaders never open a dialog.
    if (type is ZCLoaderType.ContentLoader || type is ZCLoaderType.SwipeToRefresh) {
        return
    }

    // Both null and empty messages fall back to the loading string, so the dialog never shows a
    // blank label.
    val resolvedMessage = message.takeIf { !it.isNullOrEmpty() }
        ?: stringResource(R.string.ui_label_loading)

    ZCSecureDialog(
        onDismissRequest = onDismiss,
        properties       = SecureDialogProperties(),
        content          = { ZCLoaderCard(type = type, message = resolvedMessage) }
    )
}

/**
 * An inline loader view for non-modal containers (e.g., cards, corners).
 *
 * - With [LocalZCTheme] provided  → [ZCThemedLoaderCard]
 * - Without [LocalZCTheme]        → [ZCLoaderCard]
 *
 * @param type    Controls which loader style is shown.
 * @param message Optional message shown in the card.
 */
@Composable
fun ZCLoaderView(
    type: ZCLoaderType,
    message: String?
) {
    // Both branches read the same LocalZCTheme that ZCThemedLoaderCard checks, so the themed
    // branch always has a theme.
    val theme = LocalZCTheme.current

    // When inside a themed container
    if (theme != null) {
        ZCThemedLoaderCard(type, message)
    }
    // Outside themed container
    else {
        ZCLoaderCard(type, message)
    }
}

// ─────────────────────────────────────────────────────────────────────────────
// Card contents
// ─────────────────────────────────────────────────────────────────────────────

/**
 * The classic loader body: the platform spinner with the message under it.
 */
@Composable
private fun LoaderContent(type: ZCLoaderType, message: String?) {
    Column(
        modifier = Modifier.padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        ZCLoadingIndicator(Modifier.size(if (type is ZCLoaderType.SubmitLoader) 40.dp else 32.dp))
        if (!message.isNullOrEmpty()) {
            Spacer(Modifier.height(12.dp))
            Text(text = message, fontSize = 14.sp, textAlign = TextAlign.Center)
        }
    }
}

/**
 * The themed loader body: the themed progress ring with the message in the theme's text colour.
 */
@Composable
private fun ButtonContent(type: ZCLoaderType, themeHolder: ThemeHolder, message: String?) {
    Column(
        modifier = Modifier.padding(20.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        ZCProgressBar(modifier = Modifier.size(if (type is ZCLoaderType.SubmitLoader) 48.dp else 40.dp))
        if (!message.isNullOrEmpty()) {
            Spacer(Modifier.height(16.dp))
            Text(
                text = message,
                color = Color(themeHolder.colors.textColors.primaryText),
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            )
        }
    }
}
