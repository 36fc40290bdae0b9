package com.zoho.creator.zml.android.util

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.graphics.drawable.shapes.RoundRectShape
import android.graphics.drawable.shapes.Shape
import android.net.Uri
import android.text.TextPaint
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.core.graphics.ColorUtils
import androidx.core.text.HtmlCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.zoho.creator.zml.android.interfaces.ZMLHelper
import com.zoho.creator.zml.android.model.PageElement
import com.zoho.creator.zml.android.model.PageElementContainer
import com.zoho.creator.zml.android.model.PagePanel
import com.zoho.creator.zml.android.model.PageSnippet
import com.zoho.creator.zml.android.model.ZMLPage
import com.zoho.creator.zml.android.ui.VirtualLayout
import org.w3c.dom.Document
import org.w3c.dom.Node
import org.w3c.dom.NodeList
import org.xml.sax.InputSource
import java.io.StringReader
import java.net.URLDecoder
import java.util.Locale
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.xpath.XPathConstants
import javax.xml.xpath.XPathFactory

/**
 * Helpers shared by the ZML page builder: parsing of ZML attribute values (numbers with units,
 * flags, URL-encoded values), XML loading, dp/sp conversions on the device's display metrics,
 * colours and the drawables used as element backgrounds, and text measuring for the gauges.
 */
object ZMLUtil {

    /** Turns on WebView content debugging for widgets and snippets. */
    @JvmField
    var IS_DEBUG_MODE = false

    /** Display density of the device (pixels per dp). */
    @JvmStatic
    val deviceScale: Float
        get() = Resources.getSystem().displayMetrics.density

    @JvmStatic
    fun dpToPx(dp: Int): Int = dpToPx(dp.toFloat())

    @JvmStatic
    fun dpToPx(dp: Float): Int = Math.round(dp * deviceScale)

    @JvmStatic
    fun spToPx(sp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().displayMetrics)

    /**
     * The number a ZML size carries ("12", "12px", "12pt", "1.5"): units and any sign are dropped;
     * a value with no number in it gives defaultValue.
     */
    @JvmStatic
    fun stringToFloat(value: String?, defaultValue: Float): Float {
        if (value == null) return defaultValue
        val digits = value.filter { it.isDigit() || it == '.' }
        return digits.toFloatOrNull() ?: defaultValue
    }

    /** As [stringToFloat], keeping a leading minus sign (shadow offsets). */
    @JvmStatic
    fun stringToSignedFloat(value: String?, defaultValue: Float): Float {
        if (value == null) return defaultValue
        val number = stringToFloat(value, Float.NaN)
        if (number.isNaN()) return defaultValue
        return if (value.trim().startsWith("-")) -number else number
    }

    /** As [stringToFloat], truncated to an Int. */
    @JvmStatic
    fun stringToInt(value: String?, defaultValue: Int): Int {
        val number = stringToFloat(value, Float.NaN)
        return if (number.isNaN()) defaultValue else number.toInt()
    }

    @JvmStatic
    fun stringToDouble(value: String?, defaultValue: Double): Double {
        return value?.trim()?.toDoubleOrNull() ?: defaultValue
    }

    /**
     * A ZML size in dp converted to pixels. Empty values, percentages and values without a number
     * (such as "fill") give defaultValue.
     */
    @JvmStatic
    fun stringToPX(value: String?, defaultValue: Int): Int {
        if (value.isNullOrBlank() || value.trim().endsWith("%")) return defaultValue
        val number = stringToFloat(value, Float.NaN)
        return if (number.isNaN()) defaultValue else dpToPx(number)
    }

    /** A plain integer attribute; anything else gives defaultValue. */
    @JvmStatic
    fun toInt(value: String?, defaultValue: Int): Int {
        return value?.trim()?.toIntOrNull() ?: defaultValue
    }

    /** True only for "true" (any case). */
    @JvmStatic
    fun toBoolean(value: String?): Boolean = "true".equals(value?.trim(), ignoreCase = true)

    @JvmStatic
    fun getFloatArrayFromList(list: List<Float>): FloatArray = list.toFloatArray()

    /** URL-decodes an attribute value (UTF-8); a value that can't be decoded is returned as is. */
    @JvmStatic
    fun getURLDecodedValue(value: String?): String? {
        if (value == null) return null
        return try {
            URLDecoder.decode(value, "UTF-8")
        } catch (e: Exception) {
            value
        }
    }

    /** The url with each query parameter value encoded, so it can be loaded as is. */
    @JvmStatic
    fun getUrlWithEncodedQuery(url: String?): String? {
        if (url.isNullOrEmpty()) return url
        val uri = Uri.parse(url)
        if (uri.isOpaque || uri.encodedQuery.isNullOrEmpty()) return url
        val builder = uri.buildUpon().clearQuery()
        for (name in uri.queryParameterNames) {
            for (paramValue in uri.getQueryParameters(name)) {
                builder.appendQueryParameter(name, paramValue)
            }
        }
        return builder.build().toString()
    }

