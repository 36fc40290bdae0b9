@file:JvmName("NewThemeAlertDialogComposeUIKt")

package com.zoho.creator.ui.base.alertdialog

import android.content.Context
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.compose.theme.LocalAppTheme
import com.zoho.creator.ui.base.compose.util.toTextStyle
import java.util.Locale
import unnamed.AlertDialogContent
import unnamed.AlertDialogRecomposer
import unnamed.AlertIconRecomposer
import unnamed.Alignments
import unnamed.AndroidLocals
import unnamed.BlendColorFilter
import unnamed.BoxPolicies
import unnamed.ClickAction
import unnamed.ClickModifiers
import unnamed.ClipModifiers
import unnamed.ColorPalette
import unnamed.ColorValue
import unnamed.ComposableLambdas
import unnamed.ContentScales
import unnamed.DpValue
import unnamed.EmptyModifier
import unnamed.FontWeights
import unnamed.GraphicsHelpers
import unnamed.ImageComposables
import unnamed.ModifierMaterializer
import unnamed.NewThemeAlertDialogContent
import unnamed.NewThemeAlertDialogRecomposer
import unnamed.NodeFactories
import unnamed.NodeSetters
import unnamed.NodeUpdater
import unnamed.PaddingModifiers
import unnamed.PainterResources
import unnamed.ShapeFactory
import unnamed.SizeModifiers
import unnamed.StyledButtonRecomposer
import unnamed.SurfaceHelpers
import unnamed.TextAlignValue
import unnamed.TextButtonRecomposer
import unnamed.TextComposables
import unnamed.TextStyleSet
import unnamed.TextStyleSpec
import unnamed.TextUnits
import unnamed.ThemeSpec
import unnamed.UiComposer
import unnamed.UiComposerImpl
import unnamed.UiModifier

fun AlertDialogWithButtons(
    changed: Int,
    composer: UiComposer,
    onPositiveClick: ClickAction,
    onNegativeClick: ClickAction?,
    modifier: UiModifier,
    title: String?,
    message: String?,
    positiveText: String,
    negativeText: String?
) {
    val composerImpl = composer as UiComposerImpl
    composerImpl.startRestartGroup(-1883702629)
    // Each parameter owns two bits of dirty: a set bit means the caller already knows whether it
    // changed, otherwise the composer is asked. For example, title uses bits 1–2, where 4 means
    // changed and 2 means unchanged.
    var dirty = if ((changed and 6) == 0) {
        (if (composerImpl.changed(title)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.changed(message)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.changed(positiveText)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(onPositiveClick)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composerImpl.changed(modifier)) 16384 else 8192)
    }
    if ((changed and 0x30000) == 0) {
        dirty = dirty or (if (composerImpl.changed(negativeText)) 131072 else 65536)
    }
    if ((changed and 0x180000) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(onNegativeClick)) 1048576 else 524288)
    }
    // The mask keeps the "unchanged" bit of every tracked parameter. If all of them are set
    // (599186), recomposition may be skipped.
    if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x92493) != 599186)) {
        val context = composerImpl.consume(AndroidLocals.localContext) as Context
        val titleTextColor = GraphicsHelpers.colorFromArgb(ZCBaseUtilKt.getThemeTextColor(context))
        // The dialog width is at least 280dp, with 4dp corners and 8dp elevation. The title colour
        // comes from the app theme text colour.
        SurfaceHelpers.surface(
            SizeModifiers.widthInDefaults(modifier, 280.0f, 0.0f, 2),
            ShapeFactory.roundedCorner(4.0f),
            ColorValue.defaultColor,
            0L,
            0.0f,
            8.0f,
            null,
            ComposableLambdas.rememberLambda(
                -165489226,
                AlertDialogContent(title, message, negativeText, onNegativeClick, titleTextColor, positiveText, onPositiveClick),
                composerImpl
            ),
            composerImpl,
            12779904,
            88
        )
    } else {
        composerImpl.skipToGroupEnd()
    }
    // The update block re-invokes this function with the original changed flags when its scope is
    // invalidated.
    composerImpl.endRestartGroup()?.updateBlock =
        AlertDialogRecomposer(title, message, positiveText, onPositiveClick, modifier, negativeText, onNegativeClick, changed)
}

