/*
 * Turns a ZCException and its AsyncProperties into one Compose error presentation, chosen by error
 * code. ZCErrorHandling is the entry point: it draws nothing when the exception or the properties
 * are null. It handles codes 1, 2, 5, 9 and 502 directly, then tests ErrorCodeUtil's connection
 * and payment gateway checks, the integration codes 10260 and 10270, and the data source check, in
 * that order, before falling back to a crouton or a message. Most inline bars sit inside
 * ErrorVisibilityGate, whose remembered flag, keyed on the exception, hides a bar once it is
 * dismissed and shows it again for a new exception. Actions come from the matching
 * ErrorHandlingActions subtype, cast with as?, so a mismatched type leaves the button with no
 * action.
 */
package com.zoho.creator.ui.base.compose.common.ui

import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.R
import com.zoho.creator.ui.base.ZCBaseDelegate
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCToast
import com.zoho.creator.ui.base.compose.common.ui.classictheme.ClassingThemeErrorUIUtil
import com.zoho.creator.ui.base.compose.common.ui.components.errorDisplay
import com.zoho.creator.ui.base.compose.common.ui.components.errorDisplayWithAction
import com.zoho.creator.ui.base.compose.common.ui.components.errorDisplayWithIcon
import com.zoho.creator.ui.base.compose.common.ui.components.errorDisplayWithLoader
import com.zoho.creator.ui.base.compose.common.ui.components.errorDisplayWithMessage
import com.zoho.creator.ui.base.compose.common.ui.components.errorDisplayWithProperties
import com.zoho.creator.ui.base.compose.theme.LocalZCTheme
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zoho.creator.ui.base.interfaces.UIProjectHelper
import com.zoho.creator.framework.exception.ZCException
import unnamed.ConnectionErrorDetails
import de.keyboardsurfer.android.widget.crouton.Configuration as CroutonConfiguration
import unnamed.DataSourceErrorDetails
import unnamed.ErrorCodeUtil
import unnamed.IntegrationErrorData

/**
 * Shows an integration bar labelled with the exception message, or an empty label. Its button runs
 * the caller's primary action when the details carry connections or a duration map, and otherwise
 * only hides the bar.
 */
@Composable
fun IntegrationError(
    apiException: ZCException,
    properties: AsyncProperties,
    errorHandlingActions: IntegrationErrorHandlingActions<*>?
) {
    val context = LocalContext.current
    // Hard cast: callers must only route codes whose details are IntegrationErrorData, otherwise
    // this throws ClassCastException.
    val integrationErrorData = apiException.details as IntegrationErrorData
    val connectionsList = integrationErrorData.connectionErrorData.connections
    val durationDetailsMap = integrationErrorData.durationDetailsMap

    // && binds tighter than ||, so this reads as (non-null, non-empty connection list) or
    // (duration map present): an empty list with a non-null map still takes the action branch.
    if (connectionsList != null && connectionsList.isNotEmpty() || durationDetailsMap != null) {
        ErrorVisibilityGate(apiException = apiException) {
            ZCErrorDisplay(
                buttonText = apiException.message ?: "",
                onClickButton = { errorHandlingActions?.primaryAction?.invoke() }
            )
        }
    } else {
        ErrorVisibilityGate(apiException = apiException) { onDismiss ->
            ZCErrorDisplay(
                buttonText = apiException.message ?: "",
                onClickButton = onDismiss
            )
        }
    }
}

/**
 * Builds a label from the server title or a code-specific string, then shows an action bar or a
 * dismissable bar, depending on whether the details list any connections.
 */
