/*
 * Provides composable helpers for text. One helper turns an HTML string into an AnnotatedString
 * whose links take the theme color. When the current context is a HostActivity, those links open
 * through ZCBaseUtil.openUrl. Two other helpers draw centered, clickable, padded text, and one of
 * them overlays a small red dot in its top-end corner when a field is required. Both text helpers
 * read their font family from TypographyManager during composition.
 */
package com.zoho.creator.ui.base.compose.util

import com.zoho.creator.ui.base.R
import com.zoho.creator.ui.base.compose.typography.TypographyManager
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.zoho.creator.framework.model.components.ZCOpenUrl
import com.zoho.creator.ui.base.ZCBaseUtil
import unnamed.HostActivity

object ComposeUtil {

    @Composable
    fun themedText(text: String): AnnotatedString {
        val context = LocalContext.current
        // Links are only handled when hosted in a HostActivity
        val uriHandler = if (context is HostActivity) {
            // Keyed on context, so the same listener instance survives recomposition and is
            // rebuilt only when the context changes.
            remember(context) {
                LinkInteractionListener { link ->
                    if (link is LinkAnnotation.Url) {
                        // Only URL annotations are opened here; any other kind of link annotation
                        // is ignored by this listener. The URL opens as a new window with the
                        // fixed arguments passed to openUrl.
                        ZCBaseUtil.openUrl(link.url, context, null, null, ZCOpenUrl.WindowType.NEW_WINDOW, "", 25, null)
                    }
                }
            }
        } else {
            null
        }
        // Parses the HTML markup and colors every link span with theme_color_one, resolved through
        // colorResource so it follows the current resources.
        return AnnotatedString.fromHtml(
            text,
            linkStyles = TextLinkStyles(
                style = SpanStyle(
                    color = colorResource(R.color.theme_color_one)
                )
            ),
            linkInteractionListener = uriHandler
        )
    }

    @Composable
    fun caption(text:String, onClick:()-> Unit){
        val typography = TypographyManager.getFontFamily()
        // IntrinsicSize.Max sizes the text to its content. Padding comes after clickable, so the
        // 10dp by 5dp padding lies inside the touch target.
        val transBgModifier = Modifier.height(IntrinsicSize.Max)
            .width(IntrinsicSize.Max)
            .clickable(onClick = onClick)
            .padding(horizontal = 10.dp, vertical = 5.dp)
        Text(text = text, modifier = transBgModifier, fontFamily = typography, textAlign = TextAlign.Center)
    }

    @Composable
    fun labeledContent(text:String, isRequired:Boolean, onClick:()-> Unit){
        // A Box lets the required marker overlap the label instead of taking extra layout space.
        Box {
            val typography = TypographyManager.getFontFamily()
            val transBgModifier = Modifier.height(IntrinsicSize.Max)
                .width(IntrinsicSize.Max)
                .clickable(onClick = onClick)
                .padding(horizontal = 10.dp, vertical = 5.dp)
            Text(text = text, modifier = transBgModifier, fontFamily = typography, textAlign = TextAlign.Center)


            if(isRequired){
                // The empty Column serves only as a 9dp red circle. Padding is applied before
                // size, so the dot sits inset 5dp horizontally and 2dp vertically from the Box's
                // top-end corner.
                Column(
                    modifier = Modifier.padding(horizontal = 5.dp, vertical = 2.dp)
                        .size(9.dp)
                        .align(Alignment.TopEnd)
                        .background(Color.Red, CircleShape),
                    horizontalAlignment = Alignment.Start,
                    verticalArrangement = Arrangement.Top
                ){
                }
            }
        }
    }
}
