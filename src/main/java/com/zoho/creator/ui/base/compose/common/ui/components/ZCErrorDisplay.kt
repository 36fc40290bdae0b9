/*
 * Composable entry points that render an error in one of two styles. Each reads LocalZCTheme and
 * delegates to NewThemeErrorUIUtil when a theme is provided, otherwise to
 * ClassingThemeErrorUIUtil, so callers never check the theme themselves. The functions differ only
 * in the extra inputs they forward: a retry callback, a fixed message, a plain action, or a loader
 * flag and title.
 */
package com.zoho.creator.ui.base.compose.common.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.R
import com.zoho.creator.ui.base.compose.common.ui.classictheme.ClassingThemeErrorUIUtil
import com.zoho.creator.ui.base.compose.common.ui.newtheme.NewThemeErrorUIUtil
import com.zoho.creator.ui.base.compose.theme.LocalZCTheme
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.connection.ZCConnection
import unnamed.ConnectionErrorDetails

@Composable
fun errorDisplay(
    modifier: Modifier,
    error: ZCException,
    retry: (List<ZCConnection>, ConnectionErrorDetails) -> Unit,
) {
    val themeDetails = LocalZCTheme.current
    if (themeDetails != null) {
        // The second argument is passed as null by position; the retry lambda is forwarded
        // unchanged, as onAction here and as onClickRetry in the classic branch.
        NewThemeErrorUIUtil.showConnectionsError(modifier = modifier, null, exception = error, onAction = retry)
    } else {
        ClassingThemeErrorUIUtil.showConnectionErrorActions(modifier = modifier, apiException = error, onClickRetry = retry)
    }
}

@Composable
fun errorDisplayWithProperties(
    modifier: Modifier,
    error: ZCException,
    properties: AsyncProperties,
) {
    val themeDetails = LocalZCTheme.current
    if (themeDetails != null) {
        // The new theme shows the exception with the document icon, while the classic branch shows
        // only a text label for it.
        NewThemeErrorUIUtil.generalErrorContent(
            modifier = modifier,
            exception = error,
            icon = R.drawable.ic_new_theme_document_icon
        )
    } else {
        ClassingThemeErrorUIUtil.showExceptionTextLabel(
            modifier = modifier,
            apiException = error
        )
    }
}

@Composable
fun errorDisplayWithMessage(
    modifier: Modifier,
    message: String,
    error: ZCException,
    properties: AsyncProperties,
) {
    if (LocalZCTheme.current != null) {
        // The caller's message is shown here instead of text taken from the exception, with the
        // document icon in the new theme.
        NewThemeErrorUIUtil.iconMessageContent(
            modifier = modifier,
            message = message,
            icon = R.drawable.ic_new_theme_document_icon
        )
    } else {
        ClassingThemeErrorUIUtil.showErrorText(modifier = modifier, message = message)
    }
}

@Composable
fun errorDisplayWithAction(
    modifier: Modifier,
    error: ZCException,
    action: () -> Unit,
) {
    if (LocalZCTheme.current != null) {
        // The action becomes the retry handler of the new theme's no-network view and the action
        // handler of the classic view.
        NewThemeErrorUIUtil.noNetworkError(
            modifier = modifier,
            exception = error,
            onRetry = action
        )
    } else {
        ClassingThemeErrorUIUtil.showExceptionWithAction(
            modifier = modifier,
            apiException = error,
            onClickAction = action
        )
    }
}

@Composable
fun errorDisplayWithLoader(modifier: Modifier, error: ZCException, properties: AsyncProperties, showLoader: Boolean, loaderTitle: String, onActionClick: () -> Unit, ) {
    if (LocalZCTheme.current != null) {
        // In the new theme showLoader is forwarded as showButton and loaderTitle as message; the
        // classic branch keeps both under their own names.
        NewThemeErrorUIUtil.errorWithAction(
            modifier = modifier,
            exception = error,
            icon = R.drawable.ic_new_theme_document_icon,
            showButton = showLoader,
            message = loaderTitle,
            onAction = onActionClick
        )
    } else {
        ClassingThemeErrorUIUtil.showOptionalActionError(
            modifier = modifier,
            apiException = error,
            showLoader = showLoader,
            loaderTitle = loaderTitle,
            onActionClick = onActionClick
        )
    }
}

@Composable
fun errorDisplayWithIcon(
    modifier: Modifier,
    error: ZCException,
    properties: AsyncProperties,
) {
    if (LocalZCTheme.current != null) {
        // Both branches receive the exception, but only the new-theme call is given an icon.
        NewThemeErrorUIUtil.errorMessageContent(
            modifier = modifier,
            exception = error,
            icon = R.drawable.ic_new_theme_document_icon
        )
    } else {
        ClassingThemeErrorUIUtil.showExceptionMessage(
            modifier = modifier,
            apiException = error
        )
    }
}
