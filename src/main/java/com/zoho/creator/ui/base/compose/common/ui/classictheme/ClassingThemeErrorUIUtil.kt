/*
 * Every public function here funnels into the private ErrorColumn, handing it a title, a message
 * and an optional action label with its callback. The functions differ only in which message they
 * pick (the exception's message, a given text or a loader title) and whether they add a retry or a
 * connections action. A null exception message becomes an empty string, so the column is still
 * drawn.
 */
package com.zoho.creator.ui.base.compose.common.ui.classictheme

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.connection.ZCConnection
import com.zoho.creator.ui.base.R
import com.zoho.creator.ui.base.ZCBaseUtilKt
import java.util.Locale
import unnamed.ConnectionErrorDetails

/**
 * The classic-theme error screens, used when no new theme is provided: the message centred in grey
 * and, where the error has one, a text action in the app's theme colour.
 */
object ClassingThemeErrorUIUtil {

    /**
     * The connection error: the title and message and, when the error names connections, an
     * action that hands them to onClickRetry. The exception's details must be a
     * ConnectionErrorDetails, or the cast throws.
     */
    @Composable
    fun showConnectionErrorActions(
        modifier: Modifier,
        apiException: ZCException,
        onClickRetry: (List<ZCConnection>, ConnectionErrorDetails) -> Unit,
    ) {
        val details = apiException.details as ConnectionErrorDetails
        val connections = details.connections
        // With no connections the label is null, so ErrorColumn leaves out the action even though
        // onClick is still passed. One connection with code 9750 gets the authorize label, while
        // two connections, or one with any other code, get the manage label.
        val label = if (connections.isNullOrEmpty()) {
            null
        } else if (connections.size == 1 && apiException.code == 9750) {
            stringResource(R.string.connections_label_authorizeconnection)
        } else {
            stringResource(R.string.connections_label_manage_connection)
        }
        // Remembered on its inputs, so recompositions reuse the same lambda while those inputs are
        // unchanged. The emptiness check is repeated inside because the lambda is built even when
        // no action is shown.
        val onClick = remember(connections, details, onClickRetry) {
            { if (!connections.isNullOrEmpty()) onClickRetry(connections, details) }
        }
        ErrorColumn(modifier, details.title, apiException.message ?: "", label, onClick)
    }

    /** Only the exception's message, as a label. */
    @Composable
    fun showExceptionTextLabel(modifier: Modifier, apiException: ZCException) {
        ErrorColumn(modifier, null, apiException.message ?: "", null, null)
    }

    /** Only the given message. */
    @Composable
    fun showErrorText(modifier: Modifier, message: String) {
        ErrorColumn(modifier, null, message, null, null)
    }

    /** The exception's message with a retry action. */
    @Composable
    fun showExceptionWithAction(modifier: Modifier, apiException: ZCException, onClickAction: () -> Unit) {
        ErrorColumn(modifier, null, apiException.message ?: "", stringResource(R.string.retry), onClickAction)
    }

    /** The given title as message; the retry action shows only with showLoader. */
    @Composable
    fun showOptionalActionError(
        modifier: Modifier,
        apiException: ZCException,
        showLoader: Boolean,
        loaderTitle: String,
        onActionClick: () -> Unit,
    ) {
        val label = if (showLoader) stringResource(R.string.retry) else null
        // An empty loaderTitle falls back to the exception's message. When showLoader is false the
        // label is null, so onActionClick is passed but never attached to anything.
        ErrorColumn(modifier, null, loaderTitle.ifEmpty { apiException.message ?: "" }, label, onActionClick)
    }

    /** The exception's message. */
    @Composable
    fun showExceptionMessage(modifier: Modifier, apiException: ZCException) {
        ErrorColumn(modifier, null, apiException.message ?: "", null, null)
    }

    @Composable
    private fun ErrorColumn(
        modifier: Modifier,
        title: String?,
        message: String,
        actionLabel: String?,
        onAction: (() -> Unit)?,
    ) {
        val context = LocalContext.current
        Column(
            modifier = modifier.padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null or empty title skips both the title text and its 8 dp spacer, so the message
            // starts at the top of the column.
            if (!title.isNullOrEmpty()) {
                Text(text = title, fontSize = 18.sp, fontWeight = FontWeight.Medium, textAlign = TextAlign.Center)
                Spacer(Modifier.height(8.dp))
            }
            Text(text = message, color = Color(0xFF8A8A8A), fontSize = 16.sp, textAlign = TextAlign.Center)
            // The action appears only when both the label and the callback are present; either one
            // alone draws nothing.
            if (actionLabel != null && onAction != null) {
                Spacer(Modifier.height(24.dp))
                // Uppercasing with Locale.ROOT keeps the label independent of the device locale.
                // Clipping comes before clickable so the ripple follows the 4 dp corners, and the
                // padding comes after clickable so the touch area includes it.
                Text(
                    text = actionLabel.uppercase(Locale.ROOT),
                    modifier = Modifier
                        .clip(RoundedCornerShape(4.dp))
                        .clickable(onClick = onAction)
                        .padding(horizontal = 12.dp, vertical = 8.dp),
                    color = Color(ZCBaseUtilKt.getThemeTextColor(context)),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium
                )
            }
        }
    }
}
