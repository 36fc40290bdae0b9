/*
 * Hosts a screen as a FrameLayout with a Compose strip across the top and a single content layout.
 * The strip is a 240dp overlay that draws the theme's toolbar colour when theme details are found;
 * otherwise it shows the background set through setStatusBarColour. addView accepts only this
 * class's LayoutParams, and only for overlays or one content layout. When the content layout is
 * added, onViewAdded gives it an InsetsListener that pads it by the system bars and keyboard, as
 * its inset flags ask. onViewRemoved drops the contentLayout reference when that child is removed.
 */
package com.zoho.creator.ui.base.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.ViewCompat
import com.zoho.creator.ui.base.R
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.theme.findThemeDetails
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.zoho.creator.ui.base.theme.getThemeDetails

class ZCScreenContainer @JvmOverloads constructor(context: Context) : FrameLayout(context, null) {
    val composeView: ComposeView
    /**
     * The one child whose LayoutParams has isContentLayout set, or null when none is attached.
     */
    var contentLayout: View? = null
    init {
        composeView = ComposeView(context)
        // Compose content is set only when theme details exist, so without them the strip is an
        // empty view coloured by setStatusBarColour.
        if (context.findThemeDetails() != null) {
            composeView.setContent {
                ScreenContent(context)
            }
        }
        // The height constructor makes the strip MATCH_PARENT wide and turns every inset flag on;
        // 240dp is converted to pixels here.
        val contentLayoutLayoutParams = LayoutParams(ZCBaseUtil.dpToPxInt(context, 240))
        // Marking the strip as an overlay is what lets it pass the check in addView, since it is
        // not the content layout.
        contentLayoutLayoutParams.isOverlay = true
        addView(composeView,contentLayoutLayoutParams)
    }

