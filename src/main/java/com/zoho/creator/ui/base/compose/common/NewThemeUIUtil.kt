package com.zoho.creator.ui.base.compose.common

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.Gravity
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.compose.theme.ZCComposeTheme
import com.zoho.creator.ui.base.theme.findThemeDetails
import unnamed.Arrangement
import unnamed.CanvasComposable
import unnamed.ColorPalette2
import unnamed.ColorScheme2
import unnamed.ColorThemeDrawLambda
import unnamed.ColorUtils
import unnamed.ColumnLayoutMeasurePolicy
import unnamed.ComposeHelpers
import unnamed.Composer
import unnamed.ComposerEmpty
import unnamed.ComposerImpl
import unnamed.ConstantLambda
import unnamed.DrawModifiers
import unnamed.DurationFactory
import unnamed.Modifier
import unnamed.NodeConstructors
import unnamed.OfflineFormUtils
import unnamed.ShapeDefaults
import unnamed.SizeModifiers
import unnamed.TabBackgroundRestartLambda
import unnamed.ThemeFlags
import unnamed.ThemeLambda
import unnamed.TopBackgroundRestartLambda
import unnamed.UnaryFunction
import unnamed.Utils

object NewThemeUIUtil {

    /**
     * Builds the active-tab background from the theme in the context: the gradient runs from the
     * primary scheme's opposite colour to the secondary palette's body text colour.
     */
    fun getActiveTabBackground(context: Context): LayerDrawable {
        val primaryColor = (findThemeDetails(context).colorScheme.primary as ColorScheme2).oppositeColor
        val secondaryColor = (findThemeDetails(context).colorPalette.secondary as ColorPalette2).bodyText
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



        val primaryColor = (findThemeDetails(context).colorScheme.primary as ColorScheme2).primaryAccent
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
     * Compose tab indicator 91 wide and height tall; the colour argument is always replaced by the
     * theme palette's primary accent colour.
     */
    fun SelectedTabBackground(modifier: Modifier, height: Float, color: Long, composer: Composer, changed: Int) {
        var color = color
        val composerImpl = composer as ComposerImpl
        composerImpl.startRestartGroup(-1648319742)
        // Bit 0x80 is always set, so the colour parameter is treated as defaulted and is never
        // compared against the previous value.
        val dirty = changed or (if (composerImpl.changed(modifier)) 4 else 2) or 0x80
        if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
            composerImpl.startDefaults()
            // On recomposition with valid defaults, the defaulting step is skipped and the colour
            // from the restart lambda is kept.
            if ((changed and 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd()
            } else {
                color = ColorUtils.color(
                    (ZCComposeTheme.getThemeDetails(composerImpl).colorPalette.primary as ColorPalette2).accentColor
                )
            }
            composerImpl.endDefaults()
            val themeDetails = ZCComposeTheme.getThemeDetails(composerImpl)
            val sizedModifier = SizeModifiers.height(SizeModifiers.width(modifier, 91.0f), height)
            // The draw lambda is rebuilt only when the colour or theme instance changes; otherwise
            // the remembered one is reused.
            val invalid = composerImpl.changedLong(color) or composerImpl.changedInstance(themeDetails)
            var drawBlock: Any? = composerImpl.rememberedValue()
            val empty = ComposerEmpty.instance
            if (invalid || drawBlock === empty) {
                drawBlock = ColorThemeDrawLambda(color, themeDetails, 3)
                composerImpl.updateRememberedValue(drawBlock)
            }
            val drawModifier = DrawModifiers.drawBehind(sizedModifier, drawBlock as UnaryFunction)
            var canvasBlock: Any? = composerImpl.rememberedValue()
            // This block has no inputs, so it is created once and stays remembered for as long as
            // this group exists.
            if (canvasBlock === empty) {
                canvasBlock = ConstantLambda(20)
                composerImpl.updateRememberedValue(canvasBlock)
            }
            CanvasComposable.canvas(drawModifier, canvasBlock as UnaryFunction, composerImpl, 48)
        } else {
            composerImpl.skipToGroupEnd()
        }
        val scopeUpdateScope = composerImpl.endRestartGroup()
        if (scopeUpdateScope != null) {
            // The restart lambda takes the resolved colour, so a recomposition started from this
            // scope reuses it.
            scopeUpdateScope.block = TabBackgroundRestartLambda(this, modifier, height, color, changed, 1)
        }
    }

    /**
     * Draws the top background: a flat secondary-scheme colour when ThemeFlags.useFlatBackground
     * is set, otherwise TopGradientBackground.
     */
    fun TopBackground(modifier: Modifier, composer: Composer, changed: Int) {
        val composerImpl = composer as ComposerImpl
        composerImpl.startRestartGroup(-207844667)
        val dirty: Int
        // When the caller has not already given the modifier's change state in bits 1-2, it is
        // worked out here.
        if ((changed and 6) == 0) {
            dirty = (if (composerImpl.changed(modifier)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
            val themeDetails = ZCComposeTheme.getThemeDetails(composerImpl)
            if (ThemeFlags.useFlatBackground) {
                // Each branch has its own replace group key, so a change to the flag swaps the
                // content instead of confusing its slot state.
                composerImpl.startReplaceGroup(1442527778)
                val backgroundModifier = ColorUtils.background(
                    modifier,
                    ColorUtils.color((themeDetails.colorScheme.secondary as ColorScheme2).oppositeColor),
                    ShapeDefaults.rectangle
                )
                val measurePolicy = ColumnLayoutMeasurePolicy.columnMeasurePolicy(
                    Arrangement.top,
                    ComposeHelpers.START_ALIGN,
                    composerImpl,
                    0
                )
                val compositeKeyHashCode: Int = composerImpl.compoundKeyHash.hashCode()
                val compositionLocalMap = composerImpl.currentCompositionLocalMap()
                val materialized = DurationFactory.materialize(composerImpl, backgroundModifier)
                // Node setup order matters: measure policy, locals, key hash, then the modifier.
                // The Column here has no children.
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(NodeConstructors.layoutNode)
                } else {
                    composerImpl.useNode()
                }
                Utils.emitIfChanged(composerImpl, OfflineFormUtils.twoHelper, measurePolicy)
                Utils.emitIfChanged(composerImpl, OfflineFormUtils.oneHelper, compositionLocalMap)
                Utils.emitIfChanged(composerImpl, OfflineFormUtils.threeHelper, compositeKeyHashCode)
                Utils.emitUnit(composerImpl)
                Utils.emitIfChanged(composerImpl, OfflineFormUtils.zeroHelper, materialized)
                composerImpl.end(true)
                composerImpl.end(false)
            } else {
                composerImpl.startReplaceGroup(1442715173)
                // Only the modifier's change bits (mask 0x7e) are passed on to the gradient
                // composable.
                TopGradientBackground(modifier, composerImpl, dirty and 0x7e)
                composerImpl.end(false)
            }
        } else {
            composerImpl.skipToGroupEnd()
        }
        val scopeUpdateScope = composerImpl.endRestartGroup()
        if (scopeUpdateScope != null) {
            scopeUpdateScope.block = TopBackgroundRestartLambda(this, modifier, changed, 0)
        }
    }

    /**
     * Draws a canvas whose draw lambda comes from the theme, rebuilt only when the theme instance
     * changes.
     */
    fun TopGradientBackground(modifier: Modifier, composer: Composer, changed: Int) {
        val composerImpl = composer as ComposerImpl
        composerImpl.startRestartGroup(1694024226)
        val dirty: Int
        if ((changed and 6) == 0) {
            dirty = (if (composerImpl.changed(modifier)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if (composerImpl.shouldExecute(dirty and 1, (dirty and 3) != 2)) {
            val themeDetails = ZCComposeTheme.getThemeDetails(composerImpl)
            val invalid = composerImpl.changedInstance(themeDetails)
            var drawBlock: Any? = composerImpl.rememberedValue()
            if (invalid || drawBlock === ComposerEmpty.instance) {
                drawBlock = ThemeLambda(1, themeDetails)
                composerImpl.updateRememberedValue(drawBlock)
            }
            // Only the modifier's change bits are forwarded to the canvas.
            CanvasComposable.canvas(modifier, drawBlock as UnaryFunction, composerImpl, dirty and 0xe)
        } else {
            composerImpl.skipToGroupEnd()
        }
        val scopeUpdateScope = composerImpl.endRestartGroup()
        if (scopeUpdateScope != null) {
            scopeUpdateScope.block = TopBackgroundRestartLambda(this, modifier, changed, 1)
        }
    }
}