/**
 * A flat text button whose label is upper-cased with Locale.ROOT, so the result does not depend on
 * the device locale.
 */
fun DialogTextButton(changed: Int, color: Long, composer: UiComposer, onClick: ClickAction, text: String) {
    val composerImpl = composer as UiComposerImpl
    composerImpl.startRestartGroup(186293167)
    val dirty = changed or (if (composerImpl.changed(text)) 4 else 2) or
        (if (composerImpl.changedLong(color)) 32 else 16) or
        (if (composerImpl.changedInstance(onClick)) 256 else 128)
    // Skipping is allowed only when text, color and onClick are all reported unchanged (146 is
    // 2|16|128).
    if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
        val shape = ShapeFactory.roundedCorner(4.0f)
        // The ripple is clipped to the 4dp rounded shape before the 8dp padding, so the pressed
        // area covers the padding as well.
        val boxModifier = PaddingModifiers.paddingSymmetric(
            ClickModifiers.clickable(15, onClick, ClipModifiers.clip(EmptyModifier, shape), null, false),
            8.0f,
            8.0f
        )
        // Box layout node holding the button text
        val measurePolicy = BoxPolicies.measurePolicy(Alignments.center, false)
        val keyHash = composerImpl.compoundKeyHash.hashCode()
        val localMap = composerImpl.currentLocalMap()
        val materializedModifier = ModifierMaterializer.materialize(composerImpl, boxModifier)
        // The node is created on first insertion and reused on later recompositions. Its policy,
        // locals, key hash and modifier are then written, with the modifier last.
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(NodeFactories.layoutNode)
        } else {
            composerImpl.useNode()
        }
        NodeUpdater.set(composerImpl, NodeSetters.measurePolicy, measurePolicy)
        NodeUpdater.set(composerImpl, NodeSetters.localMap, localMap)
        NodeUpdater.set(composerImpl, NodeSetters.keyHash, keyHash)
        NodeUpdater.syncKeyHash(composerImpl)
        NodeUpdater.set(composerImpl, NodeSetters.modifier, materializedModifier)
        val upperText = text.uppercase(Locale.ROOT)
        TextComposables.text(
            upperText, null, color, TextUnits.sp(14), FontWeights.buttonWeight, null, 0L, null, null, 0L, 0, false, 0, 0,
            null, null, composerImpl, ((dirty shl 3) and 0x380) or 0x186000, 0, 262058
        )
        composerImpl.endGroup(true)
    } else {
        composerImpl.skipToGroupEnd()
    }
    composerImpl.endRestartGroup()?.updateBlock = TextButtonRecomposer(text, color, onClick, changed, 3)
}

/**
 * Alert dialog for the new theme. Colours and radius come from LocalAppTheme when present,
 * otherwise from defaults.
 */
