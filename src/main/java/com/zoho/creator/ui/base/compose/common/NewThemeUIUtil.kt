package com.zoho.creator.ui.base.compose.common

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.Gravity
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.compose.theme.ZCComposeTheme
import com.zoho.creator.ui.base.theme.accent
import com.zoho.creator.ui.base.theme.brandPalette
import com.zoho.creator.ui.base.theme.getThemeDetails
import com.zoho.creator.ui.base.theme.palette
import unnamed.ThemeHolder

object NewThemeUIUtil {

    /**
     * Builds the active-tab background from the theme in the context: the gradient runs from the
     * primary scheme's opposite colour to the secondary palette's body text colour.
     */
    fun getActiveTabBackground(context: Context): LayerDrawable {
        val primaryColor = context.getThemeDetails().brandPalette.primary.light
        val secondaryColor = context.getThemeDetails().palette.textPalette.secondary
        return NewThemeUIUtil.createActiveTabBackground(context, primaryColor, secondaryColor)
    }
    /**
     * Two layers: a radial gradient rounded on its left corners, and a narrow accent bar rounded
     * on its right corners, both centred vertically at the start edge.
     */
    fun createActiveTabBackground(context: Context, startColor: Int, endColor: Int): LayerDrawable {
        val gradientDrawable = GradientDrawable()
        gradientDrawable.shape = GradientDrawable.RECTANGLE
        gradientDrawable.gradientType = GradientDrawable.RADIAL_GRADIENT
        // The radius is in pixels, so the spread of the gradient does not scale with screen
        // density.
        gradientDrawable.gradientRadius = 200.0f
        gradientDrawable.colors = intArrayOf(startColor,endColor)
        // A centre Y of -0.5 puts the gradient centre above the top edge, so colour fades downward
        // from outside the shape.
        gradientDrawable.setGradientCenter(0.0f, -0.5f)

        val topRoundRadius =  10

        // The radii are four corners, each as an x,y pair, in the order top-left, top-right,
        // bottom-right, bottom-left; only the left side is rounded here.
        gradientDrawable.cornerRadii = floatArrayOf(
            ZCBaseUtil.getDimensionFloat(context,topRoundRadius) ,
            ZCBaseUtil.getDimensionFloat(context,topRoundRadius),
            0f, 0f,
            0f, 0f,
            ZCBaseUtil.getDimensionFloat(context,topRoundRadius) ,
            ZCBaseUtil.getDimensionFloat(context,topRoundRadius)
        )



        val primaryColor = context.getThemeDetails().schemes.colorScheme.primaryColor
        val secondaryGradientDrawable = GradientDrawable()

        secondaryGradientDrawable.shape = GradientDrawable.RECTANGLE
        secondaryGradientDrawable.setColor(primaryColor)

        val roundRadius =  10
        // Mirrors the gradient layer: only the top-right and bottom-right corners are rounded, so
        // the bar's open side faces the start edge.
        secondaryGradientDrawable.cornerRadii = floatArrayOf(0f, 0f,
            ZCBaseUtil.getDimensionFloat(context,roundRadius) ,
            ZCBaseUtil.getDimensionFloat(context,roundRadius),
            ZCBaseUtil.getDimensionFloat(context,roundRadius) ,
            ZCBaseUtil.getDimensionFloat(context,roundRadius),
            0f, 0f)

        val layerDrawable =
            LayerDrawable(arrayOf<Drawable>(gradientDrawable,secondaryGradientDrawable ))
        // Layer 0 gets zero insets and fills the height; its width is fixed next.
        layerDrawable.setLayerInsetRelative( 0, 0, 0, 0, 0)

        // 91dp matches the width SelectedTabBackground uses, so the View and Compose tab
        // indicators line up.
        layerDrawable.setLayerWidth(0,ZCBaseUtil.dpToPxInt(context,91) )
        layerDrawable.setLayerGravity(0, Gravity.START or Gravity.CENTER_VERTICAL)

//      Active Tab Layer
        layerDrawable.setLayerInsetRelative( 1,ZCBaseUtil.dpToPxInt(context,-3),0, 0, 0)
        layerDrawable.setLayerWidth(1,ZCBaseUtil.dpToPxInt(context, 8))
        layerDrawable.setLayerGravity(1, Gravity.START or Gravity.CENTER_VERTICAL)
        // With a fixed 8dp by 15dp size and vertical centring, the bar stays the same size
        // whatever height the tab has.
        layerDrawable.setLayerHeight(1, ZCBaseUtil.dpToPxInt(context, 15))

        return layerDrawable

    }

