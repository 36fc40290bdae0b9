package com.zoho.creator.ui.base.compose.common.ui.newtheme

import com.zoho.creator.ui.base.R
import com.zoho.creator.ui.base.compose.theme.ZCComposeTheme
import com.zoho.creator.ui.base.compose.util.toTextStyle
import unnamed.ActionButtonContent
import unnamed.ActionErrorRestartLambda
import unnamed.Alignments
import unnamed.AppException
import unnamed.Arrangements
import unnamed.BaseModifier
import unnamed.ButtonColorSet
import unnamed.ButtonTint
import unnamed.ButtonTintDefaults
import unnamed.Buttons
import unnamed.ClickCallback
import unnamed.ColorSet
import unnamed.ColumnPolicies
import unnamed.ComposableLambdas
import unnamed.ComposableRestartLambda
import unnamed.ComposeShortcuts
import unnamed.ComposerEmpty
import unnamed.ConnectionActionHandler
import unnamed.ConnectionActionLambda
import unnamed.ConnectionButtonContent
import unnamed.ConnectionErrorDetails
import unnamed.CornerShapes
import unnamed.FontStyles
import unnamed.HorizontalAlignment
import unnamed.IconErrorRestartLambda
import unnamed.IconMessageRestartLambda
import unnamed.LayoutHelpers
import unnamed.ModifierMaterializer
import unnamed.NoNetworkRestartLambda
import unnamed.NodeFactories
import unnamed.NodeSetters
import unnamed.NodeUpdater
import unnamed.PaddingModifiers
import unnamed.ResourceStrings
import unnamed.Shapes
import unnamed.SizeModifiers
import unnamed.Spacers
import unnamed.TextAlignment
import unnamed.TextViews
import unnamed.UiComposer
import unnamed.UiComposerImpl
import unnamed.UiGraphics
import unnamed.UiModifier

object NewThemeErrorUIUtil {

