/*
 * Builds a themed loading placeholder for a page. It inflates a fixed skeleton layout into itself
 * and paints each placeholder view with a stroked drawable built from the current theme. The
 * constructor drives everything: it passes the theme holder to the card and list-item helpers,
 * which call the two drawable factories for each view. The factories differ only in the theme
 * color and in the dp value, converted to pixels, that they hand to createStrokedDrawable. When
 * the context yields no theme details, nothing is inflated or colored, so the group stays empty.
 */
package com.zoho.creator.ui.page.skeleton

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.theme.findThemeDetails
import com.zoho.creator.ui.page.R
import unnamed.BaseSkeletonLayout
import unnamed.BorderStyle
import unnamed.ColorPalette
import unnamed.SkeletonOrchestrator
import unnamed.ThemeHolder
import unnamed.ThemeWrapper

class PageSkeletonLayoutGroup(context: Context, attributeSet: AttributeSet?) : BaseSkeletonLayout(context, attributeSet) {

    init {
        // Set before the theme check, so the base class field holds an orchestrator even when
        // nothing is inflated.
        skeletonOrchestrator = SkeletonOrchestrator()
        val findThemeDetails = context.findThemeDetails()
        if (findThemeDetails != null) {
            LayoutInflater.from(context).inflate(R.layout.page_skeleton_layout, this, true)
            // The palette casts require the theme to supply ColorPalette instances; any other type
            // throws ClassCastException during construction.
            findViewById<ViewGroup>(R.id.main_container).setBackgroundColor((findThemeDetails.themeData.primaryPalette as ColorPalette).background)
            // Both cards, and later both list items, use the same child ids. Each one is filled by
            // the same helper, which searches only inside its own container.
            var viewGroup = findViewById<ViewGroup>(R.id.card_left)
            applyCardSkeleton(findThemeDetails, viewGroup)
            viewGroup = findViewById(R.id.card_right)
            applyCardSkeleton(findThemeDetails, viewGroup)
            findViewById<View>(R.id.chart_card_container).setBackground(createCardBackground(findThemeDetails))
            findViewById<View>(R.id.chart_left_data_skeleton).setBackground(createItemBackground(findThemeDetails))
            findViewById<View>(R.id.chart_right_data_skeleton).setBackground(createItemBackground(findThemeDetails))
            findViewById<View>(R.id.skeleton_list_layout).setBackground(createCardBackground(findThemeDetails))
            findViewById<View>(R.id.title_skeleton).setBackground(createItemBackground(findThemeDetails))
            viewGroup = findViewById(R.id.list_item1_skeleton)
            applyListItemSkeleton(findThemeDetails, viewGroup)
            viewGroup = findViewById(R.id.list_item2_skeleton)
            applyListItemSkeleton(findThemeDetails, viewGroup)
        }
    }

    /**
     * Card-level background: the secondary palette's accent color with 20 dp converted to pixels
     * for the current display density.
     */
    fun createCardBackground(themeHolder: ThemeHolder): GradientDrawable {
        return ZCBaseUtilKt.createStrokedDrawable((themeHolder.themeData.secondaryPalette as ColorPalette).accent, 0, ZCBaseUtil.dpToPxInt(context, 20), 0, 0)
    }

    /**
     * Used for the small text and data bars. It takes the border stroke color and 6 dp, so every
     * bar matches the theme's border color.
     */
    fun createItemBackground(themeHolder: ThemeHolder): GradientDrawable {
        return ZCBaseUtilKt.createStrokedDrawable(((themeHolder.themeData.wrapper as ThemeWrapper).borderStyle as BorderStyle).strokeColor, 0, ZCBaseUtil.dpToPxInt(context, 6), 0, 0)
    }

    fun applyListItemSkeleton(themeHolder: ThemeHolder, viewGroup: ViewGroup) {
        // Each of the four views gets its own drawable from a separate factory call, so no two
        // views share one instance.
        for (background in arrayListOf<View>(viewGroup.findViewById(R.id.item_title_skeleton), viewGroup.findViewById(R.id.item_subtitle_skeleton), viewGroup.findViewById(R.id.data1_skeleton), viewGroup.findViewById(R.id.data2_skeleton))) {
            background.setBackground(createItemBackground(themeHolder))
        }
    }

    fun applyCardSkeleton(themeHolder: ThemeHolder, viewGroup: ViewGroup) {
        viewGroup.setBackground(createCardBackground(themeHolder))
        // The image placeholder uses the same border color as the text bars but 8 dp, converted
        // with the image view's own context.
        val findViewById = viewGroup.findViewById<View>(R.id.image_skeleton)
        val context = findViewById.context
        findViewById.setBackground(ZCBaseUtilKt.createStrokedDrawable(((themeHolder.themeData.wrapper as ThemeWrapper).borderStyle as BorderStyle).strokeColor, 0, ZCBaseUtil.dpToPxInt(context, 8), 0, 0))
        viewGroup.findViewById<View>(R.id.text1_skeleton).setBackground(createItemBackground(themeHolder))
        viewGroup.findViewById<View>(R.id.text2_skeleton).setBackground(createItemBackground(themeHolder))
    }
}