fun NewThemeAlertDialog(
    title: String?,
    message: String?,
    positiveText: String,
    onPositiveClick: ClickAction,
    modifier: UiModifier,
    negativeText: String?,
    onNegativeClick: ClickAction?,
    styling: NewThemeAlertDialogStyling,
    composer: UiComposer,
    changed: Int
) {
    val composerImpl = composer as UiComposerImpl
    composerImpl.startRestartGroup(908417837)
    var dirty = if ((changed and 6) == 0) {
        (if (composerImpl.changed(title)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.changed(message)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.changed(positiveText)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(onPositiveClick)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composerImpl.changed(modifier)) 16384 else 8192)
    }
    if ((changed and 0x30000) == 0) {
        dirty = dirty or (if (composerImpl.changed(negativeText)) 131072 else 65536)
    }
    if ((changed and 0x180000) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(onNegativeClick)) 1048576 else 524288)
    }
    // Styling is never compared. It is always marked as possibly changed because a default may be
    // substituted below.
    if ((changed and 0xc00000) == 0) {
        dirty = dirty or 0x400000
    }
    val currentStyling: NewThemeAlertDialogStyling
    if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x492493) != 4793490)) {
        composerImpl.startDefaults()
        // If the caller supplied styling (bit 1) and the stored defaults are still valid, the
        // given styling is kept. Otherwise a fresh default NewThemeAlertDialogStyling is used.
        if ((changed and 1) != 0 && !composerImpl.isDefaultsInvalid()) {
            composerImpl.skipToGroupEnd()
            currentStyling = styling
        } else {
            currentStyling = NewThemeAlertDialogStyling()
        }
        composerImpl.endDefaults()
        val theme = composerImpl.consume(LocalAppTheme) as ThemeSpec?
        val themedBackground = if (theme != null) {
            ColorValue(GraphicsHelpers.colorFromArgb((theme.surfaceColors.surface as ColorPalette).base))
        } else {
            null
        }
        // With no theme, the surface colour and the 20dp corner fall back to the defaults.
        val backgroundColor = themedBackground?.value ?: ColorValue.defaultColor
        val defaultCornerRadius = 20.0f
        val themedCornerRadius = if (theme != null) DpValue(20.0f) else null
        val cornerRadius = themedCornerRadius?.value ?: defaultCornerRadius
        // The minimum width here is 268dp, compared with 280dp for the old dialog.
        SurfaceHelpers.surface(
            SizeModifiers.widthInDefaults(modifier, 268.0f, 0.0f, 2),
            ShapeFactory.roundedCorner(cornerRadius),
            backgroundColor,
            0L,
            0.0f,
            8.0f,
            null,
            ComposableLambdas.rememberLambda(
                150327240,
                NewThemeAlertDialogContent(
                    currentStyling, theme, title, message, negativeText, onNegativeClick, positiveText, onPositiveClick
                ),
                composerImpl
            ),
            composerImpl,
            12779520,
            88
        )
    } else {
        composerImpl.skipToGroupEnd()
        // On skip, the passed styling is handed to the recomposer so that the next restart sees
        // the same value.
        currentStyling = styling
    }
    composerImpl.endRestartGroup()?.updateBlock = NewThemeAlertDialogRecomposer(
        title, message, positiveText, onPositiveClick, modifier, negativeText, onNegativeClick, currentStyling, changed, 5
    )
}

/**
 * A 52dp circular badge with a 28dp tinted icon centred inside it.
 */
fun AlertIcon(iconResId: Int, backgroundColor: Long, iconColor: Long, composer: UiComposer, changed: Int) {
    val composerImpl = composer as UiComposerImpl
    composerImpl.startRestartGroup(-1821087758)
    val dirty = changed or (if (composerImpl.changedInt(iconResId)) 4 else 2) or
        (if (composerImpl.changedLong(backgroundColor)) 32 else 16) or
        (if (composerImpl.changedLong(iconColor)) 256 else 128)
    if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
        val root = EmptyModifier
        val boxModifier = GraphicsHelpers.background(SizeModifiers.size(root, 52.0f), backgroundColor, ShapeFactory.circle)
        // Box layout node holding the icon
        val measurePolicy = BoxPolicies.measurePolicy(Alignments.center, false)
        val keyHash = composerImpl.compoundKeyHash.hashCode()
        val localMap = composerImpl.currentLocalMap()
        val materializedModifier = ModifierMaterializer.materialize(composerImpl, boxModifier)
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(NodeFactories.layoutNode)
        } else {
            composerImpl.useNode()
        }
        NodeUpdater.set(composerImpl, NodeSetters.measurePolicy, measurePolicy)
        NodeUpdater.set(composerImpl, NodeSetters.localMap, localMap)
        NodeUpdater.set(composerImpl, NodeSetters.keyHash, keyHash)
        NodeUpdater.syncKeyHash(composerImpl)
        NodeUpdater.set(composerImpl, NodeSetters.modifier, materializedModifier)
        // Only the iconResId bits of dirty are forwarded to the painter lookup.
        val painter = PainterResources.painterResource(iconResId, dirty and 0xe, composerImpl)
        // The icon is tinted with iconColor using blend mode 5.
        val tint = BlendColorFilter(iconColor, 5)
        ImageComposables.image(
            painter, null, SizeModifiers.size(root, 28.0f), null, ContentScales.defaultScale, 0.0f, tint,
            composerImpl, 25016, 40
        )
        composerImpl.endGroup(true)
    } else {
        composerImpl.skipToGroupEnd()
    }
    composerImpl.endRestartGroup()?.updateBlock = AlertIconRecomposer(iconResId, changed, backgroundColor, iconColor)
}