@Composable
fun ConnectionError(
    apiException: ZCException,
    properties: AsyncProperties,
    connectionErrorData: ConnectionErrorDetails,
    errorHandlingActions: ConnectionErrorHandlingActions<*>?
) {
    val context = LocalContext.current
    val connectionsList = connectionErrorData.connections
    // Keyed on the exception and the details, so the string lookups rerun only when one of them
    // changes, not on every recomposition.
    val errorMessage = remember(apiException, connectionErrorData) {
        var message = connectionErrorData.title
        // A non-empty server title always wins. With an empty title and at least one connection,
        // code 9760 gives the enable-connection string, and codes other than the four listed keep
        // the empty title.
        if (message.isEmpty() && connectionsList != null && connectionsList.isNotEmpty()) {
            message = when (apiException.errorCode) {
                9750 -> context.getString(R.string.connections_label_authorize_connections)

                9760 -> context.getString(R.string.connection_label_enable_connection)

                9770 -> context.getString(R.string.connection_label_enable_connections_access)

                10040 -> context.getString(R.string.connection_label_deprecated_connector)

                else -> message
            }
        } else if (message.isEmpty() && apiException.errorCode == 10030) {
            // Reached only when the title is empty and there are no connections; with any other
            // code in that case the label stays empty.
            message = context.getString(R.string.error)
        }
        message
    }

    // With connections the button leads to the caller's action. Without them the exception message
    // appears under the label, and the button only hides the bar.
    if (connectionsList != null && connectionsList.isNotEmpty()) {
        ErrorVisibilityGate(apiException = apiException) {
            ZCErrorDisplay(
                buttonText = errorMessage,
                onClickButton = { errorHandlingActions?.primaryAction?.invoke() }
            )
        }
    } else {
        ErrorVisibilityGate(apiException = apiException) { onDismiss ->
            ZCErrorDisplayWithBottomText(
                buttonText = errorMessage,
                bottomText = apiException.message ?: "",
                onClickButton = onDismiss
            )
        }
    }
}

/**
 * Labels the bar by data source code (10340, 10370 or 10380, otherwise empty) and offers the
 * primary action only when the linked application is fully identified.
 */
@Composable
fun DataSourceError(
    apiException: ZCException,
    dataSourceErrorData: DataSourceErrorDetails?,
    errorHandlingActions: DataSourceErrorHandlingActions<*>?
) {
    val context = LocalContext.current
    val buttonText = when (apiException.errorCode) {
        10340 -> context.getString(R.string.datasource_label_configure_datasource)

        10370 -> context.getString(R.string.datasource_label_enable_datasource)

        10380 -> context.getString(R.string.datasource_label_enable_datasource_access)

        else -> {
            ""
        }
    }
    // Both the application name and the link name must be non-null; a null dataSourceErrorData or
    // application falls to the dismissable bar that shows the exception message.
    if (dataSourceErrorData?.application?.appName != null && dataSourceErrorData.application.appLinkName != null) {
        ErrorVisibilityGate(apiException = apiException) {
            ZCErrorDisplay(
                buttonText = buttonText,
                onClickButton = { errorHandlingActions?.primaryAction?.invoke() }
            )
        }
    } else {
        ErrorVisibilityGate(apiException = apiException) { onDismiss ->
            ZCErrorDisplayWithBottomText(
                buttonText = buttonText,
                bottomText = apiException.message ?: "",
                onClickButton = onDismiss
            )
        }
    }
}

/**
 * Shows a payment gateway bar whose text comes in pairs of codes; both layouts call the primary
 * action, and neither offers a way to dismiss.
 */
@Composable
fun PaymentGatewayError(
    apiException: ZCException,
    errorHandlingActions: PaymentGatewayErrorHandlingActions<*>?
) {
    val context = LocalContext.current
    // Each pair maps to a (description, short button label) pair; codes outside the three pairs
    // give two empty strings.
    val (showText, buttonText) = when (apiException.errorCode) {
        10200, 10210 -> {
            context.getString(R.string.configure_checkout_title_text) to
                    context.getString(R.string.configure)
        }

        10220, 10230 -> {
            context.getString(R.string.add_payment_gateway_button_text) to
                    context.getString(R.string.ui_label_add)
        }

        10240, 10250 -> {
            context.getString(R.string.enable_application_access_button_text) to
                    context.getString(R.string.allow_access)
        }

        else -> {
            "" to ""
        }
    }

    // These codes show only the text, without a separate button label
    val isWithoutBottomText =
        apiException.errorCode == 10250 ||
                apiException.errorCode == 10230 ||
                apiException.errorCode == 10210

    // Remembered so the same lambda instance survives recomposition while the exception and the
    // actions stay the same.
    val onClickButton: () -> Unit = remember(apiException, errorHandlingActions) {
        { errorHandlingActions?.primaryAction?.invoke() }
    }

    ErrorVisibilityGate(apiException = apiException) {
        if (isWithoutBottomText) {
            ZCErrorDisplay(
                buttonText = showText,
                onClickButton = onClickButton
            )
        } else {
            ZCErrorDisplayWithBottomText(
                buttonText = buttonText,
                bottomText = showText,
                onClickButton = onClickButton,
            )
        }
    }
}

