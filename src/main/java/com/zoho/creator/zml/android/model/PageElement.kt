/*
 * Base class of page elements. It holds styling (title, colors, border, shadow, background image,
 * corner radius), layout (size strings, minimum height, alignment codes, margins, padding), error
 * state and an optional action. Margins and padding live in two private RectF objects that are
 * read and written one side at a time or all at once. The border width is created only on demand
 * by requireBorderWidth, and only code in the same module can set the parent container.
 */
package com.zoho.creator.zml.android.model

import android.graphics.RectF

abstract class PageElement(val elementType: Int) {
    var title: Title? = null
    var bgColor: ZMLColor? = null
    /**
     * Null until requireBorderWidth creates it, since the private setter leaves that method as the
     * only writer.
     */
    var borderWidth: RectF? = null
        private set
    /**
     * Margins and padding start at zero on every side and are changed in place, because the RectF
     * objects themselves are never replaced.
     */
    private val margin = RectF(0f, 0f, 0f, 0f)
    private val padding = RectF(0f, 0f, 0f, 0f)
    var borderColor: Int = 0
    var overlayColor: Int = 0
    var shadow: Shadow? = null
    var backgroundImage: BackgroundImage? = null
    var connectionLinkName: String? = null
    var fieldValues: String = ""
    var elementId: String = ""
    var width: String = ""
    var height: String = ""
    var minHeight: Float = -1f
    var vAlignment: Int = 100
    var hAlignment: Int = 110
    var isErrorOccurred: Boolean = false
    var errorMsg: String = ""
    var action: PageAction? = null
    var cornerRadius: Float = 0f
    var dspZMLId: String? = null
    var topRow: Boolean = false
    private var externalDataType: String? = null
    private var isExternalData: Boolean = false
    var parentElement: PageElementContainer? = null
        /**
         * Only code in the same module can assign the parent, while any code can read it.
         */
        internal set(zcPageElementContainer) {
            field = zcPageElementContainer
        }
    /**
     * These internal copies of the title and alignments start with the same defaults as the public
     * ones.
     */
    internal var titleInternal: Title? = null
    internal var vAlignInternal: Int = 100
    internal var hAlignInternal: Int = 110
    var marginLeft: Float
        get() = margin.left
        set(left) {
            margin.left = left
        }
    var marginRight: Float
        get() = margin.right
        set(right) {
            margin.right = right
        }
    var marginTop: Float
        get() = margin.top
        set(top) {
            margin.top = top
        }
    var marginBottom: Float
        get() = margin.bottom
        set(bottom) {
            margin.bottom = bottom
        }
    fun setExternalData(isExternalData: Boolean) {
        this.isExternalData = isExternalData
    }
    fun setExternalDataType(externalDataType: String?) {
        this.externalDataType = externalDataType
    }
    /**
     * Makes a zeroed RectF on the first call and returns that same instance afterwards, so callers
     * can set its sides in place.
     */
    fun requireBorderWidth() : RectF {
        if (borderWidth == null) {
            borderWidth = RectF(0f,0f, 0f,0f)
        }
        return borderWidth!!
    }
    var paddingLeft: Float
        get() = padding.left
        set(left: Float) {
            padding.left = left
        }
    var paddingRight: Float
        get() = padding.right
        set(right: Float) {
            padding.right = right
        }
    var paddingTop: Float
        get() = padding.top
        set(top: Float) {
            padding.top = top
        }
    var paddingBottom: Float
        get() = padding.bottom
        set(bottom: Float) {
            padding.bottom = bottom
        }
    /**
     * Puts one value on all four sides, overwriting any earlier margin set for a single side.
     */
    fun setMargin(margin : Float) {
        this.margin.set(margin, margin, margin, margin)
    }
    /**
     * Puts one value on all four sides, overwriting any earlier padding set for a single side.
     */
    fun setPadding(padding : Float) {
        this.padding.set(padding, padding, padding, padding)
    }

    companion object
}
