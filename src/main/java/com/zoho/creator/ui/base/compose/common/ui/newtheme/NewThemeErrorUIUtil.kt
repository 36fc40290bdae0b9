package com.zoho.creator.ui.base.compose.common.ui.newtheme

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.connection.ZCConnection
import com.zoho.creator.ui.base.R
import com.zoho.creator.ui.base.compose.theme.ZCComposeTheme
import com.zoho.creator.ui.base.compose.util.toTextStyle
import unnamed.ConnectionErrorDetails
import unnamed.ThemeHolder

/**
 * The new-theme error screens: a centred column with the themed icon badge (or a title), the
 * message in the secondary text colour and, where the error has one, an action button.
 */
object NewThemeErrorUIUtil {

    /**
     * The connection error: title and message in the primary text colour and, when the error
     * names connections, a button that hands them to onAction. The exception's details must be a
     * ConnectionErrorDetails, or the cast throws. backgroundColor, when given, replaces the theme's
     * base background colour.
     */
    @Composable
    fun showConnectionsError(
        modifier: Modifier,
        backgroundColor: Int?,
        exception: ZCException,
        onAction: (List<ZCConnection>, ConnectionErrorDetails) -> Unit
    ) {
        val theme = ZCComposeTheme.requireTheme()
        val details = exception.details as ConnectionErrorDetails
        val connections = details.connections
        val textColor = Color(theme.colors.textColors.primaryText)
        Column(
            modifier = modifier
                .background(Color(backgroundColor ?: theme.colors.backgroundColors.base), RectangleShape)
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = details.title,
                modifier = Modifier.fillMaxWidth().padding(horizontal = 2.dp),
                color = textColor,
                style = theme.typography.styles.titleStyle().toTextStyle(),
                textAlign = TextAlign.Center
            )
            Spacer(Modifier.height(2.dp))
            // A null exception message shows as an empty line, so the layout keeps its spacing.
            Text(
                text = exception.message ?: "",
                modifier = Modifier.fillMaxWidth(),
                color = textColor,
                style = theme.typography.styles.messageStyle().toTextStyle(),
                textAlign = TextAlign.Center
            )
            Spacer(Modifier.height(16.dp))
            if (!connections.isNullOrEmpty()) {
                // 9750 marks a single connection that still needs authorization.
                val buttonLabel = if (connections.size == 1 && exception.code == 9750) {
                    stringResource(R.string.connections_label_authorizeconnection)
                } else {
                    stringResource(R.string.connections_label_manage_connection)
                }
                val onClick = remember(connections, details, onAction) { { onAction(connections, details) } }
                ThemedButton(theme, buttonLabel, 12, onClick)
            }
        }
    }

    /** The themed icon with the exception's message under it. */
    @Composable
    fun generalErrorContent(modifier: Modifier, exception: ZCException, @DrawableRes icon: Int) {
        IconWithMessage(modifier, icon, exception.message ?: "")
    }

    /**
     * The icon with the message as its label; the close and clip drawables default to the
     * new-theme circle resources.
     */
    @Composable
    fun iconMessageContent(
        modifier: Modifier,
        message: String?,
        @DrawableRes icon: Int,
        @DrawableRes closeIcon: Int = R.drawable.ic_new_theme_circle_with_close_icon,
        @DrawableRes clipBackground: Int = R.drawable.ic_new_theme_circle_with_icon_clip_bg,
    ) {
        NewThemeGeneralUIUtil.drawLabeledIcon(modifier, message ?: "", icon, closeIcon, clipBackground)
    }

    /**
     * The retry button always shows. Any text in the exception is shown above it, and a null
     * message becomes empty text.
     */
    @Composable
    fun noNetworkError(modifier: Modifier, exception: ZCException, onRetry: () -> Unit) {
        errorWithAction(
            modifier, exception, R.drawable.ic_new_theme_no_network_icon, true, exception.message ?: "", onRetry
        )
    }

    /** The icon and the given message; the action button shows only with showButton. */
    @Composable
    fun errorWithAction(
        modifier: Modifier,
        exception: ZCException,
        @DrawableRes icon: Int,
        showButton: Boolean,
        message: String,
        onAction: () -> Unit,
    ) {
        val theme = ZCComposeTheme.requireTheme()
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            NewThemeGeneralUIUtil.drawIconLayout(
                icon, R.drawable.ic_new_theme_circle_with_close_icon, R.drawable.ic_new_theme_circle_with_icon_clip_bg
            )
            Spacer(Modifier.height(3.dp))
            MessageText(theme, message)
            if (showButton) {
                // The 46 gap between the message and the button is the same on every error screen.
                Spacer(Modifier.height(46.dp))
                ThemedButton(theme, stringResource(R.string.retry), 8, onAction)
            }
        }
    }

    /** The same layout as generalErrorContent. */
    @Composable
    fun errorMessageContent(modifier: Modifier, exception: ZCException, @DrawableRes icon: Int) {
        IconWithMessage(modifier, icon, exception.message ?: "")
    }

    @Composable
    private fun IconWithMessage(modifier: Modifier, @DrawableRes icon: Int, message: String) {
        val theme = ZCComposeTheme.requireTheme()
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            NewThemeGeneralUIUtil.drawIconLayout(
                icon, R.drawable.ic_new_theme_circle_with_close_icon, R.drawable.ic_new_theme_circle_with_icon_clip_bg
            )
            Spacer(Modifier.height(3.dp))
            MessageText(theme, message)
        }
    }

    @Composable
    private fun MessageText(theme: ThemeHolder, message: String) {
        Text(
            text = message,
            modifier = Modifier.padding(horizontal = 8.dp),
            color = Color(theme.colors.textColors.secondaryText),
            style = theme.typography.styles.messageTextStyle().toTextStyle(),
            textAlign = TextAlign.Center
        )
    }

    @Composable
    private fun ThemedButton(theme: ThemeHolder, label: String, cornerRadius: Int, onClick: () -> Unit) {
        Button(
            onClick = onClick,
            shape = RoundedCornerShape(cornerRadius.dp),
            colors = ButtonDefaults.buttonColors(containerColor = Color(theme.schemes.action.container))
        ) {
            Text(
                text = label,
                color = Color(theme.schemes.action.content),
                style = theme.typography.styles.buttonStyle().toTextStyle()
            )
        }
    }
}