/**
 * A button with a caller-supplied text style and corner radius. Clicks are clipped to that radius,
 * and the only padding is 8dp vertically.
 */
fun StyledDialogButton(
    text: String,
    textColor: Long,
    textStyle: TextStyleSpec,
    cornerRadius: Float,
    onClick: ClickAction,
    modifier: UiModifier,
    composer: UiComposer,
    changed: Int
) {
    val composerImpl = composer as UiComposerImpl
    composerImpl.startRestartGroup(130218743)
    val dirty = changed or (if (composerImpl.changed(text)) 4 else 2) or
        (if (composerImpl.changedLong(textColor)) 32 else 16) or
        (if (composerImpl.changed(textStyle)) 256 else 128) or
        (if (composerImpl.changedFloat(cornerRadius)) 2048 else 1024) or
        (if (composerImpl.changedInstance(onClick)) 16384 else 8192) or
        (if (composerImpl.changed(modifier)) 131072 else 65536)
    // Skipping requires all six tracked parameters to be unchanged (74898).
    if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x12493) != 74898)) {
        val boxModifier = PaddingModifiers.paddingSymmetricDefaults(
            ClickModifiers.clickable(
                15, onClick, ClipModifiers.clip(modifier, ShapeFactory.roundedCorner(cornerRadius)), null, false
            ),
            0.0f,
            8.0f,
            1
        )
        // Box layout node holding the button text
        val measurePolicy = BoxPolicies.measurePolicy(Alignments.center, false)
        val keyHash = composerImpl.compoundKeyHash.hashCode()
        val localMap = composerImpl.currentLocalMap()
        val materializedModifier = ModifierMaterializer.materialize(composerImpl, boxModifier)
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(NodeFactories.layoutNode)
        } else {
            composerImpl.useNode()
        }
        NodeUpdater.set(composerImpl, NodeSetters.measurePolicy, measurePolicy)
        NodeUpdater.set(composerImpl, NodeSetters.localMap, localMap)
        NodeUpdater.set(composerImpl, NodeSetters.keyHash, keyHash)
        NodeUpdater.syncKeyHash(composerImpl)
        NodeUpdater.set(composerImpl, NodeSetters.modifier, materializedModifier)
        // The text is centred (align 3). The text and colour dirty bits map into the first flag
        // word, and the textStyle bits shift into the second.
        TextComposables.text(
            text, null, textColor, 0L, null, null, 0L, null, TextAlignValue(3), 0L, 0, false, 0, 0, null, textStyle,
            composerImpl, (dirty and 0xe) or ((dirty shl 3) and 0x380), (dirty shl 15) and 0x1c00000, 130042
        )
        composerImpl.endGroup(true)
    } else {
        composerImpl.skipToGroupEnd()
    }
    composerImpl.endRestartGroup()?.updateBlock =
        StyledButtonRecomposer(text, textColor, textStyle, cornerRadius, onClick, modifier, changed)
}

/**
 * Returns the theme's button style when a theme provides one, otherwise 14sp text in the button
 * weight.
 */
fun buttonTextStyle(composer: UiComposerImpl): TextStyleSpec {
    val theme = composer.consume(LocalAppTheme) as ThemeSpec?
    var textStyle: TextStyleSpec? = null
    val buttonStyle = if (theme != null) {
        (theme.typography.styles as TextStyleSet).buttonStyle()
    } else {
        null
    }
    // The replace groups use separate keys per branch so that the slot table stays consistent when
    // the theme style appears or disappears.
    if (buttonStyle == null) {
        composer.startReplaceGroup(-2007120085)
    } else {
        composer.startReplaceGroup(-896029802)
        textStyle = toTextStyle(buttonStyle, composer)
    }
    // The group is closed on both branches, so the start and end calls stay balanced.
    composer.endGroup(false)
    if (textStyle == null) {
        return TextStyleSpec(0L, TextUnits.sp(14), FontWeights.buttonWeight, null, 0L, 0L, 0, 0L, null, 16777209)
    }
    return textStyle
}