    fun showConnectionsError(
        modifier: UiModifier,
        title: Int?,
        exception: AppException,
        onAction: ConnectionActionHandler,
        composer: UiComposer?,
        flags: Int
    ) {
        // The exception's errorData must be a ConnectionErrorDetails, or the cast further down
        // throws ClassCastException. The title argument is a colour value used for the background,
        // not text.
        val composerImpl = composer as UiComposerImpl
        composerImpl.startRestartGroup(-365361575)
        var totalFlags: Int
        // Each parameter has a 3-bit slot in flags, after bit 0. Here bits 1-2 are for modifier: 4
        // means changed, 2 means unchanged. A caller that has already set the slot is trusted, and
        // changed() is not called again.
        if ((flags and 6) == 0) {
            totalFlags = (if (composerImpl.changed(modifier)) 4 else 2) or flags
        } else {
            totalFlags = flags
        }
        if ((flags and 0x30) == 0) {
            totalFlags = totalFlags or (if (composerImpl.changed(title)) 32 else 16)
        }
        if ((flags and 0x180) == 0) {
            totalFlags = totalFlags or (if (composerImpl.changedInstance(exception)) 256 else 128)
        }
        if ((flags and 0xc00) == 0) {
            totalFlags = totalFlags or (if (composerImpl.changedInstance(onAction)) 2048 else 1024)
        }
        // 0x493 keeps bit 0 and the low two bits of each of the four slots. The result 1170
        // (0x492) means every slot reports unchanged and no forced run. Only in that case are the
        // body's groups skipped.
        if (composerImpl.shouldExecute(totalFlags and 1, (totalFlags and 0x493) != 1170)) {
            val newTheme = ZCComposeTheme.current(composerImpl)
            val theme = newTheme.typography
            val colors = newTheme.colors
            // Both the title and the message are drawn in the primary text colour.
            val buttonColors = colors.textColors as ColorSet
            val logClient = exception.errorData
            val themeHolderC = logClient as ConnectionErrorDetails
            val connections = themeHolderC.connections
            val builder = themeHolderC.title
            // A null title falls back to the theme's base background colour. The 16 padding goes
            // on the horizontal sides only, because the mask 2 leaves the vertical value at its
            // default.
            val containerModifier = PaddingModifiers.paddingDefault(
                UiGraphics.background(
                    modifier,
                    UiGraphics.color(if (title != null) title else (colors.backgroundColors as ColorSet).base),
                    Shapes.rectangle
                ),
                16.0f,
                0.0f,
                2
            )
            val measurePolicy = ColumnPolicies.measurePolicy(Arrangements.center, Alignments.centerHorizontally, composerImpl, 54)
            val keyHash = composerImpl.compoundKeyHash.hashCode()
            val localValues = composerImpl.currentLocals()
            val materializedModifier = ModifierMaterializer.materialize(composerImpl, containerModifier)
            // A node is created only on the first composition. On later passes the existing node
            // is reused, and the setters below overwrite its policy, locals, key hash and
            // modifier.
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(NodeFactories.nodeConstructor)
            } else {
                composerImpl.useNode()
            }
            NodeUpdater.set(composerImpl, NodeSetters.measurePolicy, measurePolicy)
            NodeUpdater.set(composerImpl, NodeSetters.locals, localValues)
            NodeUpdater.set(composerImpl, NodeSetters.keyHash, keyHash)
            NodeUpdater.updateKeyHash(composerImpl)
            NodeUpdater.set(composerImpl, NodeSetters.modifier, materializedModifier)
            val base = BaseModifier.instance
            val titleModifier = PaddingModifiers.paddingDefault(
                LayoutHelpers.spacedFillWidth(base, 3.0f, composerImpl, base, 1.0f),
                2.0f,
                0.0f,
                2
            )
            val titleStyle = toTextStyle((theme.large as FontStyles).emphasized(), composerImpl)
            TextViews.text(
                builder, titleModifier, UiGraphics.color(buttonColors.primary), 0L, null, null, 0L, null,
                TextAlignment(3), 0L, 0, false, 0, 0, null, titleStyle, composerImpl, 48, 0, 130040
            )
            Spacers.spacer(composerImpl, SizeModifiers.height(base, 2.0f))
            val message = exception.message
            // A null exception message shows as an empty line, so the layout keeps its spacing.
            val messageText = message ?: ""
            val messageModifier = SizeModifiers.fillWidth(base, 1.0f)
            val messageStyle = toTextStyle((theme.small as FontStyles).regular(), composerImpl)
            TextViews.text(
                messageText, messageModifier, UiGraphics.color(buttonColors.primary), 0L, null, null, 0L, null,
                TextAlignment(3), 0L, 0, false, 0, 0, null, messageStyle, composerImpl, 48, 0, 130040
            )
            Spacers.spacer(composerImpl, SizeModifiers.height(base, 16.0f))
            // A null or empty connection list still opens and closes its own group. This keeps the
            // group structure the same whether or not a button is shown.
            if (connections != null && !connections.isEmpty()) {
                composerImpl.startReplaceGroup(-143552110)
                val buttonLabel: String
                // 9750 marks a single connection that still needs authorization
                if (connections.size == 1 && exception.code == 9750) {
                    composerImpl.startReplaceGroup(-143440975)
                    buttonLabel = ResourceStrings.get(R.string.connections_label_authorizeconnection, composerImpl)
                    composerImpl.end(false)
                } else {
                    composerImpl.startReplaceGroup(-143325965)
                    buttonLabel = ResourceStrings.get(R.string.connections_label_manage_connection, composerImpl)
                    composerImpl.end(false)
                }
                // 2048 in onAction's slot (bits 10-12) means the caller reported onAction as
                // changed.
                val actionChanged = (totalFlags and 0x1c00) == 2048
                val invalid = composerImpl.changedInstance(connections) or actionChanged or
                        composerImpl.changedInstance(themeHolderC)
                // The click lambda is rebuilt when the connections, the details or onAction
                // change, or on first composition. Otherwise the remembered instance is reused so
                // the button does not recompose needlessly.
                var onClick: Any? = composerImpl.rememberedValue()
                if (invalid || onClick === ComposerEmpty.empty) {
                    onClick = ConnectionActionLambda(onAction, connections, themeHolderC, 1)
                    composerImpl.updateRememberedValue(onClick)
                }
                Buttons.button(
                    onClick as ClickCallback, null, false, CornerShapes.rounded(12.0f),
                    ButtonTint.copyDefault(
                        ButtonTintDefaults.defaults(composerImpl),
                        UiGraphics.color((newTheme.accents.buttonColors as ButtonColorSet).primary),
                        0L,
                        14
                    ),
                    null, null, null,
                    ComposableLambdas.remember(556493176, ConnectionButtonContent(newTheme, buttonLabel), composerImpl),
                    composerImpl, 805306368, 486
                )
                composerImpl.end(false)
            } else {
                composerImpl.startReplaceGroup(-142524801)
                composerImpl.end(false)
            }
            // This closes the node opened by startReusableNode. It must pair with it on every
            // executed path.
            composerImpl.end(true)
        } else {
            composerImpl.skipToGroupEnd()
        }
        val restartScope = composerImpl.endRestartGroup()
        if (restartScope != null) {
            // The restart scope re-runs this function with the same arguments and flags when its
            // state is invalidated.
            restartScope.updateBlock = ComposableRestartLambda(this, modifier, title, exception, onAction, flags, 14)
        }
    }

    fun generalErrorContent(modifier: UiModifier, exception: AppException, icon: Int, composer: UiComposer?, flags: Int) {
        val composerImpl = composer as UiComposerImpl
        composerImpl.startRestartGroup(547338602)
        var totalFlags: Int
        if ((flags and 6) == 0) {
            totalFlags = (if (composerImpl.changed(modifier)) 4 else 2) or flags
        } else {
            totalFlags = flags
        }
        if ((flags and 0x30) == 0) {
            totalFlags = totalFlags or (if (composerImpl.changedInstance(exception)) 32 else 16)
        }
        if ((flags and 0x180) == 0) {
            totalFlags = totalFlags or (if (composerImpl.changedInt(icon)) 256 else 128)
        }
        // 0x93 covers bit 0 and the slots of modifier, exception and icon. 146 (0x92) means all
        // three are unchanged and nothing is forced.
        if (composerImpl.shouldExecute(totalFlags and 1, (totalFlags and 0x93) != 146)) {
            val newTheme = ZCComposeTheme.current(composerImpl)
            val alignment: HorizontalAlignment = Alignments.centerHorizontally
            val measurePolicy = ColumnPolicies.measurePolicy(Arrangements.center, alignment, composerImpl, 54)
            val keyHash = composerImpl.compoundKeyHash.hashCode()
            val localValues = composerImpl.currentLocals()
            val materializedModifier = ModifierMaterializer.materialize(composerImpl, modifier)
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(NodeFactories.nodeConstructor)
            } else {
                composerImpl.useNode()
            }
            NodeUpdater.set(composerImpl, NodeSetters.measurePolicy, measurePolicy)
            NodeUpdater.set(composerImpl, NodeSetters.locals, localValues)
            NodeUpdater.set(composerImpl, NodeSetters.keyHash, keyHash)
            NodeUpdater.updateKeyHash(composerImpl)
            NodeUpdater.set(composerImpl, NodeSetters.modifier, materializedModifier)
            val closeIcon = R.drawable.ic_new_theme_circle_with_close_icon
            val clipBackground = R.drawable.ic_new_theme_circle_with_icon_clip_bg
            // Shifting right by 6 and masking with 0xe moves icon's slot (bits 7-9) into the
            // first-argument slot that iconBadge expects. 0xc00 is a fixed state for its fourth
            // argument.
            NewThemeGeneralUIUtil.iconBadge(
                icon, closeIcon, clipBackground, composerImpl,
                ((totalFlags shr 6) and 0xe) or 0xc00
            )
            val base = BaseModifier.instance
            Spacers.spacer(composerImpl, SizeModifiers.height(base, 3.0f))
            val message = exception.message
            val messageText = message ?: ""
            val messageStyle = toTextStyle((newTheme.typography.medium as FontStyles).regular(), composerImpl)
            val messageColor = UiGraphics.color((newTheme.colors.textColors as ColorSet).secondary)
            TextViews.text(
                messageText, PaddingModifiers.paddingDefault(base, 8.0f, 0.0f, 2), messageColor, 0L, null, null, 0L,
                null, TextAlignment(3), 0L, 0, false, 0, 0, null, messageStyle, composerImpl, 0, 0, 130040
            )
            composerImpl.end(true)
        } else {
            composerImpl.skipToGroupEnd()
        }
        val restartScope = composerImpl.endRestartGroup()
        if (restartScope != null) {
            restartScope.updateBlock = IconErrorRestartLambda(this, modifier, exception, icon, flags, 1)
        }
    }

    fun iconMessageContent(
        modifier: UiModifier,
        message: String?,
        icon: Int,
        closeIcon: Int,
        clipBackground: Int,
        composer: UiComposer?,
        flags: Int
    ) {
        var closeIconRes = closeIcon
        var clipBackgroundRes = clipBackground
        val composerImpl = composer as UiComposerImpl
        composerImpl.startRestartGroup(135729869)
        var totalFlags: Int
        if ((flags and 6) == 0) {
            totalFlags = (if (composerImpl.changed(modifier)) 4 else 2) or flags
        } else {
            totalFlags = flags
        }
        if ((flags and 0x30) == 0) {
            totalFlags = totalFlags or (if (composerImpl.changed(message)) 32 else 16)
        }
        if ((flags and 0x180) == 0) {
            totalFlags = totalFlags or (if (composerImpl.changedInt(icon)) 256 else 128)
        }
        // closeIcon and clipBackground are always marked unchanged (0x400, 0x2000) instead of
        // being compared, because they are treated as defaulted parameters below.
        if ((flags and 0xc00) == 0) {
            totalFlags = totalFlags or 0x400
        }
        if ((flags and 0x6000) == 0) {
            totalFlags = totalFlags or 0x2000
        }
        // 9362 (0x2492) is the all-unchanged pattern across the five slots in mask 0x2493.
        if (composerImpl.shouldExecute(totalFlags and 1, (totalFlags and 0x2493) != 9362)) {
            composerImpl.startDefaults()
            val effectiveFlags: Int
            // When bit 0 is set and defaults are still valid, the caller's drawables are kept.
            // Otherwise both are replaced with the new-theme circle resources, even if the caller
            // passed others.
            if ((flags and 1) != 0 && !composerImpl.defaultsInvalid()) {
                composerImpl.skipToGroupEnd()
                // Clearing bits 10-15 drops the slots of the two defaulted drawables, so their
                // state is not passed on.
                effectiveFlags = totalFlags and 0xfc00.inv()
            } else {
                closeIconRes = R.drawable.ic_new_theme_circle_with_close_icon
                clipBackgroundRes = R.drawable.ic_new_theme_circle_with_icon_clip_bg
                effectiveFlags = totalFlags and 0xfc00.inv()
            }
            composerImpl.endDefaults()
            // The modifier (0xe), message (0x70) and icon (0x380) slots are passed through
            // unchanged. 0x30000 is a fixed state for a later argument.
            NewThemeGeneralUIUtil.iconWithMessage(
                modifier, message, icon, closeIconRes, clipBackgroundRes, composerImpl,
                (effectiveFlags and 0xe) or 0x30000 or (effectiveFlags and 0x70) or (effectiveFlags and 0x380),
                0
            )
        } else {
            composerImpl.skipToGroupEnd()
        }
        val restartScope = composerImpl.endRestartGroup()
        if (restartScope != null) {
            restartScope.updateBlock =
                IconMessageRestartLambda(this, modifier, message, icon, closeIconRes, clipBackgroundRes, flags)
        }
    }

    /**
     * The retry button always shows. Any text in the exception is shown above it, and a null
     * message becomes empty text.
     */
    fun noNetworkError(modifier: UiModifier, exception: AppException, onRetry: ClickCallback, composer: UiComposer?, flags: Int) {
        val composerImpl = composer as UiComposerImpl
        composerImpl.startRestartGroup(-555738944)
        var totalFlags: Int
        if ((flags and 6) == 0) {
            totalFlags = (if (composerImpl.changed(modifier)) 4 else 2) or flags
        } else {
            totalFlags = flags
        }
        if ((flags and 0x30) == 0) {
            totalFlags = totalFlags or (if (composerImpl.changedInstance(exception)) 32 else 16)
        }
        if ((flags and 0x180) == 0) {
            totalFlags = totalFlags or (if (composerImpl.changedInstance(onRetry)) 256 else 128)
        }
        if (composerImpl.shouldExecute(totalFlags and 1, (totalFlags and 0x93) != 146)) {
            val newTheme = ZCComposeTheme.current(composerImpl)
            val measurePolicy = ColumnPolicies.measurePolicy(Arrangements.center, Alignments.centerHorizontally, composerImpl, 54)
            val keyHash = composerImpl.compoundKeyHash.hashCode()
            val localValues = composerImpl.currentLocals()
            val materializedModifier = ModifierMaterializer.materialize(composerImpl, modifier)
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(NodeFactories.nodeConstructor)
            } else {
                composerImpl.useNode()
            }
            NodeUpdater.set(composerImpl, NodeSetters.measurePolicy, measurePolicy)
            NodeUpdater.set(composerImpl, NodeSetters.locals, localValues)
            NodeUpdater.set(composerImpl, NodeSetters.keyHash, keyHash)
            NodeUpdater.updateKeyHash(composerImpl)
            NodeUpdater.set(composerImpl, NodeSetters.modifier, materializedModifier)
            val noNetworkIcon = R.drawable.ic_new_theme_no_network_icon
            val closeIcon = R.drawable.ic_new_theme_circle_with_close_icon
            val clipBackground = R.drawable.ic_new_theme_circle_with_icon_clip_bg
            // 3072 (0xc00) gives iconBadge's slots a fixed state. None comes from this call's
            // flags, because the icon is a constant here.
            NewThemeGeneralUIUtil.iconBadge(noNetworkIcon, closeIcon, clipBackground, composerImpl, 3072)
            val base = BaseModifier.instance
            Spacers.spacer(composerImpl, SizeModifiers.height(base, 3.0f))
            val message = exception.message
            val messageText = message ?: ""
            val messageStyle = toTextStyle((newTheme.typography.medium as FontStyles).regular(), composerImpl)
            val messageColor = UiGraphics.color((newTheme.colors.textColors as ColorSet).secondary)
            TextViews.text(
                messageText, PaddingModifiers.paddingDefault(base, 8.0f, 0.0f, 2), messageColor, 0L, null, null, 0L,
                null, TextAlignment(3), 0L, 0, false, 0, 0, null, messageStyle, composerImpl, 0, 0, 130040
            )
            // The 46 gap between the message and the button matches the one in errorWithAction.
            Spacers.spacer(composerImpl, SizeModifiers.height(base, 46.0f))
            Buttons.button(
                onRetry, null, false, CornerShapes.rounded(8.0f),
                ButtonTint.copyDefault(
                    ButtonTintDefaults.defaults(composerImpl),
                    UiGraphics.color((newTheme.accents.buttonColors as ButtonColorSet).secondary),
                    0L,
                    14
                ),
                null, null, null,
                ComposableLambdas.remember(-311390170, ActionButtonContent(7, newTheme), composerImpl),
                composerImpl, ((totalFlags shr 6) and 0xe) or 0x30000000, 486
            )
            composerImpl.end(true)
        } else {
            composerImpl.skipToGroupEnd()
        }
        val restartScope = composerImpl.endRestartGroup()
        if (restartScope != null) {
            restartScope.updateBlock = NoNetworkRestartLambda(this, modifier, exception, onRetry, flags)
        }
    }

    fun errorWithAction(
        modifier: UiModifier,
        exception: AppException,
        icon: Int,
        showButton: Boolean,
        message: String,
        onAction: ClickCallback,
        composer: UiComposer?,
        flags: Int
    ) {
        val composerImpl = composer as UiComposerImpl
        composerImpl.startRestartGroup(-418410445)
        var totalFlags: Int
        if ((flags and 6) == 0) {
            totalFlags = (if (composerImpl.changed(modifier)) 4 else 2) or flags
        } else {
            totalFlags = flags
        }
        // No slot is computed for exception at bits 4-6, and the skip mask below leaves those bits
        // out.
        if ((flags and 0x180) == 0) {
            totalFlags = totalFlags or (if (composerImpl.changedInt(icon)) 256 else 128)
        }
        if ((flags and 0xc00) == 0) {
            totalFlags = totalFlags or (if (composerImpl.changedBoolean(showButton)) 2048 else 1024)
        }
        if ((flags and 0x6000) == 0) {
            totalFlags = totalFlags or (if (composerImpl.changed(message)) 16384 else 8192)
        }
        if ((0x30000 and flags) == 0) {
            totalFlags = totalFlags or (if (composerImpl.changedInstance(onAction)) 131072 else 65536)
        }
        // 0x12483 covers bit 0 and the slots of modifier, icon, showButton, message and onAction.
        // 74882 (0x12482) means all of them are unchanged and nothing is forced.
        if (composerImpl.shouldExecute(totalFlags and 1, (0x12483 and totalFlags) != 74882)) {
            val newTheme = ZCComposeTheme.current(composerImpl)
            val measurePolicy = ColumnPolicies.measurePolicy(Arrangements.center, Alignments.centerHorizontally, composerImpl, 54)
            val keyHash = composerImpl.compoundKeyHash.hashCode()
            val localValues = composerImpl.currentLocals()
            val materializedModifier = ModifierMaterializer.materialize(composerImpl, modifier)
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(NodeFactories.nodeConstructor)
            } else {
                composerImpl.useNode()
            }
            NodeUpdater.set(composerImpl, NodeSetters.measurePolicy, measurePolicy)
            NodeUpdater.set(composerImpl, NodeSetters.locals, localValues)
            NodeUpdater.set(composerImpl, NodeSetters.keyHash, keyHash)
            NodeUpdater.updateKeyHash(composerImpl)
            NodeUpdater.set(composerImpl, NodeSetters.modifier, materializedModifier)
            val closeIcon = R.drawable.ic_new_theme_circle_with_close_icon
            val clipBackground = R.drawable.ic_new_theme_circle_with_icon_clip_bg
            NewThemeGeneralUIUtil.iconBadge(
                icon, closeIcon, clipBackground, composerImpl,
                ((totalFlags shr 6) and 0xe) or 0xc00
            )
            val base = BaseModifier.instance
            Spacers.spacer(composerImpl, SizeModifiers.height(base, 3.0f))
            val messageStyle = toTextStyle((newTheme.typography.medium as FontStyles).regular(), composerImpl)
            val messageColor = UiGraphics.color((newTheme.colors.textColors as ColorSet).secondary)
            // Here the text comes from the message parameter, not from exception.message. Shifting
            // right by 12 moves message's slot (bits 13-15) into the text call's first slot.
            TextViews.text(
                message, PaddingModifiers.paddingDefault(base, 8.0f, 0.0f, 2), messageColor, 0L, null, null, 0L,
                null, TextAlignment(3), 0L, 0, false, 0, 0, null, messageStyle, composerImpl,
                (totalFlags shr 12) and 0xe, 0, 130040
            )
            // Both branches end one replace group, so toggling showButton swaps groups cleanly
            // instead of shifting the following content.
            if (showButton) {
                ComposeShortcuts.groupSpacer(composerImpl, -114067195, base, 46.0f, composerImpl)
                Buttons.button(
                    onAction, null, false, CornerShapes.rounded(8.0f),
                    ButtonTint.copyDefault(
                        ButtonTintDefaults.defaults(composerImpl),
                        UiGraphics.color((newTheme.accents.buttonColors as ButtonColorSet).secondary),
                        0L,
                        14
                    ),
                    null, null, null,
                    ComposableLambdas.remember(-562549294, ActionButtonContent(8, newTheme), composerImpl),
                    composerImpl, ((totalFlags shr 15) and 0xe) or 0x30000000, 486
                )
                composerImpl.end(false)
            } else {
                composerImpl.startReplaceGroup(-113390651)
                composerImpl.end(false)
            }
            composerImpl.end(true)
        } else {
            composerImpl.skipToGroupEnd()
        }
        val restartScope = composerImpl.endRestartGroup()
        if (restartScope != null) {
            restartScope.updateBlock =
                ActionErrorRestartLambda(this, modifier, exception, icon, showButton, message, onAction, flags)
        }
    }

    /**
     * The layout matches generalErrorContent. Only the restart tag differs (0 here, 1 there), so
     * each restarts into its own function.
     */
    fun errorMessageContent(modifier: UiModifier, exception: AppException, icon: Int, composer: UiComposer?, flags: Int) {
        val composerImpl = composer as UiComposerImpl
        composerImpl.startRestartGroup(-215077292)
        var totalFlags: Int
        if ((flags and 6) == 0) {
            totalFlags = (if (composerImpl.changed(modifier)) 4 else 2) or flags
        } else {
            totalFlags = flags
        }
        if ((flags and 0x30) == 0) {
            totalFlags = totalFlags or (if (composerImpl.changedInstance(exception)) 32 else 16)
        }
        if ((flags and 0x180) == 0) {
            totalFlags = totalFlags or (if (composerImpl.changedInt(icon)) 256 else 128)
        }
        // 146 (0x92) is the all-unchanged pattern for modifier, exception and icon under mask
        // 0x93.
        if (composerImpl.shouldExecute(totalFlags and 1, (totalFlags and 0x93) != 146)) {
            val newTheme = ZCComposeTheme.current(composerImpl)
            val alignment: HorizontalAlignment = Alignments.centerHorizontally
            val measurePolicy = ColumnPolicies.measurePolicy(Arrangements.center, alignment, composerImpl, 54)
            val keyHash = composerImpl.compoundKeyHash.hashCode()
            val localValues = composerImpl.currentLocals()
            val materializedModifier = ModifierMaterializer.materialize(composerImpl, modifier)
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(NodeFactories.nodeConstructor)
            } else {
                composerImpl.useNode()
            }
            NodeUpdater.set(composerImpl, NodeSetters.measurePolicy, measurePolicy)
            NodeUpdater.set(composerImpl, NodeSetters.locals, localValues)
            NodeUpdater.set(composerImpl, NodeSetters.keyHash, keyHash)
            NodeUpdater.updateKeyHash(composerImpl)
            NodeUpdater.set(composerImpl, NodeSetters.modifier, materializedModifier)
            val closeIcon = R.drawable.ic_new_theme_circle_with_close_icon
            val clipBackground = R.drawable.ic_new_theme_circle_with_icon_clip_bg
            NewThemeGeneralUIUtil.iconBadge(
                icon, closeIcon, clipBackground, composerImpl,
                ((totalFlags shr 6) and 0xe) or 0xc00
            )
            val base = BaseModifier.instance
            Spacers.spacer(composerImpl, SizeModifiers.height(base, 3.0f))
            val message = exception.message
            val messageText = message ?: ""
            val messageStyle = toTextStyle((newTheme.typography.medium as FontStyles).regular(), composerImpl)
            val messageColor = UiGraphics.color((newTheme.colors.textColors as ColorSet).secondary)
            TextViews.text(
                messageText, PaddingModifiers.paddingDefault(base, 8.0f, 0.0f, 2), messageColor, 0L, null, null, 0L,
                null, TextAlignment(3), 0L, 0, false, 0, 0, null, messageStyle, composerImpl, 0, 0, 130040
            )
            composerImpl.end(true)
        } else {
            composerImpl.skipToGroupEnd()
        }
        val restartScope = composerImpl.endRestartGroup()
        if (restartScope != null) {
            restartScope.updateBlock = IconErrorRestartLambda(this, modifier, exception, icon, flags, 0)
        }
    }
}