    /** Parses an XML string; null when it is not well formed. */
    @JvmStatic
    fun stringToDocument(xml: String?): Document? {
        if (xml == null) return null
        return try {
            DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(InputSource(StringReader(xml)))
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /** The parsed XML as a node whose first child is the root element; null when not well formed. */
    @JvmStatic
    fun stringToNode(xml: String?): Node? = stringToDocument(xml)

    /**
     * Removes every text node under the node that holds only whitespace, so that a child count
     * counts elements only.
     */
    @JvmStatic
    fun removeEmptyTextnode(node: Node?) {
        if (node == null) return
        val emptyTextNodes = XPathFactory.newInstance().newXPath()
            .evaluate(".//text()[normalize-space(.)='']", node, XPathConstants.NODESET) as NodeList
        for (i in 0 until emptyTextNodes.length) {
            val emptyTextNode = emptyTextNodes.item(i)
            emptyTextNode.parentNode?.removeChild(emptyTextNode)
        }
    }

    @JvmStatic
    fun isTransparentColor(color: Int): Boolean = Color.alpha(color) == 0

    /** The colour as a CSS rgba() value. */
    @JvmStatic
    fun getRGBColorString(color: Int): String {
        return String.format(
            Locale.US, "rgba(%d,%d,%d,%.2f)",
            Color.red(color), Color.green(color), Color.blue(color), Color.alpha(color) / 255f
        )
    }

    @JvmStatic
    fun setAlphaToColor(color: Int, alpha: Int): Int = ColorUtils.setAlphaComponent(color, alpha)

    /**
     * The colour for a dark page: its lightness is inverted (light backgrounds turn dark, dark text
     * turns light), kept at least minLightness; hue, saturation and alpha stay.
     */
    @JvmStatic
    @JvmOverloads
    fun getDarkModeColor(color: Int, minLightness: Float = 0f): Int {
        if (isTransparentColor(color)) return color
        val hsl = FloatArray(3)
        ColorUtils.colorToHSL(color, hsl)
        hsl[2] = Math.max(1f - hsl[2], minLightness)
        return ColorUtils.setAlphaComponent(ColorUtils.HSLToColor(hsl), Color.alpha(color))
    }

    /** The text of an HTML string (entities decoded, tags dropped); field placeholders in it stay. */
    @JvmStatic
    fun fromHTML(html: String?): String = HtmlCompat.fromHtml(html ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY).toString()

    @JvmStatic
    fun getGlideInstance(context: Context): RequestManager = Glide.with(context)

    @JvmStatic
    fun isTablet(context: Context): Boolean {
        return (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >=
                Configuration.SCREENLAYOUT_SIZE_LARGE
    }

    /**
     * Corner radii for a drawable: one value for every corner, four for top-left, top-right,
     * bottom-right, bottom-left, or the eight values of [GradientDrawable.setCornerRadii].
     */
    private fun toCornerRadii(radius: FloatArray): FloatArray? {
        return when (radius.size) {
            0 -> null
            1 -> FloatArray(8) { radius[0] }
            4 -> FloatArray(8) { radius[it / 2] }
            else -> FloatArray(8) { if (it < radius.size) radius[it] else 0f }
        }
    }

    /** A filled shape with the given corner radii, outlined 1dp in storkeColor unless transparent. */
    @JvmStatic
    fun getGradientDrawable(color: Int, storkeColor: Int, vararg radius: Float): GradientDrawable {
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        drawable.setColor(color)
        if (!isTransparentColor(storkeColor)) {
            drawable.setStroke(dpToPx(1), storkeColor)
        }
        toCornerRadii(radius)?.let { drawable.cornerRadii = it }
        return drawable
    }

    /** As the vararg form, with one radius for every corner. */
    @JvmStatic
    fun getGradientDrawable(color: Int, storkeColor: Int, radius: Float): GradientDrawable =
        getGradientDrawable(color, storkeColor, *floatArrayOf(radius))

    /** A ripple in rippleColor over contentDrawable, kept inside the rounded corners. */
    @JvmStatic
    fun getRoundedSelector(rippleColor: Int, contentDrawable: Drawable?, vararg cornerRadius: Float): Drawable {
        val mask = ShapeDrawable(RoundRectShape(toCornerRadii(cornerRadius) ?: FloatArray(8), null, null))
        mask.paint.color = Color.WHITE
        return RippleDrawable(ColorStateList.valueOf(rippleColor), contentDrawable, mask)
    }

    /** As the vararg form, with one radius for every corner. */
    @JvmStatic
    fun getRoundedSelector(rippleColor: Int, contentDrawable: Drawable?, cornerRadius: Float): Drawable =
        getRoundedSelector(rippleColor, contentDrawable, *floatArrayOf(cornerRadius))

    /** A round ripple over drawable; an unbounded one spreads beyond the view's bounds. */
    @JvmStatic
    fun getCircleSelector(rippleColor: Int, isBounded: Boolean, drawable: Drawable?): Drawable {
        val mask = if (isBounded) ShapeDrawable(OvalShape()).also { it.paint.color = Color.WHITE } else null
        return RippleDrawable(ColorStateList.valueOf(rippleColor), drawable, mask)
    }

    /** A ripple masked by shape; with no colour given the ripple is a light translucent grey. */
    @JvmStatic
    fun getRippleDrawable(rippleColor: Int?, shape: Shape?): Drawable {
        val mask = ShapeDrawable(shape ?: RoundRectShape(FloatArray(8), null, null))
        mask.paint.color = Color.WHITE
        return RippleDrawable(ColorStateList.valueOf(rippleColor ?: Color.parseColor("#1F000000")), null, mask)
    }

    /**
     * The bitmap as the background of a column element layout (cropped to fill it); null without a
     * bitmap.
     */
    @JvmStatic
    fun getBackgroundDrawableForColoumnElementLayout(view: View, bitmap: Bitmap?): BitmapDrawable? {
        return bitmap?.let { CustomBitmapDrawable(view.resources, it) }
    }

    /** Height of one line of text drawn with the paint. */
    @JvmStatic
    fun getLineHeight(paint: Paint): Float {
        val metrics = paint.fontMetrics
        return metrics.descent - metrics.ascent
    }

    /** Height of the digits drawn with the paint, without the room kept for accents and descenders. */
    @JvmStatic
    fun getNumericLineHeight(paint: Paint): Float {
        val bounds = Rect()
        paint.getTextBounds("0123456789", 0, 10, bounds)
        return bounds.height().toFloat()
    }

    /** Height of the bounds of the given text drawn with the paint. */
    @JvmStatic
    fun calcTextHeight(paint: Paint, text: String?): Int {
        val value = text ?: return 0
        val bounds = Rect()
        paint.getTextBounds(value, 0, value.length, bounds)
        return bounds.height()
    }

    @JvmStatic
    fun getLineWidth(text: String?, paint: Paint): Int = Math.ceil(paint.measureText(text ?: "").toDouble()).toInt()

    /**
     * Draws one line of text at (x, y), moved left by xAlign of its width and up by yAlign of its
     * height (0.5f, 0.5f centres it on the point). A positive maxWidth ellipsizes longer text.
     */
    @JvmStatic
    fun drawValue(canvas: Canvas, text: String?, x: Float, y: Float, xAlign: Float, yAlign: Float, paint: Paint, maxWidth: Int) {
        var value: CharSequence = text ?: return
        if (maxWidth > 0) {
            value = TextUtils.ellipsize(value, TextPaint(paint), maxWidth.toFloat(), TextUtils.TruncateAt.END)
        }
        val width = paint.measureText(value, 0, value.length)
        val top = y - getLineHeight(paint) * yAlign
        canvas.drawText(value, 0, value.length, x - width * xAlign, top - paint.fontMetrics.ascent, paint)
    }

    /**
     * The one element of a page that holds a single row with a single column with a single
     * element (a page made of one snippet, widget or embed); null for any other page.
     */
    @JvmStatic
    fun getSingleElementInstance(zmlPage: ZMLPage): PageElement? {
        val rows = zmlPage.pageRows
        if (rows.size != 1) return null
        val row = rows[0] as? PageElementContainer ?: return null
        if (row.childCount != 1) return null
        val column = row.getChildElement(0) as? PageElementContainer ?: return null
        if (column.childCount != 1) return null
        val element = column.getChildElement(0)
        return if (element is PageElementContainer) null else element
    }

    /** The page's only element when it is a snippet. */
    @JvmStatic
    fun getSingleSnippet(zmlPage: ZMLPage): PageSnippet? = getSingleElementInstance(zmlPage) as? PageSnippet

    /** The child of parent whose dsp ZML id or element id is id. */
    @JvmStatic
    fun getChildElement(parent: PageElementContainer, id: String): PageElement? {
        val iterator = parent.childIterator
        while (iterator.hasNext()) {
            val child = iterator.next()
            if (id == child.dspZMLId || id == child.elementId) {
                return child
            }
        }
        return null
    }

    /**
     * Width of one carousel item: the panel's own width in dp when it has one, else 80% of the
     * screen (40% on tablets).
     */
    @JvmStatic
    fun findOptimalWidthForPanel(context: Context, panel: PagePanel): Int {
        val screenWidth = context.resources.displayMetrics.widthPixels
        val defaultWidth = (screenWidth * if (isTablet(context)) 0.4f else 0.8f).toInt()
        return Math.min(stringToPX(panel.width, defaultWidth), screenWidth)
    }

    /**
     * A web view for snippets, embeds and widgets: JavaScript and DOM storage on, the host's chrome
     * client, transparent background, full width and the given height.
     */
    @JvmStatic
    fun getWebView(height: Int, context: Context, zmlHelper: ZMLHelper?): CustomWebView {
        val webView = CustomWebView(context)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.setBackgroundColor(Color.TRANSPARENT)
        webView.webChromeClient = CustomWebChromeClient(zmlHelper?.getChromeClientHelper())
        if (IS_DEBUG_MODE) {
            WebView.setWebContentsDebuggingEnabled(true)
        }
        webView.layoutParams = VirtualLayout.VirtualLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
        return webView
    }
}