/**
 * Shows content until the callback it receives is invoked. Calling that callback sets the flag to
 * false and removes the content from composition. Content that ignores the callback stays visible
 * for as long as the same exception is passed.
 */
@Composable
fun ErrorVisibilityGate(
    apiException: ZCException,
    content: @Composable (onDismiss: () -> Unit) -> Unit
) {
    // Keyed on apiException, so a different exception (by equals) starts a fresh flag set to true
    // and the error reappears.
    var isShowContent by remember(apiException) { mutableStateOf(true) }
    if (isShowContent) {
        content { isShowContent = false }
    }
}

@Composable
fun ConnectionErrorContent(
    modifier: Modifier,
    apiException: ZCException,
    properties: AsyncProperties,
    errorHandlingActions: ConnectionErrorHandlingActions<*>?
) {
    val context = LocalContext.current
    // The callback's two arguments are ignored; any invocation runs the primary action, if there
    // is one.
    errorDisplay(
        modifier,
        apiException,
        remember(apiException, errorHandlingActions, context) {
            { _, _ -> errorHandlingActions?.primaryAction?.invoke() }
        }
    )
}

@Composable
fun DataSourceErrorContent(
    modifier: Modifier,
    apiException: ZCException,
    properties: AsyncProperties,
    errorHandlingActions: DataSourceErrorHandlingActions<*>?,
) {
    // A soft cast, so details of another type give null; with null data no link is shown and the
    // classic title is empty.
    val dataSourceErrorData = apiException.details as? DataSourceErrorDetails
    val onClickDataSourceLink: () -> Unit = remember(dataSourceErrorData, errorHandlingActions) {
        { errorHandlingActions?.primaryAction?.invoke() }
    }
    // The configure link appears only for code 10340 and only when the linked application has both
    // a name and a link name.
    val showLinkText = apiException.errorCode == 10340 &&
            dataSourceErrorData?.application?.appName != null &&
            dataSourceErrorData.application.appLinkName != null
    // When a ZC theme is provided, the themed message display is used, and the title and link are
    // not shown. With no theme, the classic column below is used.
    if (LocalZCTheme.current != null) {
        errorDisplayWithMessage(
            modifier = modifier,
            message = apiException.message ?: "",
            error = apiException,
            properties = properties
        )
    } else {
        // The classic layout: the server's title, the exception's hint under it, then the link.
        Column(modifier = modifier) {
            // Drawn even when the title is missing, with an empty string as the text.
            ClassingThemeErrorUIUtil.showErrorText(Modifier.fillMaxWidth(), dataSourceErrorData?.title ?: "")
            apiException.message?.let { ClassingThemeErrorUIUtil.showErrorText(Modifier.fillMaxWidth(), it) }
            if (showLinkText) {
                DataSourceLinkText(onClick = onClickDataSourceLink)
            }
        }
    }
}

/**
 * Draws nothing unless both the exception and the properties are non-null; otherwise it picks one
 * presentation from the error code, as traced below.
 */
