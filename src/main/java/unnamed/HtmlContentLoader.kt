/*
 * Renders rich-text HTML in a WebView using the app's normal font and a given text colour. In
 * night mode it prepends a style that makes blockquote backgrounds transparent.
 */
package unnamed

import android.content.res.Configuration
import android.webkit.WebView
import com.zoho.creator.ui.base.TypefaceManager
import com.zoho.creator.ui.base.ZCCustomTextStyle

class HtmlContentLoader(
    private val presenter: RichTextFieldView,
    private val textColor: String,
    private val htmlSource: ResultHolder2,
    private val webView: WebView
) {
    suspend fun load() {
        val context = presenter.getContext()
        val fontData = TypefaceManager.fontDataUri(context, ZCCustomTextStyle.NORMAL)
        // This masks uiMode so that only the night bits are compared.
        val nightMode = presenter.getContext().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        val string = if (nightMode == Configuration.UI_MODE_NIGHT_YES)
            "<style>\n" + "   blockquote {\n" + "   background-color: transparent !important;\n" + "   }\n" + "</style>"
        else ""
        // The font is registered as family 'puvi' from a data URI. The body has no margin, 10px
        // right padding and wrapping, so long words don't overflow.
        val str = "<html><head><style>@font-face {font-family: 'puvi';src: url('" +
                "$fontData" +
                "')\n" +
                "   format('truetype');}" +
                "</style></head><body" +
                "  style=\"font-family: puvi; color: " +
                "$textColor" +
                "; \n   margin : 0; padding : 0 10px 0 0; white-space: normal; word-wrap: break-word;\">\n" +
                "${htmlSource.content}</body></html>"
        // The night-mode style goes before the html tag rather than inside head.
        val html = "$string$str"
        // With a null base URL, relative links in the content have no base to resolve against.
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
    }
}
