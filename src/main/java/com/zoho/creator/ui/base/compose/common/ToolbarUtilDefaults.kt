package com.zoho.creator.ui.base.compose.common

import com.zoho.creator.ui.base.compose.theme.ZCComposeTheme
import com.zoho.creator.ui.base.compose.typography.TypographyManager
import java.util.Locale
import unnamed.ActionHandler7
import unnamed.ClickAction
import unnamed.Color2
import unnamed.ComposeHelpers
import unnamed.Composer
import unnamed.ComposerImpl
import unnamed.CornerRadius
import unnamed.CreatorUtils
import unnamed.DefaultLocationSettings
import unnamed.DragCallback
import unnamed.DurationFactory
import unnamed.FontWeight
import unnamed.InsertionAdapterBase
import unnamed.LayoutPolicies
import unnamed.ListUtils
import unnamed.MiscHelpers
import unnamed.Modifier
import unnamed.ModifierCompanion
import unnamed.NodeConstructors
import unnamed.OfflineFormUtils
import unnamed.SizeModifiers
import unnamed.TextStyleProvider
import unnamed.ThemeLocals
import unnamed.ThemeValues
import unnamed.ToolbarButtonBuilder
import unnamed.ToolbarComposable
import unnamed.ToolbarContentLambda
import unnamed.ToolbarTitleLambda
import unnamed.Utils
import unnamed.operatorLambda5

object ToolbarUtilDefaults {

    /**
     * Takes every toolbar colour from the theme colour system, except the separator, which comes
     * from the local theme provider's scheme; both action colours are the same actionContent.
     */
    fun toolbarColors(composer: Composer): ToolbarUtil.ToolbarColors {
        return ToolbarUtil.ToolbarColors(
            ZCComposeTheme.getColorSystem(composer).toolbar.background,
            ZCComposeTheme.getColorSystem(composer).toolbar.content,
            ((composer as ComposerImpl).consume(ThemeLocals.localThemeProvider) as ThemeValues).colorScheme.separator,
            ToolbarUtil.ToolbarTitleColors(
                ZCComposeTheme.getColorSystem(composer).toolbar.title
            ),
            ToolbarUtil.ToolbarActionColors(
                ZCComposeTheme.getColorSystem(composer).toolbar.actionContent,
                ZCComposeTheme.getColorSystem(composer).toolbar.actionContent,
                ZCComposeTheme.getColorSystem(composer).toolbar.subActionContent
            )
        )
    }

    fun titleConfig(
        titlePosition: ToolbarUtil.ToolbarTitlePosition,
        composer: Composer,
        defaults: Int
    ): ToolbarUtil.ToolbarTitleConfig {
        // The title size comes from the theme and is converted to sp, so it follows the user's
        // font scale.
        val fontSize = CreatorUtils.sp(ZCComposeTheme.getColorSystem(composer).toolbar.titleFontSize)
        val fontWeight = FontWeight.titleDefault
        // Bit 4 of the defaults mask means the position was not supplied
        val position = if ((defaults and 4) != 0) ToolbarUtil.ToolbarTitlePosition.Start else titlePosition
        return ToolbarUtil.ToolbarTitleConfig(fontSize, fontWeight, position)
    }