@Composable
fun ZCErrorHandling(
    modifier: Modifier,
    apiException: ZCException?,
    properties: AsyncProperties?,
    errorHandlingActions: ErrorHandlingActions<*>?
) {
    if (apiException == null || properties == null) {
        return
    }
    val errorCode = apiException.errorCode
    val context = LocalContext.current
    // Each soft cast yields null unless the caller passed that exact subtype, and the specialised
    // composables then render buttons that do nothing.
    val connectionErrorHandlingActions = errorHandlingActions as? ConnectionErrorHandlingActions<*>
    val dataSourceErrorHandlingActions = errorHandlingActions as? DataSourceErrorHandlingActions<*>
    val paymentGatewayErrorHandlingActions = errorHandlingActions as? PaymentGatewayErrorHandlingActions<*>
    val integrationErrorHandlingActions = errorHandlingActions as? IntegrationErrorHandlingActions<*>
    when (errorCode) {
        1 -> {
            // Display mode 701 shows a toast, 702 shows a dismissable bar, and any other mode
            // shows a crouton or action content. With no crouton and no actions, nothing is shown.
            when (properties.errorDisplayMode) {
                // Shown as a toast
                701 -> LaunchedEffect(apiException) {
                    // LaunchedEffect keyed on the exception makes the toast appear once per
                    // exception, not on each recomposition.
                    ZCToast.makeText(context, apiException.message, Toast.LENGTH_LONG).show()
                }

                702 -> ErrorVisibilityGate(apiException = apiException) { onDismiss ->
                    ZCErrorDisplay(
                        buttonText = apiException.message ?: "",
                        onClickButton = onDismiss
                    )
                }

                else -> if (properties.showCrouton) {
                    // Keyed on the exception, so the crouton fires once per exception.
                    LaunchedEffect(apiException) {
                        ZCBaseUtil.showCrouton(
                            apiException.message,
                            ZCBaseUtil.croutonConfiguration,
                            CroutonConfiguration.DEFAULT,
                            context,
                            properties
                        )
                    }
                } else if (errorHandlingActions != null) {
                    ErrorWithActionContent(modifier, apiException, properties, errorHandlingActions)
                }
            }
        }

        2 -> {
            // The helper is needed only on the crouton path, where checkNotNull throws
            // IllegalStateException if no UIProjectHelper implementation is registered.
            val helper = ZCBaseDelegate.getImplementation(UIProjectHelper::class.java)
            if (properties.showCrouton) {
                checkNotNull(helper)
                // The gate's dismiss callback is not passed on, so the gate never hides here; the
                // crouton still fires once per exception.
                ErrorVisibilityGate(apiException = apiException) {
                    LaunchedEffect(apiException) {
                        ZCBaseUtil.showCrouton(
                            apiException.message,
                            ZCBaseUtil.croutonConfiguration,
                            CroutonConfiguration.DEFAULT,
                            context,
                            properties
                        )
                    }
                }
            } else if (errorHandlingActions != null) {
                // This path reaches a !! on the same helper lookup, so a missing helper throws
                // there instead.
                ErrorWithProjectActionContent(modifier, apiException, properties, errorHandlingActions)
            }
        }

        // Code 5 uses the dismissable inline bar when inline errors are enabled, and otherwise the
        // properties-driven display.
        5 -> {
            if (properties.showInlineError) {
                ErrorVisibilityGate(apiException = apiException) { onDismiss ->
                    ZCErrorDisplay(
                        buttonText = apiException.message ?: "",
                        onClickButton = onDismiss
                    )
                }
            } else {
                errorDisplayWithProperties(modifier, apiException, properties)
            }
        }

        // Code 9 always uses the dismissable inline bar, whatever the properties say.
        9 -> ErrorVisibilityGate(apiException = apiException) { onDismiss ->
            ZCErrorDisplay(
                buttonText = apiException.message ?: "",
                onClickButton = onDismiss
            )
        }

        502 -> errorDisplayWithIcon(modifier, apiException, properties)

        else -> {
            // Order matters: a code that passes more than one of these checks takes the first
            // matching branch.
            if (ErrorCodeUtil.isConnectionErrorCode(errorCode)) {
                // A hard cast: a connection code whose details are not ConnectionErrorDetails
                // throws ClassCastException.
                val connectionErrorData = apiException.details as ConnectionErrorDetails
                if (properties.showInlineError) {
                    ConnectionError(apiException, properties, connectionErrorData, connectionErrorHandlingActions)
                } else {
                    ConnectionErrorContent(modifier, apiException, properties, connectionErrorHandlingActions)
                }
            } else if (ErrorCodeUtil.isPaymentGatewayErrorCode(errorCode)) {
                PaymentGatewayError(apiException, paymentGatewayErrorHandlingActions)
            } else if (errorCode == 10260 || errorCode == 10270) {
                IntegrationError(apiException, properties, integrationErrorHandlingActions)
            } else if (ErrorCodeUtil.isDataSourceErrorCode(errorCode)) {
                // Soft cast; a null result makes DataSourceError fall back to the dismissable bar.
                val dataSourceErrorData = apiException.details as? DataSourceErrorDetails
                if (properties.showInlineError) {
                    DataSourceError(apiException, dataSourceErrorData, dataSourceErrorHandlingActions)
                } else {
                    DataSourceErrorContent(modifier, apiException, properties, dataSourceErrorHandlingActions)
                }
            } else if (properties.showCrouton) {
                // Keyed on the exception, so any other code fires the crouton once per exception.
                LaunchedEffect(apiException) {
                    ZCBaseUtil.showCrouton(
                        apiException.message,
                        ZCBaseUtil.croutonConfiguration,
                        CroutonConfiguration.DEFAULT,
                        context,
                        properties
                    )
                }
            } else {
                // The final fallback, used when no specialised branch matched and crouton display
                // is off.
                ErrorMessageContent(modifier, apiException, properties)
            }
        }
    }
}

