package com.zoho.creator.ui.base

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.widget.TextView
import java.util.concurrent.ConcurrentHashMap

/**
 * Typeface lookup for the app's text styles (ZCCustomTextStyle and any TextStyle the registered
 * extractors know) and for the bundled font-icon font. Styles map to weight and slant of the
 * current font family ([fontFamily], null for the system font). One shared instance.
 */
class TypefaceManager private constructor() {

    /** Extractors that turn an android:fontFamily name into a TextStyle; registered at app start. */
    @JvmField
    val textStyleExtractors: MutableSet<TextStyleExtractor> = LinkedHashSet<TextStyleExtractor>().apply {
        add(ZCCustomTextStyleExtractor.INSTANCE)
    }

    /** Family name of the app's font, or null for the system sans-serif. */
    @Volatile
    var fontFamily: String? = null
        set(value) {
            if (field != value) {
                typefaces.clear()
            }
            field = value
        }

    private val typefaces = ConcurrentHashMap<String, Typeface>()

    @Volatile
    private var fontIconTypeface: Typeface? = null

    fun getTypeface(context: Context, style: TextStyle): Typeface {
        val family = fontFamily
        val key = (family ?: "") + "|" + style.name
        typefaces[key]?.let { return it }
        val base = Typeface.create(family, Typeface.NORMAL)
        val weight = weightOf(style)
        val italic = isItalic(style)
        val typeface = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Typeface.create(base, weight, italic)
        } else {
            val legacyStyle = when {
                weight >= 600 && italic -> Typeface.BOLD_ITALIC
                weight >= 600 -> Typeface.BOLD
                italic -> Typeface.ITALIC
                else -> Typeface.NORMAL
            }
            Typeface.create(base, legacyStyle)
        }
        typefaces[key] = typeface
        return typeface
    }

    fun getSystemTypeface(context: Context): Typeface = Typeface.DEFAULT

    /** The font-icon font bundled in assets (fonticon.ttf); the default font if it is missing. */
    fun getFontIconTypeface(context: Context): Typeface {
        fontIconTypeface?.let { return it }
        val typeface = try {
            Typeface.createFromAsset(context.assets, FONT_ICON_ASSET)
        } catch (e: RuntimeException) {
            Typeface.DEFAULT
        }
        fontIconTypeface = typeface
        return typeface
    }

    fun applyTypeface(textView: TextView, style: TextStyle?) {
        if (style != null) {
            textView.typeface = getTypeface(textView.context, style)
        }
    }

    /** Applies the style in the given family (null keeps the app's font). */
    fun applyFontFamily(textView: TextView, style: TextStyle?, family: String?) {
        if (family.isNullOrEmpty()) {
            applyTypeface(textView, style)
            return
        }
        val base = Typeface.create(family, Typeface.NORMAL)
        val textStyle = style ?: ZCCustomTextStyle.NORMAL
        textView.typeface = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Typeface.create(base, weightOf(textStyle), isItalic(textStyle))
        } else {
            base
        }
    }

    /** URL of the cached font file of [style] in the current family, for @font-face in web views. */
    fun getFontStyleDownloadUrl(context: Context, style: TextStyle): String =
        "file://" + ZCBaseUtilKt.getFontCacheFile(context, (fontFamily ?: "default") + "_" + style.name + ".ttf").absolutePath

    /** First style any registered extractor knows under [name], or null. */
    fun findTextStyle(name: String?): TextStyle? {
        if (name.isNullOrEmpty()) return null
        for (extractor in textStyleExtractors) {
            extractor.findStyleByName(name)?.let { return it }
        }
        return null
    }

    companion object {
        const val FONT_ICON_ASSET = "fonticon.ttf"

        @JvmField
        val INSTANCE = TypefaceManager()

        val manager: TypefaceManager
            get() = INSTANCE

        val extractors: MutableSet<TextStyleExtractor>
            get() = INSTANCE.textStyleExtractors

        @JvmStatic
        fun getInstance(): TypefaceManager = INSTANCE

        fun getTypeface(context: Context, style: TextStyle): Typeface = INSTANCE.getTypeface(context, style)

        private val assetTypefaces = ConcurrentHashMap<String, Typeface>()

        /** A font bundled in assets under [fontFileName] (an icon font); the default font if it is missing. */
        @JvmStatic
        fun getTypeface(context: Context, fontFileName: String): Typeface =
            assetTypefaces.getOrPut(fontFileName) {
                try {
                    Typeface.createFromAsset(context.assets, fontFileName)
                } catch (e: RuntimeException) {
                    Typeface.DEFAULT
                }
            }

        fun applyTypeface(textView: TextView, style: TextStyle?) = INSTANCE.applyTypeface(textView, style)

        private fun weightOf(style: TextStyle): Int = when (style.name) {
            "THIN" -> 100
            "extraLight" -> 200
            "light", "lightItalic" -> 300
            "medium" -> 500
            "semiBold", "semiBoldItalic" -> 600
            "bold", "boldItalic" -> 700
            "extraBold" -> 800
            "black", "extraBlack" -> 900
            else -> 400
        }

        private fun isItalic(style: TextStyle): Boolean = style.name.contains("italic", ignoreCase = true)
    }
}
