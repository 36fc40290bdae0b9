package com.zoho.creator.ui.base.compose.common.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.R
import com.zoho.creator.ui.base.compose.common.ui.classictheme.ClassingThemeErrorUIUtil
import com.zoho.creator.ui.base.compose.common.ui.newtheme.NewThemeErrorUIUtil
import com.zoho.creator.ui.base.compose.theme.LocalZCTheme
import com.zoho.creator.framework.exception.ZCException

@Composable
fun errorDisplay(
    modifier: Modifier,
    error: ZCException,
    retry: @Composable () -> Unit,
) {
    // A non-null theme in LocalZCTheme selects the new-theme UI; null falls back to the classic
    // UI. Every function in this file branches this way.
    val themeDetails = LocalZCTheme.current
    if (themeDetails != null) {
        // The retry composable is passed straight through, so both themes receive the same retry
        // content.
        NewThemeErrorUIUtil.showConnectionsError(modifier = modifier, null, apiException = error, onClickRetry = retry)
    } else {
        ClassingThemeErrorUIUtil.showConnectionErrorActions(modifier = modifier, apiException = error, onClickRetry = retry, null, null)
    }
}

/**
 * properties is accepted but never read, so it has no effect on which error is shown.
 */
@Composable
fun errorDisplayWithProperties(
    modifier: Modifier,
    error: ZCException,
    properties: AsyncProperties,
) {
    val themeDetails = LocalZCTheme.current
    if (themeDetails != null) {
        // The new theme shows the error with a fixed document icon, while the classic theme shows
        // only a text label.
        NewThemeErrorUIUtil.showErrorWithIcon(
            modifier = modifier,
            apiException = error,
            errorDrawableRes = R.drawable.ic_new_theme_document_icon
        )
    } else {
        ClassingThemeErrorUIUtil.showExceptionTextLabel(
            modifier = modifier,
            apiException = error,
            null,
            null
        )
    }
}

/**
 * The new theme shows only the given message as a title and does not use error. properties is
 * unused in both branches.
 */
@Composable
fun errorDisplayWithMessage(
    modifier: Modifier,
    message: String,
    error: ZCException,
    properties: AsyncProperties,
) {
    if (LocalZCTheme.current != null) {
        // The two trailing zeros are passed positionally as they stand.
        NewThemeErrorUIUtil.showTitledError(
            modifier = modifier,
            titleMessage = message,
            errorDrawableRes = R.drawable.ic_new_theme_document_icon,
            0,
            0
        )
    } else {
        ClassingThemeErrorUIUtil.showErrorText(modifier = modifier, message = message, null, null)
    }
}

@Composable
fun errorDisplayWithAction(
    modifier: Modifier,
    error: ZCException,
    action: () -> Unit,
) {
    if (LocalZCTheme.current != null) {
        NewThemeErrorUIUtil.showNoNetworkError(
            modifier = modifier,
            apiException = error,
            onClickRetry = action
        )
    } else {
        ClassingThemeErrorUIUtil.showExceptionWithAction(
            modifier = modifier,
            apiException = error,
            onClickAction = action,
            null,
            null
        )
    }
}

/**
 * The showLoader and loaderTitle flags reach both theme variants unchanged. properties is not
 * read.
 */
@Composable
fun errorDisplayWithLoader(modifier: Modifier, error: ZCException, properties: AsyncProperties, showLoader: Boolean, loaderTitle: String, onActionClick: () -> Unit, ) {
    if (LocalZCTheme.current != null) {
        NewThemeErrorUIUtil.showErrorWithOptionalButton(
            modifier = modifier,
            apiException = error,
            errorDrawableRes = R.drawable.ic_new_theme_document_icon,
            showLoader = showLoader,
            loaderTitle = loaderTitle,
            onActionClick = onActionClick
        )
    } else {
        ClassingThemeErrorUIUtil.showOptionalActionError(
            modifier = modifier,
            apiException = error,
            showLoader = showLoader,
            loaderTitle = loaderTitle,
            onActionClick = onActionClick,
            null,
            null
        )
    }
}

@Composable
fun errorDisplayWithIcon(
    modifier: Modifier,
    error: ZCException,
    properties: AsyncProperties,
) {
    // properties is unused here; the new theme adds the document icon next to the message.
    if (LocalZCTheme.current != null) {
        NewThemeErrorUIUtil.showErrorWithIconAndMessage(
            modifier = modifier,
            apiException = error,
            errorDrawableRes = R.drawable.ic_new_theme_document_icon
        )
    } else {
        ClassingThemeErrorUIUtil.showExceptionMessage(
            modifier = modifier,
            apiException = error,
            null,
            null
        )
    }
}
