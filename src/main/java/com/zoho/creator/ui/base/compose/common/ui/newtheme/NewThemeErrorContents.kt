package com.zoho.creator.ui.base.compose.common.ui.newtheme

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.R
import com.zoho.creator.ui.base.connection.ConnectionUtil
import com.zoho.creator.ui.base.interfaces.UIProjectHelper
import unnamed.ConnectionErrorDetails

/*
 * The new-theme error screens NewThemeErrorHandlingUIBuilder draws into an error layout: the
 * message of the error, with the action that can resolve it (retry, manage connections, report).
 */

@Composable
private fun ErrorMessageWithAction(message: String, actionLabel: String?, onAction: (() -> Unit)?) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        Text(text = message, style = MaterialTheme.typography.bodyLarge, textAlign = TextAlign.Center)
        if (actionLabel != null && onAction != null) {
            Spacer(modifier = Modifier.height(16.dp))
            Button(onClick = onAction) {
                Text(text = actionLabel)
            }
        }
    }
}

/** The error's message, with a retry when the request can be retried. */
@Composable
fun ExceptionErrorHandling(apiException: ZCException, asyncProperties: AsyncProperties) {
    val retry = asyncProperties.retryFun
    ErrorMessageWithAction(
        apiException.message ?: "",
        if (retry != null) stringResource(R.string.reload) else null,
        if (retry != null) ({ retry.invoke() }) else null
    )
}

/** Only the error's message. */
@Composable
fun ExceptionMessageErrorHandling(exception: ZCException, asyncProperties: AsyncProperties) {
    ErrorMessageWithAction(exception.message ?: "", null, null)
}

/**
 * A connection error: its message and, when the server named connections, the button that opens
 * the app's integrations. [errorLayoutId] is the fragment's own error layout (0 for none).
 */
@Composable
fun ConnectionErrorHandling(errorLayoutId: Int, apiException: ZCException, fragment: Fragment?, context: Context) {
    val details = apiException.details as? ConnectionErrorDetails
    val connections = details?.connections
    ErrorMessageWithAction(
        apiException.message ?: "",
        if (details != null && !connections.isNullOrEmpty()) stringResource(R.string.connections_label_manage_connection) else null,
        if (details != null && !connections.isNullOrEmpty()) ({
            ConnectionUtil.startIntegrationActivity(
                context, details.appInfo, if (connections.size == 1) connections[0].linkName else null, fragment, null, true
            )
        }) else null
    )
}

/** The common error screen; without an error (a hidden layout) it shows nothing. */
@Composable
fun CommonErrorContent(e: ZCException? = null, mContext: Context? = null, mAsyncProps: AsyncProperties? = null) {
    if (e == null || mAsyncProps == null) {
        return
    }
    ExceptionErrorHandling(e, mAsyncProps)
}

/** The standard error screen: the given message, with a retry when the request can be retried. */
@Composable
fun StandardErrorContent(message: String, asyncProperties: AsyncProperties, e: ZCException) {
    val retry = asyncProperties.retryFun
    ErrorMessageWithAction(
        message,
        if (retry != null) stringResource(R.string.reload) else null,
        if (retry != null) ({ retry.invoke() }) else null
    )
}

/** What the error dialog of a failed request shows and acts on. */
class ApiTraceErrorLayoutProperties(
    val asyncProperties: AsyncProperties,
    val exception: ZCException,
    val dialogShown: MutableState<Boolean>,
    val message: String?,
    val feedbackMessage: MutableState<String>,
    val isGoodInternetConnection: Boolean,
    val uiHelper: UIProjectHelper,
    val context: Context,
    val fragment: Fragment?,
    val feedbackText: MutableState<String>
)

/**
 * The error dialog of a failed request: its message, a note the user may add, and the button that
 * reports the issue through the project's error handling (the dialog then closes).
 */
@Composable
fun ErrorLayout(properties: ApiTraceErrorLayoutProperties) {
    Column(modifier = Modifier.padding(24.dp)) {
        Text(text = properties.message ?: "", style = MaterialTheme.typography.bodyLarge)
        Spacer(modifier = Modifier.height(16.dp))
        OutlinedTextField(
            value = properties.feedbackMessage.value,
            onValueChange = { properties.feedbackMessage.value = it },
            modifier = Modifier.fillMaxWidth()
        )
        Spacer(modifier = Modifier.height(16.dp))
        TextButton(
            modifier = Modifier.align(Alignment.End),
            onClick = {
                properties.feedbackText.value = properties.feedbackMessage.value
                properties.dialogShown.value = false
                properties.uiHelper.showDialog(properties.context, properties.fragment, properties.exception)
            }
        ) {
            Text(text = stringResource(R.string.commonerror_reportthisissue))
        }
    }
}