    /**
     * Every child, including the compose strip, passes through here; a rejected child is only
     * logged and never added, so no exception tells the caller.
     */
    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        if (params is LayoutParams) {

            if(params.isContentLayout){

                // Scans existing children so that a second content layout is dropped while the
                // first is still attached.
                val childCount = childCount
                for (i in 0 until childCount) {
                    val view = getChildAt(i)

                    // The cast holds because this method only lets children with this class's
                    // LayoutParams in.
                    val layoutParams = view.layoutParams as LayoutParams

                    if (layoutParams.isContentLayout) {
                        Log.e("ZCScreenContainer", "Only one content layout is allowed")
                        return
                    }
                }

            }


            // A child that is neither an overlay nor the content layout is refused; other views
            // belong inside the content layout.
            if(!params.isOverlay){
                if(!params.isContentLayout){
                    Log.e("ZCScreenContainer", "Content layout is already added. Kindly add other child under content layout")
                    return
                }
            }

            // super.addView triggers onViewAdded, which already records the content layout and
            // installs its insets listener before the next lines run.
            super.addView(child, index, params)

            if(params.isContentLayout){
                contentLayout = child
            }

        } else {
            Log.e("ZCScreenContainer", "LayoutParams must be of type ZCScreenContainer.LayoutParams")
        }
    }

    override fun generateLayoutParams(params: ViewGroup.LayoutParams?): ViewGroup.LayoutParams {
        return ViewGroup.LayoutParams(params)
    }

    /**
     * Full-size params with all inset flags on, but with isContentLayout and isOverlay both false.
     */
    override fun generateDefaultLayoutParams(): FrameLayout.LayoutParams {
        return LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /**
     * Used when children are inflated from XML. isOverlay is never read here, so an inflated child
     * is kept by addView only when zc_is_content_layout is true.
     */
    override fun generateLayoutParams(attrs: AttributeSet?): FrameLayout.LayoutParams {
        val layoutParams = LayoutParams(context, attrs)

        layoutParams.apply {
            applyWindowInsets = true
            applyHiddenSystemBarInsets = true
            applyBottomInset = true
            applyImeInset = true
        }

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ZCScreenContainer_Layout, 0, 0)

        layoutParams.apply {
            // Each attribute falls back to the default set just above: false for the content flag,
            // true for every inset flag.
            isContentLayout =
                typedArray.getBoolean(R.styleable.ZCScreenContainer_Layout_zc_is_content_layout, false)

            applyWindowInsets =
                typedArray.getBoolean(R.styleable.ZCScreenContainer_Layout_zc_apply_window_insets, true)

            applyHiddenSystemBarInsets = typedArray.getBoolean(
                R.styleable.ZCScreenContainer_Layout_zc_apply_hidden_system_bar_insets,
                true
            )

            applyBottomInset =
                typedArray.getBoolean(R.styleable.ZCScreenContainer_Layout_zc_apply_bottom_inset, true)

            applyImeInset =
                typedArray.getBoolean(R.styleable.ZCScreenContainer_Layout_zc_apply_ime_inset, true)
        }

        // The TypedArray is released only after every attribute is read; reading it after recycle
        // is not allowed.
        typedArray.recycle()

        return layoutParams
    }

    /**
     * The insets listener goes only on the content layout, and only when applyWindowInsets is set;
     * the other flags are passed on to decide what the listener pads.
     */
    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        child.apply {
            val layoutParams = child.layoutParams as LayoutParams

            if(layoutParams.isContentLayout){
                contentLayout = this
                if(layoutParams.applyWindowInsets){
                    ViewCompat.setOnApplyWindowInsetsListener(
                        child,
                        InsetsListener(
                            layoutParams.applyImeInset,
                            child,
                            layoutParams.applyHiddenSystemBarInsets,
                            layoutParams.applyBottomInset
                        )
                    )
                }
            }
        }
    }

    override fun onViewRemoved(child: View?) {
        super.onViewRemoved(child)
        // Clears the reference only when the removed child is the content layout, so another
        // content layout can be added later.
        if (child == contentLayout){
            contentLayout = null
        }
    }

    /**
     * Colours the strip's view; the Compose Box, when present, fills the view and draws the theme
     * colour over it.
     */
    fun setStatusBarColour(color: Int) {
        composeView.setBackgroundColor(color)
    }

    /**
     * The flags are read by addView and onViewAdded; they default to false unless a constructor or
     * generateLayoutParams sets them.
     */
    class LayoutParams : FrameLayout.LayoutParams {
        var isContentLayout: Boolean = false
        var isOverlay: Boolean = false
        var applyWindowInsets = false
        var applyHiddenSystemBarInsets = false
        var applyBottomInset = false
        var applyImeInset = false


        /**
         * The flags stay false here; generateLayoutParams(AttributeSet) fills them from the
         * styleable attributes afterwards.
         */
        constructor(
            context: Context,
            attrs: AttributeSet?
        ) : super(
            context,
            attrs
        )

        /**
         * Copies size and margins only; every flag stays false.
         */
        constructor(source: MarginLayoutParams) : super(source)

        constructor(height: Int) : super(MATCH_PARENT, height) {
            applyWindowInsets = true
            applyHiddenSystemBarInsets = true
            applyBottomInset = true
            applyImeInset = true
        }
    }

    companion object{
        const val initialState = 0
    }
}

/** The new-theme background behind the status bar: the toolbar colour of the screen's theme. */
@Composable
private fun ScreenContent(context: Context) {
    Box(modifier = Modifier.fillMaxSize().background(Color(context.getThemeDetails().schemes.toolbar.backgroundColor)))
}

/**
 * Pads the content layout by the system bars (also while they are hidden, when asked), by the
 * bottom bar when asked, and by the keyboard when asked.
 */
private class InsetsListener(
    private val applyImeInset: Boolean,
    private val content: View,
    private val applyHiddenSystemBarInsets: Boolean,
    private val applyBottomInset: Boolean
) : OnApplyWindowInsetsListener {

    /**
     * Worked example: with system bar bottom 48, keyboard bottom 300 and both bottom flags on,
     * bottom padding is max(48, 300) = 300. With the keyboard closed it is 48. With
     * applyBottomInset off and the keyboard closed it is 0. Left, top and right always follow the
     * system bars.
     */
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = if (applyHiddenSystemBarInsets) {
            // Ignoring visibility keeps the padding unchanged while the bars are hidden, so the
            // content does not jump.
            insets.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.systemBars())
        } else {
            insets.getInsets(WindowInsetsCompat.Type.systemBars())
        }
        var bottom = if (applyBottomInset) bars.bottom else 0
        if (applyImeInset) {
            bottom = maxOf(bottom, insets.getInsets(WindowInsetsCompat.Type.ime()).bottom)
        }
        content.setPadding(bars.left, bars.top, bars.right, bottom)
        // The insets are returned unconsumed, so the content's children still receive them.
        return insets
    }
}