/**
 * Shows the exception message through the loader display, with a button that runs the primary
 * action.
 */
@Composable
fun ErrorWithProjectActionContent(
    modifier: Modifier,
    apiException: ZCException,
    properties: AsyncProperties,
    errorHandlingActions: ErrorHandlingActions<*>
) {
    val context = LocalContext.current
    // The !! throws NullPointerException when no UIProjectHelper implementation is registered,
    // even though the click lambda never uses the helper.
    val helper = ZCBaseDelegate.getImplementation(UIProjectHelper::class.java)!!
    // Re-created whenever any key changes, though the lambda only calls the primary action.
    val onClickButton = remember(errorHandlingActions, helper, context, properties, apiException) {
        { errorHandlingActions.primaryAction() }
    }
    errorDisplayWithLoader(
        modifier,
        apiException,
        properties,
        true,
        apiException.message ?: "",
        onClickButton
    )
}

@Composable
fun ErrorWithActionContent(
    modifier: Modifier,
    apiException: ZCException,
    properties: AsyncProperties,
    errorHandlingActions: ErrorHandlingActions<*>
) {
    val context = LocalContext.current
    // Keyed on the context, actions and properties; the lambda only calls the primary action.
    val onClickButton = remember(context, errorHandlingActions, properties) {
        { errorHandlingActions.primaryAction() }
    }
    errorDisplayWithAction(modifier, apiException, onClickButton)
}

@Composable
fun ErrorMessageContent(
    modifier: Modifier,
    apiException: ZCException,
    properties: AsyncProperties
) {
    // The same call the themed branch of DataSourceErrorContent makes, with an empty message when
    // the exception has none.
    errorDisplayWithMessage(
        modifier = modifier,
        message = apiException.message ?: "",
        error = apiException,
        properties = properties
    )
}

/**
 * An inline error bar: the message and, after it, a button that runs [onClickButton] (the error's
 * action, or dismissing the bar).
 */
@Composable
fun ZCErrorDisplay(
    buttonText: String,
    onClickButton: () -> Unit
) {
    // Full width, with 16dp side padding and 8dp vertical padding. The row holds only the text
    // button, so callers pass the message itself as buttonText.
    Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
        TextButton(onClick = onClickButton) {
            Text(text = buttonText)
        }
    }
}

/** An inline error bar with [bottomText] under the button. */
@Composable
fun ZCErrorDisplayWithBottomText(
    buttonText: String,
    bottomText: String,
    onClickButton: () -> Unit
) {
    // The button comes first, and bottomText follows with 12dp more side padding so it lines up
    // under the button's text.
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
        TextButton(onClick = onClickButton) {
            Text(text = buttonText)
        }
        Text(text = bottomText, modifier = Modifier.padding(horizontal = 12.dp))
    }
}

/** The link that opens the data source set-up from a data source error. */
@Composable
fun DataSourceLinkText(onClick: () -> Unit) {
    // The theme colour is an ARGB int from ZCBaseUtil. Because clickable comes before padding, the
    // 12dp top space is part of the click area.
    Text(
        text = stringResource(R.string.datasource_label_configure_datasource),
        color = Color(ZCBaseUtil.getThemeColor(LocalContext.current)),
        modifier = Modifier.clickable { onClick() }.padding(top = 12.dp)
    )
}