    /**
     * The top background as a View drawable: the gradient TopGradientBackground paints, in the
     * given colours.
     */
    @JvmStatic
    fun getTopBgDrawable(colors: IntArray): Drawable = NewThemeUIUtilTopBgDrawable(colors)

    /** The top background in the colours of the theme in the context. */
    @JvmStatic
    fun getTopBgDrawable(context: Context): Drawable = getTopBgDrawable(topBgColors(context.getThemeDetails()))

    /** The top gradient runs from the primary colour's tint to the base background colour. */
    private fun topBgColors(theme: ThemeHolder): IntArray =
        intArrayOf(theme.brandPalette.primary.light, theme.palette.backgroundPalette.base)

    /**
     * Compose tab indicator 91 wide and height tall; the colour defaults to the theme palette's
     * accent colour (no caller passes another).
     */
    @Composable
    @JvmName("SelectedTabBackground")
    fun SelectedTabBackground(
        modifier: Modifier,
        height: Dp,
        color: Color = Color(ZCComposeTheme.requireTheme().accent.fill.color)
    ) {
        val themeDetails = ZCComposeTheme.requireTheme()
        val sizedModifier = modifier.width(91.dp).height(height)
        // The draw lambda is rebuilt only when the colour or theme instance changes; otherwise
        // the remembered one is reused.
        val drawBlock: DrawScope.() -> Unit = remember(color, themeDetails) {
            { drawSelectedTab(color, themeDetails) }
        }
        // The canvas itself draws nothing; the indicator is drawn behind it.
        Canvas(sizedModifier.drawBehind(drawBlock)) {}
    }

    /**
     * The Compose twin of createActiveTabBackground: a radial gradient rounded on its left corners
     * across the whole size, and an 8 by 15 bar in [color], rounded on its right corners, 3 to the
     * left of the start edge and centred vertically.
     */
    private fun DrawScope.drawSelectedTab(color: Color, theme: ThemeHolder) {
        val corner = CornerRadius(10.dp.toPx())
        val gradient = Brush.radialGradient(
            listOf(Color(theme.brandPalette.primary.light), Color(theme.palette.textPalette.secondary)),
            center = Offset(0f, -0.5f * size.height),
            radius = 200f
        )
        drawPath(Path().apply {
            addRoundRect(RoundRect(0f, 0f, size.width, size.height, topLeftCornerRadius = corner, bottomLeftCornerRadius = corner))
        }, gradient)
        val barWidth = 8.dp.toPx()
        val barHeight = 15.dp.toPx()
        val left = -3.dp.toPx()
        val top = (size.height - barHeight) / 2f
        drawPath(Path().apply {
            addRoundRect(RoundRect(left, top, left + barWidth, top + barHeight, topRightCornerRadius = corner, bottomRightCornerRadius = corner))
        }, color)
    }

    /**
     * Draws the top background: a flat background colour when the theme is dark, otherwise
     * TopGradientBackground.
     */
    @Composable
    fun TopBackground(modifier: Modifier) {
        val themeDetails = ZCComposeTheme.requireTheme()
        if (!ZCComposeTheme.colorSystem.colors.isLight) {
            // An empty Column in the flat background colour.
            Column(modifier.background(Color(themeDetails.palette.backgroundPalette.base), RectangleShape)) {}
        } else {
            TopGradientBackground(modifier)
        }
    }

    /**
     * Draws a canvas with the theme's top gradient (the one NewThemeUIUtilTopBgDrawable paints),
     * rebuilt only when the theme instance changes.
     */
    @Composable
    fun TopGradientBackground(modifier: Modifier) {
        val themeDetails = ZCComposeTheme.requireTheme()
        val drawBlock: DrawScope.() -> Unit = remember(themeDetails) {
            val colors = topBgColors(themeDetails).map { Color(it) }
            return@remember {
                // Laid out on a 404 by 110 artboard and scaled to the size.
                val scaleX = size.width / 404f
                val scaleY = size.height / 110f
                drawRect(
                    Brush.linearGradient(
                        colors,
                        start = Offset(1057.5f * scaleX, -278.5f * scaleY),
                        end = Offset(160.37f * scaleX, 340.90f * scaleY)
                    )
                )
            }
        }
        Canvas(modifier, drawBlock)
    }
}
