/*
 * Builds a full-screen camera control layout as a Compose function that emits its UI nodes by hand
 * through ComposerImpl. One column holds three parts: a top bar with back and flash buttons, a
 * middle area with caller content plus an optional badge and a label driven by colors, and a
 * bottom bar with gallery, shutter and camera-switch buttons. Each argument's change state is
 * packed into two flag words, which decide whether the body runs and are forwarded to child calls.
 * Nodes and groups close in reverse order of opening, and the restart scope stores the arguments
 * for a later re-run.
 */
package unnamed;

import com.zoho.creator.ui.base.contentdescription.AutomationTestTagModifierKt;

public abstract class CameraControlsScreen {
    /**
     * Shared color value handed to the gallery and camera-switch buttons.
     */
    public static final long controlsColor = ColorUtils.colorOf(4280032284L);

    public static final void CameraControls(
            final boolean isDark,
            final Function0 onCaptureClick,
            final Function0 onFlashClick,
            final Function0 onSwitchCameraClick,
            final Function0 onGalleryClick,
            final Function0 onBackClick,
            final ComposableLambda3 content,
            final Modifier2 modifier,
            final boolean showGallery,
            final boolean showSwitchCamera,
            final boolean flashEnabled,
            final boolean switchEnabled,
            final boolean shutterEnabled,
            final ControlsColorScheme colors,
            final Integer badgeCount,
            final Composer composer,
            final int changed) {

        // Each getClass call throws NullPointerException when its callback is null, so a missing
        // handler fails before anything is composed.
        onCaptureClick.getClass();
        onFlashClick.getClass();
        onSwitchCameraClick.getClass();
        onGalleryClick.getClass();
        onBackClick.getClass();

        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1609495395);

        // Every argument gets a three-bit slot: 4 when the composer reports it changed, 2 when
        // not, and the caller's changed bits are kept in the first word. For example, if isDark
        // changed and onCaptureClick did not, the low bits read 4 | 16 = 20.
        int i = changed | (composerImpl.changed(isDark) ? 4 : 2);
        int i2 = i | (composerImpl.changedInstance(onCaptureClick) ? 32 : 16);
        int i3 = i2 | (composerImpl.changedInstance(onFlashClick) ? 256 : 128);
        int i4 = i3 | (composerImpl.changedInstance(onSwitchCameraClick) ? 2048 : 1024);
        int i5 = i4 | (composerImpl.changedInstance(onGalleryClick) ? 16384 : 8192);
        int i6 = i5 | (composerImpl.changedInstance(onBackClick) ? 131072 : 65536);
        int i7 = i6 | (composerImpl.changed(modifier) ? 8388608 : 4194304);
        int i8 = i7 | (composerImpl.changed(showGallery) ? 67108864 : 33554432);
        // The second word starts fresh with showSwitchCamera in its lowest slot. The switchEnabled
        // test is written negated but still yields 256 on change and 128 otherwise.
        int i9 = (composerImpl.changed(showSwitchCamera) ? 4 : 2) | (composerImpl.changed(flashEnabled) ? 32 : 16);
        int i10 = i9 | (!composerImpl.changed(switchEnabled) ? 128 : 256);
        int i11 = i10 | (composerImpl.changed(shutterEnabled) ? 2048 : 1024);
        int i12 = i11 | (composerImpl.changed(colors) ? 16384 : 8192);
        int i13 = i12 | (composerImpl.changed(badgeCount) ? 131072 : 65536);