    fun ToolbarGlyphButton(
        onIconButtonClicked: ClickAction,
        modifier: Modifier,
        enabled: Boolean,
        iconColor: Long,
        size: Float,
        fontSize: Long,
        composer: Composer,
        changed: Int
    ) {
        // enabled, iconColor, size and fontSize are always reset to defaults on a fresh defaulting
        // pass, so the caller's arguments are only kept on skipped recompositions.
        var enabled = enabled
        var iconColor = iconColor
        var size = size
        var fontSize = fontSize
        val composerImpl = composer as ComposerImpl
        composerImpl.startRestartGroup(260195685)
        // 0x1b2d80 marks every parameter after the click action as defaulted and unchanged.
        val dirty = changed or 0x1b2d80
        val modifier2: Modifier
        if (composerImpl.shouldExecute(dirty and 1, (0x92493 and dirty) != 599186)) {
            composerImpl.startDefaults()
            if ((changed and 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd()
                modifier2 = modifier
            } else {
                iconColor = ZCComposeTheme.getColorSystem(composerImpl).toolbar.subActionContent
                fontSize = CreatorUtils.sp(14)
                modifier2 = ModifierCompanion.instance
                // A 40 square clipped to a circle gives the touch target; the glyph is centred
                // within it.
                size = 40.0f
                enabled = true
            }
            composerImpl.endDefaults()
            val modifier3 = InsertionAdapterBase.clickable(
                14,
                onIconButtonClicked,
                MiscHelpers.clip(SizeModifiers.size(modifier2, size), CornerRadius.roundShape),
                null,
                enabled
            )
            val measurePolicy = LayoutPolicies.boxMeasurePolicy(ComposeHelpers.CENTER_ALIGN, false)
            val compositeKeyHashCode: Int = composerImpl.compoundKeyHash.hashCode()
            val compositionLocalMap = composerImpl.currentCompositionLocalMap()
            val materialized = DurationFactory.materialize(composerImpl, modifier3)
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
            // The icon is a single glyph from the icon font rather than a drawable, so its size is
            // set by fontSize.
            ToolbarButtonBuilder.text(
                "\ue984",
                null,
                iconColor,
                fontSize,
                null,
                TypographyManager.getIconFontFamily(),
                0L,
                null,
                TextStyleProvider(3),
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composerImpl,
                24582,
                0,
                260970
            )
            composerImpl.end(true)
        } else {
            composerImpl.skipToGroupEnd()
            modifier2 = modifier
        }
        val scopeUpdateScope = composerImpl.endRestartGroup()
        if (scopeUpdateScope != null) {
            scopeUpdateScope.block = ToolbarContentLambda(
                this,
                onIconButtonClicked,
                modifier2,
                enabled,
                iconColor,
                size,
                fontSize,
                changed
            )
        }
    }

    fun ToolbarTextButton(
        buttonText: String,
        onClick: ClickAction,
        modifier: Modifier,
        enabled: Boolean,
        shouldUseCaps: Boolean,
        textColor: Long,
        fontSize: Long,
        fontWeight: FontWeight,
        minSize: Float,
        composer: Composer,
        changed: Int
    ) {
        var contentRes: String = buttonText
        val composerImpl = composer as ComposerImpl
        composerImpl.startRestartGroup(48121905)
        // Each parameter takes three change bits: the lower flag means unchanged, the higher one
        // changed. Bits 0x180 and 0xc00000 mark modifier and fontWeight as defaulted.
        val dirty = changed or (if (composerImpl.changed(buttonText)) 4 else 2) or
            (if (composerImpl.changedInstance(onClick)) 32 else 16) or 0x180 or
            (if (composerImpl.changedBoolean(enabled)) 2048 else 1024) or
            (if (composerImpl.changedBoolean(shouldUseCaps)) 16384 else 8192) or
            (if (composerImpl.changedLong(textColor)) 131072 else 65536) or
            (if (composerImpl.changedLong(fontSize)) 1048576 else 524288) or 0xc00000 or
            (if (composerImpl.changedFloat(minSize)) 67108864 else 33554432)
        val modifier2: Modifier
        val fontWeight2: FontWeight
        if (composerImpl.shouldExecute(dirty and 1, (0x2492493 and dirty) != 38347922)) {
            composerImpl.startDefaults()
            if ((changed and 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd()
                modifier2 = modifier
                fontWeight2 = fontWeight
            } else {
                fontWeight2 = FontWeight.buttonDefault
                modifier2 = ModifierCompanion.instance
            }
            composerImpl.endDefaults()
            // Horizontal padding of 12 is applied outside the clickable, so it lies outside the
            // clipped ripple area.
            val modifier3 = DragCallback.padding(
                InsertionAdapterBase.clickable(
                    14,
                    onClick,
                    MiscHelpers.clip(
                        SizeModifiers.sizeIn(modifier2, minSize, minSize, 0.0f, 12),
                        CornerRadius.roundShape
                    ),
                    null,
                    enabled
                ),
                12.0f,
                0.0f,
                2
            )
            val measurePolicy = LayoutPolicies.boxMeasurePolicy(ComposeHelpers.CENTER_ALIGN, false)
            val compositeKeyHashCode: Int = composerImpl.compoundKeyHash.hashCode()
            val compositionLocalMap = composerImpl.currentCompositionLocalMap()
            val materialized = DurationFactory.materialize(composerImpl, modifier3)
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
            // Locale.ROOT makes the capitals the same under every device locale, for example
            // avoiding Turkish dotted I.
            if (shouldUseCaps) {
                contentRes = buttonText.uppercase(Locale.ROOT)
            }
            ToolbarButtonBuilder.text(
                contentRes,
                null,
                textColor,
                fontSize,
                fontWeight2,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composerImpl,
                (dirty shr 9 and 0x380) or (0xe000 and (dirty shr 6)) or 0x180000,
                0,
                262058
            )
            composerImpl.end(true)
        } else {
            composerImpl.skipToGroupEnd()
            modifier2 = modifier
            fontWeight2 = fontWeight
        }
        val scopeUpdateScope = composerImpl.endRestartGroup()
        if (scopeUpdateScope != null) {
            scopeUpdateScope.block = ToolbarComposable(
                this,
                buttonText,
                onClick,
                modifier2,
                enabled,
                shouldUseCaps,
                textColor,
                fontSize,
                fontWeight2,
                minSize,
                changed
            )
        }
    }

    fun ToolbarTitle(
        text: String,
        modifier: Modifier,
        titleConfig: ToolbarUtil.ToolbarTitleConfig,
        primaryTitleColor: Long,
        maxLines: Int,
        overflow: Int,
        composer: Composer,
        changed: Int,
        defaults: Int
    ) {
        var primaryTitleColor = primaryTitleColor
        var maxLines = maxLines
        var overflow = overflow
        val composerImpl = composer as ComposerImpl
        composerImpl.startRestartGroup(-2008982548)
        // Bit 0x30 marks the modifier as defaulted and unchanged whenever it is passed.
        val i13 = (if ((changed and 6) == 0) changed or (if (composerImpl.changed(text)) 4 else 2) else changed) or 0x30
        val configDirty: Int
        var titleConfig2: ToolbarUtil.ToolbarTitleConfig
        // Bit 4 of defaults means titleConfig was not supplied, so its change state is not
        // checked.
        if ((defaults and 4) == 0) {
            titleConfig2 = titleConfig
            if (composerImpl.changed(titleConfig)) {
                configDirty = 256
            } else {
                configDirty = 128
            }
        } else {
            titleConfig2 = titleConfig
            configDirty = 128
        }
        var i15 = i13 or configDirty or 0x36400
        val modifier2: Modifier
        if (composerImpl.shouldExecute(i15 and 1, (0x92493 and i15) != 599186)) {
            composerImpl.startDefaults()
            val i14: Int
            if ((changed and 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd()
                // When defaults are skipped, the titleConfig and colour change bits are cleared,
                // since those values come from the restart lambda.
                i14 = (if ((defaults and 4) != 0) i15 and 0x380.inv() else i15) and 0x1c00.inv()
                modifier2 = modifier
            } else {
                if ((defaults and 4) != 0) {
                    // A missing config falls back to a Start-aligned config.
                    titleConfig2 = titleConfig(ToolbarUtil.ToolbarTitlePosition.Start, composerImpl, 31)
                    i15 = i15 and 0x380.inv()
                }
                primaryTitleColor = (composerImpl.consume(DefaultLocationSettings.defaultInstance) as Color2).value
                i14 = i15 and 0x1c00.inv()
                modifier2 = ModifierCompanion.instance
                // Defaults: a single line with overflow mode 2 and the colour from the local
                // default setting.
                overflow = 2
                maxLines = 1
            }
            composerImpl.endDefaults()
            val fontSize = titleConfig2.fontSize
            val fontWeight = titleConfig2.fontWeight
            // Text alignment codes: Center is 3, End is 6 and Start is 5; Start and End follow the
            // layout direction.
            val textAlign = when (titleConfig2.position) {
                ToolbarUtil.ToolbarTitlePosition.Center -> 3
                ToolbarUtil.ToolbarTitlePosition.End -> 6
                ToolbarUtil.ToolbarTitlePosition.Start -> 5
            }
            ToolbarButtonBuilder.text(
                text,
                modifier2,
                primaryTitleColor,
                fontSize,
                fontWeight,
                null,
                0L,
                null,
                TextStyleProvider(textAlign),
                0L,
                overflow,
                false,
                maxLines,
                0,
                null,
                null,
                composerImpl,
                i14 and 0x7e,
                24960,
                240552
            )
        } else {
            composerImpl.skipToGroupEnd()
            modifier2 = modifier
        }

        val scopeUpdateScope = composerImpl.endRestartGroup()
        if (scopeUpdateScope != null) {
            scopeUpdateScope.block = ToolbarTitleLambda(
                this,
                text,
                modifier2,
                titleConfig2,
                primaryTitleColor,
                maxLines,
                overflow,
                changed,
                defaults
            )
        }
    }

    /**
     * Circular clickable of size 40 holding a 24 painter icon; size, iconSize and modifier are
     * always reset to defaults on a fresh pass.
     */
    fun ToolbarIconButton(
        iconRes: Int,
        onActionClicked: ClickAction,
        modifier: Modifier,
        enabled: Boolean,
        tint: Long,
        size: Float,
        iconSize: Float,
        composer: Composer,
        changed: Int
    ) {
        var size = size
        var iconSize = iconSize
        val composerImpl = composer as ComposerImpl
        composerImpl.startRestartGroup(-1092231027)
        val dirty = changed or (if (composerImpl.changedInt(iconRes)) 4 else 2) or
            (if (composerImpl.changedInstance(onActionClicked)) 32 else 16) or 0x180 or
            (if (composerImpl.changedBoolean(enabled)) 2048 else 1024) or
            (if (composerImpl.changedLong(tint)) 16384 else 8192) or 0xdb0000
        val modifier2: Modifier
        if (composerImpl.shouldExecute(dirty and 1, (0x492493 and dirty) != 4793490)) {
            composerImpl.startDefaults()
            val companion = ModifierCompanion.instance
            if ((changed and 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd()
                modifier2 = modifier
            } else {
                size = 40.0f
                modifier2 = companion
                iconSize = 24.0f
            }
            composerImpl.endDefaults()
            val modifier3 = InsertionAdapterBase.clickable(
                14,
                onActionClicked,
                MiscHelpers.clip(SizeModifiers.size(modifier2, size), CornerRadius.roundShape),
                null,
                enabled
            )
            val measurePolicy = LayoutPolicies.boxMeasurePolicy(ComposeHelpers.CENTER_ALIGN, false)
            val compositeKeyHashCode: Int = composerImpl.compoundKeyHash.hashCode()
            val compositionLocalMap = composerImpl.currentCompositionLocalMap()
            val materialized = DurationFactory.materialize(composerImpl, modifier3)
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
            ActionHandler7.icon(
                ListUtils.painterResource(iconRes, dirty and 0xe, composerImpl),
                null,
                SizeModifiers.size(companion, iconSize),
                tint,
                composerImpl,
                0x38 or (dirty shr 3 and 0x1c00)
            )
            composerImpl.end(true)
        } else {
            composerImpl.skipToGroupEnd()
            modifier2 = modifier
        }
        val scopeUpdateScope = composerImpl.endRestartGroup()
        if (scopeUpdateScope != null) {
            scopeUpdateScope.block = operatorLambda5(
                this,
                iconRes,
                onActionClicked,
                modifier2,
                enabled,
                tint,
                size,
                iconSize,
                changed
            )
        }
    }
}