        // The body runs when the masked first word differs from 306783378 or the masked second
        // word differs from 74898. Otherwise the else branch skips to the group end and the
        // previous output stays.
        if (composerImpl.shouldExecute(
                i8 & 1,
                (i8 & 306783379) != 306783378 || (74899 & i13) != 74898)) {

            // This one scope object sizes the root column and is later passed as the scope to
            // content, the badge and the label.
            FullSizeModifier fillMaxSize = DpSizeBuilder.SIZE_SCOPE;
            Modifier2 weightModifier = modifier.applyScope(fillMaxSize);
            int colorSpace = Color2.colorSpace;
            Modifier2 backgroundModifier = ColorUtils.applyColor(
                    weightModifier,
                    Color2.colorValue,
                    CreatorUtils.layoutCache);

            ColumnLayoutMeasurePolicy columnPolicy = ComposeStateDefaults.rememberPair(
                    LayoutArrangements.Top,
                    ComposeHelpers.VERTICAL_TOP,
                    composerImpl,
                    0);

            // Every node needs the current key hash, the composition locals and a materialized
            // modifier, read just before the node starts, so these three reads repeat before each
            // node below.
            int keyHash = Long.hashCode(composerImpl.compositeKeyHashCode);
            CompositionLocalValues localsMap = composerImpl.getCurrentCompositionLocalMap();
            Modifier2 columnModifier = DurationFactory.materialize(composerImpl, backgroundModifier);

            UiNodeDefaults.COMPANION.getClass();
            composerImpl.startReusableNode();

            // A new node is created while the composer is inserting; otherwise the node already in
            // place is reused. Either way the measure policy, locals, key hash and modifier are
            // then handed to it through emitIfChanged, and the later nodes repeat this pattern.
            if (composerImpl.inserting) {
                composerImpl.createNode(NodeFactories.CONSTRUCTOR);
            } else {
                composerImpl.useNode();
            }

            // These four keys are read once here and reused for every later node.
            ComposeKey setMeasurePolicy = OfflineFormUtils.twoHelper;
            Utils.emitIfChanged(composerImpl, setMeasurePolicy, columnPolicy);
            ComposeKey setLocals = OfflineFormUtils.oneHelper;
            Utils.emitIfChanged(composerImpl, setLocals, localsMap);
            ComposeKey setHash = OfflineFormUtils.threeHelper;
            Utils.emitIfChanged(composerImpl, setHash, Integer.valueOf(keyHash));
            Utils.emitUnit(composerImpl);
            ComposeKey setModifier = OfflineFormUtils.zeroHelper;
            Utils.emitIfChanged(composerImpl, setModifier, columnModifier);

            // The empty modifier companion is the base that every child modifier below starts
            // from.
            ModifierCompanion rowModifier = ModifierCompanion.INSTANCE;
            // Top bar: full width, 60 tall, with the same background as the column.
            Modifier2 heightModifier = DpSizeBuilder.height(
                    DpSizeBuilder.width(rowModifier, 1.0F),
                    60.0F);
            Modifier2 rowBackground = ColorUtils.applyColor(
                    heightModifier,
                    Color2.colorValue,
                    CreatorUtils.layoutCache);

            BoxLayoutMeasurePolicy rowPolicy = LayoutPolicies.boxPolicy(
                    ComposeHelpers.TOP_START,
                    false);

            int rowKeyHash = Long.hashCode(composerImpl.compositeKeyHashCode);
            CompositionLocalValues rowLocals = composerImpl.getCurrentCompositionLocalMap();
            Modifier2 rowModifierMaterialized = DurationFactory.materialize(composerImpl, rowBackground);

            composerImpl.startReusableNode();

            if (composerImpl.inserting) {
                composerImpl.createNode(NodeFactories.CONSTRUCTOR);
            } else {
                composerImpl.useNode();
            }

            Utils.emitIfChanged(composerImpl, setMeasurePolicy, rowPolicy);
            Utils.emitIfChanged(composerImpl, setLocals, rowLocals);
            ComposerUpdate.setCompositeHash(rowKeyHash, composerImpl, setHash, composerImpl);
            Utils.emitIfChanged(composerImpl, setModifier, rowModifierMaterialized);

            // Weight 1 makes this inner row take the top bar's free width, aligned to the start.
            Modifier2 alignModifier = RowScopeInstance.INSTANCE.align(rowModifier, ComposeHelpers.CENTER_START);
            Modifier2 weightModifierRow = DpSizeBuilder.weight(alignModifier, 1.0F);

            RowLayoutMeasurePolicy rowLayoutPolicy = RememberHelper.rememberValue(
                    LayoutArrangements.Start,
                    ComposeHelpers.HORIZONTAL_CENTER,
                    composerImpl,
                    48);

            int innerRowKeyHash = Long.hashCode(composerImpl.compositeKeyHashCode);
            CompositionLocalValues innerRowLocals = composerImpl.getCurrentCompositionLocalMap();
            Modifier2 innerRowModifier = DurationFactory.materialize(composerImpl, weightModifierRow);

            composerImpl.startReusableNode();

            if (composerImpl.inserting) {
                composerImpl.createNode(NodeFactories.CONSTRUCTOR);
            } else {
                composerImpl.useNode();
            }

            Utils.emitIfChanged(composerImpl, setMeasurePolicy, rowLayoutPolicy);
            Utils.emitIfChanged(composerImpl, setLocals, innerRowLocals);
            ComposerUpdate.setCompositeHash(innerRowKeyHash, composerImpl, setHash, composerImpl);
            Utils.emitIfChanged(composerImpl, setModifier, innerRowModifier);

            Modifier2 sizeModifier = DpSizeBuilder.size(rowModifier, 45.0F);

            // The remembered slot is reused across compositions. createRouter runs only when the
            // slot holds ComposerEmpty.INSTANCE, and the resulting router is passed to the back
            // button.
            Object localsObj = composerImpl.rememberedValue();
            RequestRouter buttonRouterCached = (RequestRouter) (
                    localsObj == ComposerEmpty.INSTANCE
                            ? ComposerUpdate.createRouter(composerImpl)
                            : localsObj);

            // A 45 square button that calls onBackClick, which is then tagged backButton.
            Modifier2 buttonModifier = InsertionAdapterBase.button(
                    sizeModifier,
                    buttonRouterCached,
                    null,
                    false,
                    null,
                    onBackClick,
                    28);
            Modifier2 taggedModifier = StyleResolver.withTag(buttonModifier, "backButton");

            BoxLayoutMeasurePolicy boxPolicy = LayoutPolicies.boxPolicy(
                    ComposeHelpers.CENTER_ALIGN,
                    false);

            int boxKeyHash = Long.hashCode(composerImpl.compositeKeyHashCode);
            CompositionLocalValues boxLocals = composerImpl.getCurrentCompositionLocalMap();
            Modifier2 boxModifier = DurationFactory.materialize(composerImpl, taggedModifier);

            composerImpl.startReusableNode();

            if (composerImpl.inserting) {
                composerImpl.createNode(NodeFactories.CONSTRUCTOR);
            } else {
                composerImpl.useNode();
            }

            Utils.emitIfChanged(composerImpl, setMeasurePolicy, boxPolicy);
            Utils.emitIfChanged(composerImpl, setLocals, boxLocals);
            ComposerUpdate.setCompositeHash(boxKeyHash, composerImpl, setHash, composerImpl);
            Utils.emitIfChanged(composerImpl, setModifier, boxModifier);

            // Draws the glyph string at size 18 inside the centered box.
            ApiRequestHelper.renderIcon(
                    "\ue982",
                    18.0F,
                    null,
                    0L,
                    composerImpl,
                    54,
                    12);

            // Closes the back button box; the inner row and the top bar stay open for the flash
            // button.
            composerImpl.end(true);

            // The flash button sits in its own replaceable group under a fixed key.
            composerImpl.startReplaceableGroup(401747051);

            Modifier2 flashModifier = AutomationTestTagModifierKt.automationTestTag(rowModifier, "flashButton");
            // Icon content is built from isDark under a fixed key, so it follows that flag.
            ComposableLambda3 composableLambda = ComposableLambdaFactory.composableLambda(
                    -2135577646,
                    new ThemedComposable(isDark, 2),
                    composerImpl);

            // Moves onFlashClick's slot to the callee's first slot and flashEnabled's slot to its
            // sixth, matching their argument positions. For example, a changed flashEnabled gives
            // 32 << 12 = 131072, which lies inside 0x70000.
            int flashFlags = (i8 >> 6) & 14 | 0x1801B0 | (i13 << 12) & 0x70000;

            ProgressIndicatorComposables.coloredSpinner(
                    onFlashClick,
                    45.0F,
                    Color2.colorValue,
                    flashModifier,
                    0L,
                    flashEnabled,
                    composableLambda,
                    composerImpl,
                    flashFlags,
                    16);

            // The three flags mirror end(false), end(true), end(true): the flash group closes,
            // then the inner row, then the top bar.
            StringFormatter.endGroupWithFlags(composerImpl, false, true, true);

            // Middle area: full width, with weight 1 and fill, so it takes the column height left
            // between the two bars.
            Modifier2 contentModifierBase = ColorUtils.applyColor(
                    ComposerUpdate.weightFill(
                            1.0F,
                            DpSizeBuilder.width(rowModifier, 1.0F),
                            true),
                    Color2.colorValue,
                    CreatorUtils.layoutCache);

            BoxLayoutMeasurePolicy contentBoxPolicy = LayoutPolicies.boxPolicy(
                    ComposeHelpers.CENTER_ALIGN,
                    false);

            int contentKeyHash = Long.hashCode(composerImpl.compositeKeyHashCode);
            CompositionLocalValues contentLocals = composerImpl.getCurrentCompositionLocalMap();
            Modifier2 contentModifier = DurationFactory.materialize(composerImpl, contentModifierBase);

            composerImpl.startReusableNode();

            if (composerImpl.inserting) {
                composerImpl.createNode(NodeFactories.CONSTRUCTOR);
            } else {
                composerImpl.useNode();
            }

            Utils.emitIfChanged(composerImpl, setMeasurePolicy, contentBoxPolicy);
            Utils.emitIfChanged(composerImpl, setLocals, contentLocals);
            ComposerUpdate.setCompositeHash(contentKeyHash, composerImpl, setHash, composerImpl);
            Utils.emitIfChanged(composerImpl, setModifier, contentModifier);

            // Inner content box sized by fillFraction with 0.75 of the middle area.
            Modifier2 innerContentModifier = BaseAuthHandler.fillFraction(rowModifier, 0.75F);

            BoxLayoutMeasurePolicy innerBoxPolicy = LayoutPolicies.boxPolicy(
                    ComposeHelpers.TOP_START,
                    false);

            int innerContentKeyHash = Long.hashCode(composerImpl.compositeKeyHashCode);
            CompositionLocalValues innerContentLocals = composerImpl.getCurrentCompositionLocalMap();
            Modifier2 innerContentModifierMaterialized = DurationFactory.materialize(composerImpl, innerContentModifier);

            composerImpl.startReusableNode();

            if (composerImpl.inserting) {
                composerImpl.createNode(NodeFactories.CONSTRUCTOR);
            } else {
                composerImpl.useNode();
            }

            Utils.emitIfChanged(composerImpl, setMeasurePolicy, innerBoxPolicy);
            Utils.emitIfChanged(composerImpl, setLocals, innerContentLocals);
            ComposerUpdate.setCompositeHash(innerContentKeyHash, composerImpl, setHash, composerImpl);
            Utils.emitIfChanged(composerImpl, setModifier, innerContentModifierMaterialized);

            // Caller content is emitted first in this box, before the badge and the label.
            content.invoke(fillMaxSize, composerImpl, 54);

            int badgeFlags = 48;
            int badgeShift = i13 >> 15;
            int badgeMask = 14;
            // Moves badgeCount's slot, bits 15 to 17 of the second word, into the callee's first
            // slot. For example, a changed badgeCount gives 131072 >> 15 = 4, so badgeFinal is 48
            // | 4 = 52.
            int badgeFinal = badgeFlags | (badgeShift & badgeMask);

            // Each branch opens a group with its own key, so switching between a badge and no
            // badge replaces that group. The empty group keeps the structure matched.
            if (badgeCount != null) {
                composerImpl.startReplaceableGroup(-1793838514);
                AbstractSuspendTask.renderBadge(
                        badgeCount,
                        badgeFinal,
                        composerImpl,
                        fillMaxSize);
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceableGroup(-1793748180);
                composerImpl.end(false);
            }

            int animatedLabelFlags = 48;
            int animatedLabelShift = i13 >> 12;
            int animatedLabelMask = 14;
            // Same shift for colors from bits 12 to 14: unchanged colors give 8192 >> 12 = 2, so
            // the flags are 50.
            int animatedLabelFinal = animatedLabelFlags | (animatedLabelShift & animatedLabelMask);

            FormUtils.AnimatedValueLabel(
                    colors,
                    fillMaxSize,
                    composerImpl,
                    animatedLabelFinal);

            // Closes the inner content box and then the middle box, returning to the column.
            composerImpl.end(true);
            composerImpl.end(true);

            // Bottom bar: full width, 170 tall, with End arrangement.
            Modifier2 bottomRowModifier = ColorUtils.applyColor(
                    DpSizeBuilder.height(
                            DpSizeBuilder.width(rowModifier, 1.0F),
                            170.0F),
                    Color2.colorValue,
                    CreatorUtils.layoutCache);

            RowLayoutMeasurePolicy bottomRowPolicy = RememberHelper.rememberValue(
                    LayoutArrangements.End,
                    ComposeHelpers.HORIZONTAL_CENTER,
                    composerImpl,
                    54);

            int bottomRowKeyHash = Long.hashCode(composerImpl.compositeKeyHashCode);
            CompositionLocalValues bottomRowLocals = composerImpl.getCurrentCompositionLocalMap();
            Modifier2 bottomRowModifierMat = DurationFactory.materialize(composerImpl, bottomRowModifier);

            composerImpl.startReusableNode();

            if (composerImpl.inserting) {
                composerImpl.createNode(NodeFactories.CONSTRUCTOR);
            } else {
                composerImpl.useNode();
            }

            Utils.emitIfChanged(composerImpl, setMeasurePolicy, bottomRowPolicy);
            Utils.emitIfChanged(composerImpl, setLocals, bottomRowLocals);
            ComposerUpdate.setCompositeHash(bottomRowKeyHash, composerImpl, setHash, composerImpl);
            Utils.emitIfChanged(composerImpl, setModifier, bottomRowModifierMat);

            // When the gallery is hidden, a 56 spacer of the same size takes its place, so the
            // shutter and the switch button keep their positions.
            if (showGallery) {
                composerImpl.startReplaceableGroup(1992782410);

                Modifier2 galleryModifierBase = AutomationTestTagModifierKt.automationTestTag(rowModifier, "galleryButton");
                ComposableLambda3 galleryIcon = ErrorDataHolder.GALLERY_ICON;

                // onGalleryClick's slot moves from bits 12 to 14 of the first word into the
                // callee's first slot. The sixth argument is a constant false, so no second-word
                // bits are added.
                ProgressIndicatorComposables.coloredSpinner(
                        onGalleryClick,
                        56.0F,
                        controlsColor,
                        galleryModifierBase,
                        0L,
                        false,
                        galleryIcon,
                        composerImpl,
                        (i8 >> 12) & 14 | 0x1801B0,
                        48);

                composerImpl.end(false);

            } else {
                composerImpl.startReplaceableGroup(1993129362);

                LayoutPolicies.spacer(
                        DpSizeBuilder.size(rowModifier, 56.0F),
                        composerImpl,
                        6);

                composerImpl.end(false);
            }

            // The shutter sits in its own centered box tagged captureButton, while the shutter
            // itself carries the tag cameraShutter.
            Modifier2 captureModifier = AutomationTestTagModifierKt.automationTestTag(rowModifier, "captureButton");

            BoxLayoutMeasurePolicy captureBoxPolicy = LayoutPolicies.boxPolicy(
                    ComposeHelpers.CENTER_ALIGN,
                    false);

            int captureKeyHash = Long.hashCode(composerImpl.compositeKeyHashCode);
            CompositionLocalValues captureLocals = composerImpl.getCurrentCompositionLocalMap();
            Modifier2 captureModifierMat = DurationFactory.materialize(composerImpl, captureModifier);

            composerImpl.startReusableNode();

            if (composerImpl.inserting) {
                composerImpl.createNode(NodeFactories.CONSTRUCTOR);
            } else {
                composerImpl.useNode();
            }

            Utils.emitIfChanged(composerImpl, setMeasurePolicy, captureBoxPolicy);
            Utils.emitIfChanged(composerImpl, setLocals, captureLocals);
            ComposerUpdate.setCompositeHash(captureKeyHash, composerImpl, setHash, composerImpl);
            Utils.emitIfChanged(composerImpl, setModifier, captureModifierMat);

            Modifier2 shutterModifierTest = AutomationTestTagModifierKt.automationTestTag(rowModifier, "cameraShutter");
            float shutterSize = 80.0F;
            float shutterStroke = 2.0F;
            float shutterInset = 4.0F;

            // onCaptureClick's slot moves down from bits 3 to 5, and shutterEnabled's slot moves
            // up from bits 9 to 11 into the sixth slot. For example, a changed shutterEnabled
            // gives 2048 << 6 = 131072.
            int captureFlags =
                    ((i8 >> 3) & 14)
                            | 0x6D80
                            | ((i13 << 6) & 0x70000);

            ProgressIndicatorComposables.indicator(
                    onCaptureClick,
                    shutterModifierTest,
                    shutterSize,
                    shutterStroke,
                    shutterInset,
                    shutterEnabled,
                    composerImpl,
                    captureFlags,
                    0);

            composerImpl.end(true);

            // Same scheme as the gallery: the switch button when shown, otherwise a 56 spacer.
            if (showSwitchCamera) {
                composerImpl.startReplaceableGroup(1993673877);

                Modifier2 switchTestTagModifier = AutomationTestTagModifierKt.automationTestTag(rowModifier, "cameraSwitchButton");
                ComposableLambda3 switchIcon = ErrorDataHolder.SWITCH_ICON;
                float switchBtnSize = 56.0F;

                // onSwitchCameraClick moves from bits 9 to 11, and switchEnabled moves from bits 6
                // to 8 into the sixth slot. For example, a changed switchEnabled gives 256 << 9 =
                // 131072.
                int switchFlags =
                        ((i8 >> 9) & 14)
                                | 0x1801B0
                                | ((i13 << 9) & 0x70000);

                ProgressIndicatorComposables.coloredSpinner(
                        onSwitchCameraClick,
                        switchBtnSize,
                        controlsColor,
                        switchTestTagModifier,
                        0L,
                        switchEnabled,
                        switchIcon,
                        composerImpl,
                        switchFlags,
                        16);

                composerImpl.end(false);

            } else {
                composerImpl.startReplaceableGroup(1994024146);

                Modifier2 spacerModifier = DpSizeBuilder.size(rowModifier, 56.0F);
                LayoutPolicies.spacer(spacerModifier, composerImpl, 6);

                composerImpl.end(false);
            }

            // Closes the bottom bar and then the root column.
            composerImpl.end(true);
            composerImpl.end(true);

        } else {
            // Nothing changed, so the previously composed nodes are kept as they are.
            composerImpl.skipToGroupEnd();
        }

        // A non-null scope gets a block holding every argument and the original changed value, so
        // it can run this function again on its own.
        RecomposeScopeImpl scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.block = new ComposeLambdaCapture(
                    isDark,
                    onCaptureClick,
                    onFlashClick,
                    onSwitchCameraClick,
                    onGalleryClick,
                    onBackClick,
                    content,
                    modifier,
                    showGallery,
                    showSwitchCamera,
                    flashEnabled,
                    switchEnabled,
                    shutterEnabled,
                    colors,
                    badgeCount,
                    changed);
        }
    }
}
