/*
 * Draws a section list panel and its footer in Compose by calling the composer directly.
 * SectionListPanel builds a bordered column holding a lazy list from the given list. When
 * footerConfig asks for a footer, SectionByType adds either the profile card (ProfileSection) or
 * an all-apps row (AllAppsItem). Each function opens a restart group and builds a dirty bit mask
 * from the caller's flags and its own argument checks, skipping the body when every watched slot
 * reads unchanged. Remembered values and change checks use composer slots in call order, so their
 * sequence must stay the same on every run; nodes are opened and closed in matched pairs.
 */
package unnamed;

import android.content.Context;

import com.zoho.creator.app.CreatorOfflineManager;
import com.zoho.creator.app.OfflineService;
import com.zoho.creator.app.R;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.compose.theme.ZCComposeTheme;
import com.zoho.creator.ui.base.compose.typography.TypographyManager;
import com.zoho.creator.ui.base.compose.util.ComposeExtensionsM3Kt;

import java.util.List;

public final class SectionListComposables {
    /**
     * Shared instance; SectionListPanel reaches SectionItemsList and SectionByType through it, so
     * the `this` compared by SectionByType is normally this same object.
     */
    public static final SectionListComposables INSTANCE = new SectionListComposables();

    /**
     * Draws a full-width rounded row, inset 20 on each side, showing the applications icon glyph
     * and the all-apps label; a tap runs an ItemClickAction built from the adapter and 2. Slot 0
     * of the flags stands for the BaseModifier companion and slot 1 for the adapter.
     */
    public final void AllAppsItem(MultiTargetAdapter multiTargetAdapter, ComposerHandle composer, int changedFlags) {
        ActiveComposer composerImpl = (ActiveComposer) composer;
        composerImpl.startRestartGroup(1055645290);
        BaseModifier companionModifier = BaseModifier.INSTANCE;
        int dirty;
        // When the caller left slot 0 unknown (bits 0x2 and 0x4 both clear), compare the companion
        // modifier here and record 4 for changed or 2 for same.
        if ((changedFlags & 6) == 0) {
            dirty = changedFlags | (composerImpl.changed(companionModifier) ? 4 : 2);
        } else {
            dirty = changedFlags;
        }
        // Slot 1 is the adapter: bit 0x40 from the caller selects an identity check
        // (changedInstance) over changed. With flags 0 and an unchanged adapter, dirty gains 16.
        if ((changedFlags & 0x30) == 0) {
            dirty |= ((changedFlags & 0x40) == 0 ? composerImpl.changed(multiTargetAdapter) : composerImpl.changedInstance(multiTargetAdapter)) ? 32 : 16;
        }
        // Mask 0x13 keeps bit 0 and the "same" bit of slots 0 and 1; it equals 18 only when both
        // read same (2 + 16) and bit 0 is clear. For example, dirty 18 makes the test false, and
        // the else branch skips to the group end, keeping the last output.
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            ThemeHolder theme = ZCComposeTheme.requireTheme(composerImpl);
            ActionColorSet actionColors = theme.actionColors;
            Modifier2 backgroundModifier = ColorUtils.background(DragCallback.padding(DpSizeBuilder.fillMaxWidth(companionModifier, 1.0F), 20.0F, 0.0F, 2),
                    ColorUtils.toColor(((ColorScheme2) actionColors.primary).surface), CornerShapes.rounded(8.0F));
            // The click action is rebuilt when slot 1 reads changed (masked value 32), or when bit
            // 0x40 is set and the instance differs; otherwise the remembered handler is reused, so
            // the clickable modifier keeps the same object.
            int adapterChanged = (dirty & 0x70) != 32 && ((dirty & 0x40) == 0 || !composerImpl.changedInstance(multiTargetAdapter)) ? 0 : 1;
            // The first rememberedValue call in this group returns EMPTY on the first run, which
            // forces creation below.
            Object clickAction = composerImpl.rememberedValue();
            if (adapterChanged != 0 || clickAction == ComposerDefaults.EMPTY) {
                clickAction = new ItemClickAction(multiTargetAdapter, 2);
                composerImpl.updateRememberedValue(clickAction);
            }
            // The clickable wraps the inset rounded background, and the 14 vertical padding is
            // added inside it, so taps on that padding still reach the handler.
            Modifier2 rowModifier = DragCallback.padding(UtilsCommon_androidKt.clickable(15, (NoArgCallback) clickAction, backgroundModifier, null, false), 0.0F, 14.0F, 1);
            RowPolicy rowPolicy = RowLayouts.rowMeasurePolicy(Arrangements.CENTER, ComposeHelpers.TOP, composerImpl, 6);
            // The key hash, local scope and materialized modifier are taken before the node
            // starts, as in every node this file emits.
            int keyHash = Long.hashCode(composerImpl.compoundKeyHash);
            CompoundHashKey localScope = composerImpl.getCurrentCompositionLocalScope();
            Modifier2 materializedModifier = DurationFactory.materializeModifier(composerImpl, rowModifier);
            composerImpl.startReusableNode();
            // On first composition a new layout node is created; on later runs the existing node
            // at this position is reused.
            if (composerImpl.inserting) {
                composerImpl.createNode(ComposeConstants.NodeConstructor);
            } else {
                composerImpl.useNode();
            }
            // Measure policy, local scope and key hash are applied, the node is marked updated,
            // then the modifier is set; every top-level node in the file follows this order.
            Developer.updateIf(composerImpl, OfflineFormUtils.twoHelper, rowPolicy);
            Developer.updateIf(composerImpl, OfflineFormUtils.oneHelper, localScope);
            Developer.updateIf(composerImpl, OfflineFormUtils.threeHelper, keyHash);
            Developer.markNodeUpdated(composerImpl);
            Developer.updateIf(composerImpl, OfflineFormUtils.zeroHelper, materializedModifier);
            // the applications icon is drawn from the icon font
            String iconGlyph = StringResources.stringResource(R.string.icon_applications, composerImpl);
            TypographyManager typographyManager = TypographyManager.INSTANCE;
            FontSpec iconFont = TypographyManager.iconFont();
            // The glyph is drawn at 18 sp in the accent content colour and centred vertically in
            // the row.
            long iconSize = TextUnits.sp(18);
            long iconColor = ColorUtils.toColor(((ColorScheme2) actionColors.accent).content);
            VerticalAlign centerVertically = ComposeHelpers.CENTER_VERTICALLY;
            TextComposables.Text(iconGlyph, new AlignModifier(centerVertically), iconColor, iconSize, null, iconFont, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composerImpl, 24576, 0, 261992);
            // Leaves a 9-wide gap between the icon glyph and the label.
            PrototypeActivity.Spacer(composerImpl, DpSizeBuilder.width(companionModifier, 9.0F));
            String label = StringResources.stringResource(R.string.sectionlist_label_all_apps, composerImpl);
            long labelColor = ColorUtils.toColor(((ColorScheme2) actionColors.tertiary).content);
            // The label uses the compact form of the theme's label style, in the tertiary content
            // colour.
            ResolvedTextStyle labelStyle = ComposeExtensionsM3Kt.toTextStyle(((TextStyleSpec) theme.typography.label).compactStyle(), composerImpl);
            TextComposables.Text(label, new AlignModifier(centerVertically), labelColor, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelStyle,
                    composerImpl, 0, 0, 131064);
            // Closes the row node opened by startReusableNode; the true argument marks a node end
            // rather than a plain group.
            composerImpl.endGroup(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        // A non-null scope gets a block capturing the adapter and the caller's original flags (not
        // dirty), so this function alone can run again with the same inputs.
        RestartScope restartScope = composerImpl.endRestartGroup();
        if (restartScope != null) {
            restartScope.block = new RestartAdapterItem(this, multiTargetAdapter, changedFlags, 1);
        }
    }

    /**
     * Draws one space row at least 53 tall. The row holds a box with a 22 circle in the primary
     * base colour and an Android view placed over it, then the LocaleTag's country name filling
     * the remaining width, and, when selected is true, a 24 circular tick. A tap runs a
     * SpaceClickAction holding onSpaceClick and the LocaleTag. Flag slots are 0 toolbarOptions, 1
     * localeTag, 2 selected and 3 onSpaceClick.
     */
    public final void SpaceListItem(ToolbarOptions toolbarOptions, LocaleTag localeTag, boolean selected, UnaryCallback onSpaceClick, ComposerHandle composer, int changedFlags) {
        ActiveComposer composerImpl = (ActiveComposer) composer;
        composerImpl.startRestartGroup(-1672640790);
        // All four arguments are checked on every run, whatever the caller passed, and each adds
        // 4/2, 32/16, 256/128 or 2048/1024 for changed/same.
        int dirty = changedFlags | (composerImpl.changedInstance(toolbarOptions) ? 4 : 2) | (composerImpl.changedInstance(localeTag) ? 32 : 16)
                | (composerImpl.changedBoolean(selected) ? 256 : 128) | (composerImpl.changedInstance(onSpaceClick) ? 2048 : 1024);
        // 0x493 keeps bit 0 and the "same" bit of slots 0 to 3; 1170 is 2 + 16 + 128 + 1024, all
        // four same. If only selected changed, dirty has 256 instead of 128, the masked value is
        // 1042 and the body runs.
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            ThemeHolder theme = ZCComposeTheme.requireTheme(composerImpl);
            BaseModifier companionModifier = BaseModifier.INSTANCE;
            Modifier2 rowSize = DpSizeBuilder.heightIn(DpSizeBuilder.fillMaxWidth(companionModifier, 1.0F), 53.0F, 0.0F, 2);
            // The non-short-circuit | makes changedInstance(localeTag) run on every pass, so the
            // composer slot it uses stays in the same place whether or not the first test is true.
            boolean clickChanged = (dirty & 0x1c00) == 2048 | composerImpl.changedInstance(localeTag);
            Object clickAction = composerImpl.rememberedValue();
            EmptySentinel empty = ComposerDefaults.EMPTY;
            if (clickChanged || clickAction == empty) {
                clickAction = new SpaceClickAction(27, onSpaceClick, localeTag);
                composerImpl.updateRememberedValue(clickAction);
            }
            // The minimum height, full width and click handling sit outside the 16 horizontal
            // padding, so the whole row width is tappable.
            Modifier2 rowModifier = DragCallback.padding(UtilsCommon_androidKt.clickable(15, (NoArgCallback) clickAction, rowSize, null, false), 16.0F, 0.0F, 2);
            RowPolicy rowPolicy = RowLayouts.rowMeasurePolicy(Arrangements.START, ComposeHelpers.TOP, composerImpl, 0);
            int keyHash = Long.hashCode(composerImpl.compoundKeyHash);
            CompoundHashKey localScope = composerImpl.getCurrentCompositionLocalScope();
            Modifier2 materializedModifier = DurationFactory.materializeModifier(composerImpl, rowModifier);
            composerImpl.startReusableNode();
            boolean inserting = composerImpl.inserting;
            NodeFactory nodeFactory = ComposeConstants.NodeConstructor;
            if (inserting) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            NodeSetter setMeasurePolicy = OfflineFormUtils.twoHelper;
            Developer.updateIf(composerImpl, setMeasurePolicy, rowPolicy);
            NodeSetter setLocalScope = OfflineFormUtils.oneHelper;
            Developer.updateIf(composerImpl, setLocalScope, localScope);
            NodeSetter setKeyHash = OfflineFormUtils.threeHelper;
            Developer.updateIf(composerImpl, setKeyHash, keyHash);
            Developer.markNodeUpdated(composerImpl);
            NodeSetter setModifier = OfflineFormUtils.zeroHelper;
            Developer.updateIf(composerImpl, setModifier, materializedModifier);
            VerticalAlign centerVertically = ComposeHelpers.CENTER_VERTICALLY;
            AlignModifier alignModifier = new AlignModifier(centerVertically);
            // This box stacks the coloured circle and the icon view in the same area, aligned
            // top-start by default.
            LayoutPolicy boxPolicy = BoxLayouts.boxMeasurePolicy(ComposeHelpers.TOP_START, false);
            int boxKeyHash = Long.hashCode(composerImpl.compoundKeyHash);
            CompoundHashKey boxLocalScope = composerImpl.getCurrentCompositionLocalScope();
            Modifier2 boxModifier = DurationFactory.materializeModifier(composerImpl, alignModifier);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            Developer.updateIf(composerImpl, setMeasurePolicy, boxPolicy);
            Developer.updateIf(composerImpl, setLocalScope, boxLocalScope);
            SortUtil.trace(boxKeyHash, composerImpl, setKeyHash, composerImpl);
            Developer.updateIf(composerImpl, setModifier, boxModifier);
            // The circle is an empty column node, 22 across, filled with the primary base colour;
            // it is closed at once below because it has no children.
            Modifier2 circleSize = DpSizeBuilder.size(companionModifier, 22.0F);
            long circleColor = ColorUtils.toColor(((ColorScheme2) ZCComposeTheme.requireTheme(composerImpl).actionColors.primary).base);
            CornerShape circleShape = CornerShapes.CIRCLE;
            Modifier2 circleModifier = ColorUtils.background(circleSize, circleColor, circleShape);
            ColumnPolicy circlePolicy = ColumnLayouts.columnMeasurePolicy(Arrangements.TOP, ComposeHelpers.START, composerImpl, 0);
            int circleKeyHash = Long.hashCode(composerImpl.compoundKeyHash);
            CompoundHashKey circleLocalScope = composerImpl.getCurrentCompositionLocalScope();
            Modifier2 circleMaterialized = DurationFactory.materializeModifier(composerImpl, circleModifier);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            Developer.updateIf(composerImpl, setMeasurePolicy, circlePolicy);
            Developer.updateIf(composerImpl, setLocalScope, circleLocalScope);
            SortUtil.trace(circleKeyHash, composerImpl, setKeyHash, composerImpl);
            Developer.updateIf(composerImpl, setModifier, circleMaterialized);
            composerImpl.endGroup(true);
            // The view factory depends only on the theme, so it is rebuilt only when the theme
            // instance changes.
            boolean themeChanged = composerImpl.changedInstance(theme);
            Object viewFactory = composerImpl.rememberedValue();
            if (themeChanged || viewFactory == empty) {
                viewFactory = new ViewFactoryAction(0, theme);
                composerImpl.updateRememberedValue(viewFactory);
            }
            UnaryCallback factory = (UnaryCallback) viewFactory;
            BoxAlign iconAlignment = ComposeHelpers.ICON_ALIGNMENT;
            // The Android view is placed with ICON_ALIGNMENT inside the box, over the circle.
            Modifier2 iconModifier = BoxScopeAlign.INSTANCE.align(companionModifier, iconAlignment);
            // Both identity checks always run (bitwise |), so the update action is rebuilt when
            // either toolbarOptions or localeTag is a new instance.
            boolean viewChanged = composerImpl.changedInstance(toolbarOptions) | composerImpl.changedInstance(localeTag);
            Object viewUpdate = composerImpl.rememberedValue();
            if (viewChanged || viewUpdate == empty) {
                viewUpdate = new ViewUpdateAction(19, toolbarOptions, localeTag);
                composerImpl.updateRememberedValue(viewUpdate);
            }
            // The factory builds the Android view, and the update callback carries toolbarOptions
            // and localeTag to it.
            LayoutComposables.AndroidView(factory, iconModifier, (UnaryCallback) viewUpdate, composerImpl, 0, 0);
            // This call must close the box node opened above, because the endGroup(true) at the
            // end of the branch closes the row; it also receives a 9 gap size.
            LayoutShortcuts.endNodeAndSpace(composerImpl, true, companionModifier, 9.0F, composerImpl);
            // Weight 1 makes the name take all free width, pushing the tick, when present, to the
            // row's end.
            TextComposables.Text(localeTag.countryName, RowWeights.weight(new AlignModifier(centerVertically), 1.0F),
                    ColorUtils.toColor(((ColorPalette) theme.themeColors.basePalette).surface), 0L, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, ComposeExtensionsM3Kt.toTextStyle(((TextStyleSpec) theme.typography.title).defaultStyle(), composerImpl), composerImpl, 0, 0, 131064);
            // Separate replace-group keys for the selected and unselected branches mean toggling
            // selected swaps group contents instead of reusing mismatched slots; the empty else
            // group keeps the structure balanced.
            if (selected) {
                composerImpl.startReplaceGroup(-1608297628);
                // The tick holder is 24 square with 2 padding, centred vertically, and drawn as a
                // circle in the primary content colour, with its child centred both ways.
                Modifier2 tickModifier = ColorUtils.background(DragCallback.paddingAll(DpSizeBuilder.size(companionModifier, 24.0F).then(new AlignModifier(centerVertically)), 2.0F),
                        ColorUtils.toColor(((ColorScheme2) ZCComposeTheme.requireTheme(composerImpl).actionColors.primary).content), circleShape);
                HorizontalAlign centerHorizontally = ComposeHelpers.CENTER_HORIZONTALLY;
                ColumnPolicy tickPolicy = ColumnLayouts.columnMeasurePolicy(Arrangements.CENTER, centerHorizontally, composerImpl, 54);
                int tickKeyHash = Long.hashCode(composerImpl.compoundKeyHash);
                CompoundHashKey tickLocalScope = composerImpl.getCurrentCompositionLocalScope();
                Modifier2 tickMaterialized = DurationFactory.materializeModifier(composerImpl, tickModifier);
                composerImpl.startReusableNode();
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory);
                } else {
                    composerImpl.useNode();
                }
                Developer.updateIf(composerImpl, setMeasurePolicy, tickPolicy);
                Developer.updateIf(composerImpl, setLocalScope, tickLocalScope);
                SortUtil.trace(tickKeyHash, composerImpl, setKeyHash, composerImpl);
                Developer.updateIf(composerImpl, setModifier, tickMaterialized);
                VectorPainterRef tickPainter = VectorPainters.rememberVectorPainter(
                        VectorResources.loadVector(R.drawable.new_theme_space_list_space_selected_tick, 6, composerImpl), composerImpl);
                long tickColor = ColorUtils.toColor(((ColorScheme2) theme.actionColors.accent).base);
                // The tick vector is tinted with the accent base colour; it has no content
                // description.
                ImageComposables.Image(tickPainter, null, null, null, null, 0.0F, new TintFilter(tickColor, 9), composerImpl, 56, 60);
                // The first call ends the tick column node and the second ends the selected
                // replace group.
                composerImpl.endGroup(true);
                composerImpl.endGroup(false);
            } else {
                composerImpl.startReplaceGroup(-1607438060);
                composerImpl.endGroup(false);
            }
            // Ends the row node opened at the start of the body.
            composerImpl.endGroup(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RestartScope restartScope = composerImpl.endRestartGroup();
        if (restartScope != null) {
            // The restart block captures every argument plus the caller's original flags, so this
            // row alone can be recomposed with the same inputs.
            restartScope.block = new RestartLambda(changedFlags, 8, onSpaceClick, this, toolbarOptions, localeTag, selected);
        }
    }

    /**
     * Chooses the footer from footerConfig.backFooterType: PROFILE draws ProfileSection, ALL_APPS
     * draws AllAppsItem, and any other value draws nothing. Flag slots are 0 the BaseModifier
     * companion, 1 footerConfig, 2 the adapter and 3 this.
     */
    public final void SectionByType(FooterConfig footerConfig, MultiTargetAdapter multiTargetAdapter, ComposerHandle composer, int changedFlags) {
        ActiveComposer composerImpl = (ActiveComposer) composer;
        composerImpl.startRestartGroup(468514289);
        int dirty;
        if ((changedFlags & 6) == 0) {
            dirty = (composerImpl.changed(BaseModifier.INSTANCE) ? 4 : 2) | changedFlags;
        } else {
            dirty = changedFlags;
        }
        if ((changedFlags & 0x30) == 0) {
            // Slot 1 is footerConfig; bit 0x40 selects the identity check, as for the adapter
            // elsewhere.
            dirty |= ((changedFlags & 0x40) == 0 ? composerImpl.changed(footerConfig) : composerImpl.changedInstance(footerConfig)) ? 32 : 16;
        }
        if ((changedFlags & 0x180) == 0) {
            // Slot 2 is the adapter, with bit 0x200 selecting changedInstance over changed.
            dirty |= ((changedFlags & 0x200) == 0 ? composerImpl.changed(multiTargetAdapter) : composerImpl.changedInstance(multiTargetAdapter)) ? 256 : 128;
        }
        if ((changedFlags & 0xc00) == 0) {
            // Slot 3 records whether this instance itself changed, and is skipped when the caller
            // already set bits 0xc00.
            dirty |= composerImpl.changed(this) ? 2048 : 1024;
        }
        // Same test as in SpaceListItem: all four slots reading same (2 + 16 + 128 + 1024 = 1170)
        // with bit 0 clear skips the body.
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            MenuType menuType = footerConfig.backFooterType;
            if (menuType == MenuType.PROFILE) {
                composerImpl.startReplaceGroup(-1134317041);
                // Shifting right by 3 moves slot 2 (adapter) into slot 1 and slot 3 into slot 2,
                // while slot 0 is kept in place. For example, adapter changed gives 256 here, then
                // 32 after the shift, which the callee reads as its adapter slot changed.
                int shiftedFlags = dirty >> 3;
                ProfileSection(multiTargetAdapter, composerImpl, shiftedFlags & 0x380 | (dirty & 0xe | shiftedFlags & 0x70));
                composerImpl.endGroup(false);
            } else if (menuType == MenuType.ALL_APPS) {
                composerImpl.startReplaceGroup(-1134161421);
                int shiftedFlags = dirty >> 3;
                AllAppsItem(multiTargetAdapter, composerImpl, shiftedFlags & 0x380 | (dirty & 0xe | shiftedFlags & 0x70));
                composerImpl.endGroup(false);
            } else {
                // Types other than PROFILE and ALL_APPS still open and close an empty group with
                // its own key, so each branch keeps a distinct group.
                composerImpl.startReplaceGroup(-1134101839);
                composerImpl.endGroup(false);
            }
        } else {
            composerImpl.skipToGroupEnd();
        }
        RestartScope restartScope = composerImpl.endRestartGroup();
        if (restartScope != null) {
            restartScope.block = new SectionRestartLambda(this, footerConfig, multiTargetAdapter, changedFlags);
        }
    }

    /**
     * Draws a bordered section with the current user's 40 circular avatar, display name and first
     * email, plus, when the checks below pass, a 26 tappable badge at the row's end. A tap on the
     * row runs an ItemClickAction built from the adapter and 0, while the badge uses the adapter
     * and 1. Flag slots are 0 the BaseModifier companion and 1 the adapter.
     */
    public final void ProfileSection(MultiTargetAdapter multiTargetAdapter, ComposerHandle composer, int changedFlags) {
        ActiveComposer composerImpl = (ActiveComposer) composer;
        composerImpl.startRestartGroup(2011083923);
        BaseModifier companionModifier = BaseModifier.INSTANCE;
        int flags;
        if ((changedFlags & 6) == 0) {
            flags = changedFlags | (composerImpl.changed(companionModifier) ? 4 : 2);
        } else {
            flags = changedFlags;
        }
        // Slot 1 check as in AllAppsItem: skipped when the caller already set bits 0x30, otherwise
        // an identity or equality check by bit 0x40.
        int dirty = (changedFlags & 0x30) == 0
                ? flags | (((changedFlags & 0x40) == 0 ? composerImpl.changed(multiTargetAdapter) : composerImpl.changedInstance(multiTargetAdapter)) ? 32 : 16)
                : flags;
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            ThemeHolder theme = ZCComposeTheme.requireTheme(composerImpl);
            TypographySet typography = theme.typography;
            ThemePalettes themeColors = theme.themeColors;
            ColorPalette basePalette = (ColorPalette) themeColors.basePalette;
            CreatorSession session = CreatorSession.INSTANCE;
            // The user is read from the static UserProfile.current rather than passed in, so a
            // change to it is not seen by the dirty check.
            UserProfile currentUser = UserProfile.current;
            // Background and border are layered over the same 10-rounded shape: 20 horizontal
            // inset, the section colour fill, then a 1-wide border in the highlight sectionHeader
            // colour.
            Modifier2 sectionBackground = ColorUtils.background(DragCallback.padding(DpSizeBuilder.fillMaxWidth(companionModifier, 1.0F), 20.0F, 0.0F, 2),
                    ColorUtils.toColor(((ColorPalette) themeColors.sectionPalette).section), CornerShapes.rounded(10.0F));
            Modifier2 borderedSection = BorderModifiers.border(1.0F, ColorUtils.toColor(((ColorPalette) themeColors.highlightPalette).sectionHeader), sectionBackground,
                    CornerShapes.rounded(10.0F));
            // Saved so the badge click below can apply the same rebuild rule without reading the
            // bits again.
            int adapterDirty = dirty & 0x70;
            int adapterChanged = adapterDirty != 32 && ((dirty & 0x40) == 0 || !composerImpl.changedInstance(multiTargetAdapter)) ? 0 : 1;
            Object profileClick = composerImpl.rememberedValue();
            EmptySentinel empty = ComposerDefaults.EMPTY;
            if (adapterChanged != 0 || profileClick == empty) {
                profileClick = new ItemClickAction(multiTargetAdapter, 0);
                composerImpl.updateRememberedValue(profileClick);
            }
            // Padding of 16 horizontal and 12 vertical sits inside the clickable, so the whole
            // bordered area responds to taps.
            Modifier2 rowModifier = DragCallback.paddingSymmetric(UtilsCommon_androidKt.clickable(15, (NoArgCallback) profileClick, borderedSection, null, false), 16.0F, 12.0F);
            VerticalAlign centerVertically = ComposeHelpers.CENTER_VERTICALLY;
            RowPolicy rowPolicy = RowLayouts.rowMeasurePolicy(Arrangements.START, centerVertically, composerImpl, 48);
            int keyHash = Long.hashCode(composerImpl.compoundKeyHash);
            CompoundHashKey localScope = composerImpl.getCurrentCompositionLocalScope();
            Modifier2 materializedModifier = DurationFactory.materializeModifier(composerImpl, rowModifier);
            composerImpl.startReusableNode();
            boolean inserting = composerImpl.inserting;
            NodeFactory nodeFactory = ComposeConstants.NodeConstructor;
            if (inserting) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            NodeSetter setMeasurePolicy = OfflineFormUtils.twoHelper;
            Developer.updateIf(composerImpl, setMeasurePolicy, rowPolicy);
            NodeSetter setLocalScope = OfflineFormUtils.oneHelper;
            Developer.updateIf(composerImpl, setLocalScope, localScope);
            NodeSetter setKeyHash = OfflineFormUtils.threeHelper;
            Developer.updateIf(composerImpl, setKeyHash, keyHash);
            Developer.markNodeUpdated(composerImpl);
            NodeSetter setModifier = OfflineFormUtils.zeroHelper;
            Developer.updateIf(composerImpl, setModifier, materializedModifier);
            Modifier2 avatarSize = DpSizeBuilder.size(companionModifier, 40.0F);
            CornerShape circleShape = CornerShapes.CIRCLE;
            // The avatar is clipped to a circle 40 across and drawn with the typography's avatar
            // style.
            Modifier2 avatarModifier = ClipModifiers.clip(avatarSize, circleShape);
            AvatarTextStyle avatarStyle = ((TextStyleSpec) typography.avatar).avatarStyle();
            ProfileAvatar.INSTANCE.Avatar(currentUser, avatarModifier, avatarStyle, composerImpl, 3072);
            PrototypeActivity.Spacer(composerImpl, DpSizeBuilder.width(companionModifier, 8.0F));
            // The name/email column takes all remaining width (weight 1, fill true), which pushes
            // the badge to the end of the row.
            WeightModifier weightModifier = new WeightModifier(1.0F, true);
            ColumnPolicy columnPolicy = ColumnLayouts.columnMeasurePolicy(Arrangements.TOP, ComposeHelpers.START, composerImpl, 0);
            int columnKeyHash = Long.hashCode(composerImpl.compoundKeyHash);
            CompoundHashKey columnLocalScope = composerImpl.getCurrentCompositionLocalScope();
            Modifier2 columnModifier = DurationFactory.materializeModifier(composerImpl, weightModifier);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            Developer.updateIf(composerImpl, setMeasurePolicy, columnPolicy);
            Developer.updateIf(composerImpl, setLocalScope, columnLocalScope);
            SortUtil.trace(columnKeyHash, composerImpl, setKeyHash, composerImpl);
            Developer.updateIf(composerImpl, setModifier, columnModifier);
            String displayName = currentUser.displayName;
            // A null display name becomes an empty string, so the Text still takes its slot and
            // the column layout stays the same.
            String nameText = displayName == null ? "" : displayName;
            TextComposables.Text(nameText, null, ColorUtils.toColor(basePalette.surface), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    ComposeExtensionsM3Kt.toTextStyle(((TextStyleSpec) typography.header).defaultStyle(), composerImpl), composerImpl, 0, 0, 131066);
            // The first email, or an empty string when the list is empty.
            String firstEmail = (String) CollectionUtils.firstOrNull(currentUser.emails);
            String emailText = firstEmail == null ? "" : firstEmail;
            TextComposables.Text(emailText, null, ColorUtils.toColor(basePalette.label), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    ComposeExtensionsM3Kt.toTextStyle(((TextStyleSpec) typography.summary).defaultStyle(), composerImpl), composerImpl, 0, 0, 131066);
            // Ends the name/email column node; the row stays open until the final endGroup(true).
            composerImpl.endGroup(true);
            Context context = (Context) composerImpl.consume(AndroidCompositionLocals.LOCAL_CONTEXT);
            AppVersion minimumVersion = AppVersion.V2_2_0;
            // the badge is shown from API 2.2.0 on, for customer portal or individual app creator users only
            badge: {
                if (CreatorSession.apiVersion.compareTo(minimumVersion) >= 0) {
                    if (!ZCBaseUtil.isCustomerPortal(context)) {
                        OfflineService offlineService = CreatorOfflineManager.offlineService;
                        if (!ZCBaseUtil.isIndividualAppCreator(context)) {
                            // Both no-badge paths use the same group key, -314827829, so switching
                            // between them leaves the same slot shape.
                            composerImpl.startReplaceGroup(-314827829);
                            composerImpl.endGroup(false);
                            break badge;
                        }
                    }
                    // The badge group: a 26 clickable box holding a centred 22 circle in the
                    // primary surface colour and a constraint-laid-out content area.
                    composerImpl.startReplaceGroup(-316655651);
                    Modifier2 badgeSize = DpSizeBuilder.size(companionModifier, 26.0F);
                    // Same rebuild rule as the row click, using the saved adapterDirty; this uses
                    // a separate remembered slot, so the badge keeps its own handler.
                    int badgeAdapterChanged = adapterDirty != 32 && ((dirty & 0x40) == 0 || !composerImpl.changedInstance(multiTargetAdapter)) ? 0 : 1;
                    Object badgeClick = composerImpl.rememberedValue();
                    if (badgeAdapterChanged != 0 || badgeClick == empty) {
                        badgeClick = new ItemClickAction(multiTargetAdapter, 1);
                        composerImpl.updateRememberedValue(badgeClick);
                    }
                    Modifier2 badgeModifier = UtilsCommon_androidKt.clickable(15, (NoArgCallback) badgeClick, badgeSize, null, false);
                    BoxAlign topStart = ComposeHelpers.TOP_START;
                    LayoutPolicy badgeBoxPolicy = BoxLayouts.boxMeasurePolicy(topStart, false);
                    int badgeKeyHash = Long.hashCode(composerImpl.compoundKeyHash);
                    CompoundHashKey badgeLocalScope = composerImpl.getCurrentCompositionLocalScope();
                    Modifier2 badgeMaterialized = DurationFactory.materializeModifier(composerImpl, badgeModifier);
                    composerImpl.startReusableNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory);
                    } else {
                        composerImpl.useNode();
                    }
                    Developer.updateIf(composerImpl, setMeasurePolicy, badgeBoxPolicy);
                    Developer.updateIf(composerImpl, setLocalScope, badgeLocalScope);
                    SortUtil.trace(badgeKeyHash, composerImpl, setKeyHash, composerImpl);
                    Developer.updateIf(composerImpl, setModifier, badgeMaterialized);
                    // The inner circle is 22 across inside the 26 box, clipped round, and centred
                    // by the BoxScope alignment; it has no children and is closed right away.
                    Modifier2 badgeBackground = ColorUtils.background(ClipModifiers.clip(DpSizeBuilder.size(companionModifier, 22.0F), circleShape),
                            ColorUtils.toColor(((ColorScheme2) theme.actionColors.primary).surface), DefaultShapes.RECTANGLE);
                    BoxAlign center = ComposeHelpers.CENTER;
                    BoxScopeAlign boxScope = BoxScopeAlign.INSTANCE;
                    Modifier2 centeredBackground = boxScope.align(badgeBackground, center);
                    LayoutPolicy innerBoxPolicy = BoxLayouts.boxMeasurePolicy(topStart, false);
                    int innerKeyHash = Long.hashCode(composerImpl.compoundKeyHash);
                    CompoundHashKey innerLocalScope = composerImpl.getCurrentCompositionLocalScope();
                    Modifier2 innerMaterialized = DurationFactory.materializeModifier(composerImpl, centeredBackground);
                    composerImpl.startReusableNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory);
                    } else {
                        composerImpl.useNode();
                    }
                    Developer.updateIf(composerImpl, setMeasurePolicy, innerBoxPolicy);
                    Developer.updateIf(composerImpl, setLocalScope, innerLocalScope);
                    SortUtil.trace(innerKeyHash, composerImpl, setKeyHash, composerImpl);
                    Developer.updateIf(composerImpl, setModifier, innerMaterialized);
                    composerImpl.endGroup(true);
                    // The constraint layout is centred in the badge box, on top of the circle.
                    Modifier2 layoutModifier = boxScope.align(companionModifier, center);
                    composerImpl.startReplaceGroup(-1003410150);
                    composerImpl.startReplaceGroup(212064437);
                    composerImpl.endGroup(false);
                    // constraint-based layout for the badge content
                    DensityInfo density = (DensityInfo) composerImpl.consume(CompositionLocals.LOCAL_DENSITY);
                    // The measurer is created once from the density seen on the first run and
                    // reused afterwards, since this slot is only filled when empty.
                    Object measurerValue = composerImpl.rememberedValue();
                    if (measurerValue == empty) {
                        measurerValue = new ConstraintMeasurer(density);
                        composerImpl.updateRememberedValue(measurerValue);
                    }
                    ConstraintMeasurer measurer = (ConstraintMeasurer) measurerValue;
                    // The remembered values here are read in a fixed order (measurer, scope,
                    // remeasure flag, constraint set, content tracker, measure policy, helpers
                    // callback, design info); reordering them would pair each read with the wrong
                    // stored object.
                    Object scopeValue = composerImpl.rememberedValue();
                    if (scopeValue == empty) {
                        scopeValue = new ConstraintScope();
                        composerImpl.updateRememberedValue(scopeValue);
                    }
                    ConstraintScope constraintScope = (ConstraintScope) scopeValue;
                    Object remeasureValue = composerImpl.rememberedValue();
                    if (remeasureValue == empty) {
                        // The remeasure flag starts false and is shared by the measure policy and
                        // the helpers-changed callback built below.
                        remeasureValue = StateFactory.mutableStateOf(Boolean.FALSE);
                        composerImpl.updateRememberedValue(remeasureValue);
                    }
                    MutableValueState remeasureRequested = (MutableValueState) remeasureValue;
                    Object constraintSetValue = composerImpl.rememberedValue();
                    if (constraintSetValue == empty) {
                        constraintSetValue = new InlineConstraintSet(constraintScope);
                        composerImpl.updateRememberedValue(constraintSetValue);
                    }
                    InlineConstraintSet constraintSet = (InlineConstraintSet) constraintSetValue;
                    Object contentTrackerValue = composerImpl.rememberedValue();
                    if (contentTrackerValue == empty) {
                        OfflineFormUtils neverEqual = OfflineFormUtils.neverEqualPolicy;
                        // The tracker holds only the unit value, so it can signal changes through
                        // writes and not through its content; the measure policy and the badge
                        // content both receive it.
                        SnapshotValueState trackerState = new SnapshotValueState(UnitValue.INSTANCE, neverEqual);
                        composerImpl.updateRememberedValue(trackerState);
                        contentTrackerValue = trackerState;
                    }
                    MutableValueState contentTracker = (MutableValueState) contentTrackerValue;
                    // Both checks always run (bitwise |), keeping slot order stable; the policy is
                    // rebuilt when the measurer instance changes.
                    boolean policyChanged = composerImpl.changedInstance(measurer) | composerImpl.changedInt(257);
                    Object policyValue = composerImpl.rememberedValue();
                    if (policyChanged || policyValue == empty) {
                        // The measure policy closes over the tracker, measurer, constraint set and
                        // remeasure flag, tying measurement to the same objects the content lambda
                        // uses.
                        ConstraintMeasureLambda measureLambda = new ConstraintMeasureLambda(contentTracker, measurer, constraintSet, remeasureRequested, 12);
                        composerImpl.updateRememberedValue(measureLambda);
                        policyValue = measureLambda;
                    }
                    LayoutPolicy measurePolicy = (LayoutPolicy) policyValue;
                    Object helpersValue = composerImpl.rememberedValue();
                    if (helpersValue == empty) {
                        helpersValue = new HelpersChangedLambda(remeasureRequested, constraintSet, 12);
                        composerImpl.updateRememberedValue(helpersValue);
                    }
                    NoArgCallback onHelpersChanged = (NoArgCallback) helpersValue;
                    boolean measurerChanged = composerImpl.changedInstance(measurer);
                    Object designInfoValue = composerImpl.rememberedValue();
                    if (measurerChanged || designInfoValue == empty) {
                        // The design-info lambda wraps the measurer and feeds the semantics
                        // modifier of the Layout.
                        designInfoValue = new DesignInfoLambda(measurer, 12);
                        composerImpl.updateRememberedValue(designInfoValue);
                    }
                    // The content is a remembered composable lambda keyed 1200550679 that gets the
                    // tracker, constraint scope, helpers callback and theme, and draws the badge
                    // content.
                    LayoutComposables.Layout(SemanticsModifiers.semantics(layoutModifier, false, (UnaryCallback) designInfoValue),
                            ComposableLambdas.rememberLambda(1200550679, new BadgeContentLambda(contentTracker, constraintScope, onHelpersChanged, theme, 0), composerImpl),
                            measurePolicy, composerImpl, 48);
                    // Closes, in order, the replace group opened with key -1003410150, the badge
                    // box node, and the badge's outer replace group; the true in the middle marks
                    // the one node end.
                    SpacerGroups.endGroups(composerImpl, false, true, false);
                } else {
                    composerImpl.startReplaceGroup(-314827829);
                    composerImpl.endGroup(false);
                }
            }
            // Ends the profile row node.
            composerImpl.endGroup(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RestartScope restartScope = composerImpl.endRestartGroup();
        if (restartScope != null) {
            // The same restart block type as in AllAppsItem, but built with 0 instead of 1.
            restartScope.block = new RestartAdapterItem(this, multiTargetAdapter, changedFlags, 0);
        }
    }

    /**
     * Shows a full-width lazy column with a small content padding. Its item content comes from a
     * remembered ListContentLambda holding the list, toolbarOptions, localeTag and onSpaceClick.
     * Flag slots are 0 toolbarOptions, 1 list, 2 localeTag and 3 onSpaceClick.
     */
    public final void SectionItemsList(ToolbarOptions toolbarOptions, List list, LocaleTag localeTag, UnaryCallback onSpaceClick, ComposerHandle composer, int changedFlags) {
        ActiveComposer composerImpl = (ActiveComposer) composer;
        composerImpl.startRestartGroup(-844271904);
        // The list is checked with changed (equality) while the other three use identity checks,
        // so an equal but new list object still counts as unchanged.
        int dirty = changedFlags | (composerImpl.changedInstance(toolbarOptions) ? 4 : 2) | (composerImpl.changed(list) ? 32 : 16)
                | (composerImpl.changedInstance(localeTag) ? 256 : 128) | (composerImpl.changedInstance(onSpaceClick) ? 2048 : 1024);
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            Modifier2 fillMaxWidth = DpSizeBuilder.fillMaxWidth(BaseModifier.INSTANCE, 1.0F);
            FloatPaddingValues contentPadding = DragCallback.createPaddingValues(1, 0.0F, 4.0F);
            // The content lambda is rebuilt when the list slot reads changed, when either
            // toolbarOptions or localeTag is a new instance, or when onSpaceClick changed; bitwise
            // | runs every check so slot order stays fixed.
            boolean contentChanged = (dirty & 0x70) == 32 | composerImpl.changedInstance(toolbarOptions) | composerImpl.changedInstance(localeTag)
                    | (dirty & 0x1c00) == 2048;
            Object content = composerImpl.rememberedValue();
            if (contentChanged || content == ComposerDefaults.EMPTY) {
                ListContentLambda contentLambda = new ListContentLambda(list, toolbarOptions, localeTag, onSpaceClick, 23);
                composerImpl.updateRememberedValue(contentLambda);
                content = contentLambda;
            }
            LazyLists.LazyColumn(fillMaxWidth, null, contentPadding, null, null, null, false, null, (UnaryCallback) content, composerImpl, 390, 506);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RestartScope restartScope = composerImpl.endRestartGroup();
        if (restartScope != null) {
            // The restart block keeps all four arguments and the caller's original flags.
            restartScope.block = new RestartWithListLambda(this, toolbarOptions, list, localeTag, onSpaceClick, changedFlags, 24);
        }
    }

    /**
     * Lays out a column using the caller's modifier. Inside it sits a bordered, rounded section
     * holding SectionItemsList, then an optional footer from SectionByType after a 20 gap, then a
     * trailing 24 gap. Flag slots are 0 toolbarOptions, 1 list, 2 localeTag, 3 adapter, 4 modifier
     * and 5 footerConfig.
     */
    public final void SectionListPanel(ToolbarOptions toolbarOptions, List list, LocaleTag localeTag, MultiTargetAdapter multiTargetAdapter, Modifier2 modifier, FooterConfig footerConfig, ComposerHandle composer, int changedFlags) {
        ActiveComposer composerImpl = (ActiveComposer) composer;
        composerImpl.startRestartGroup(-1999744799);
        int dirty = changedFlags | (composerImpl.changedInstance(toolbarOptions) ? 4 : 2) | (composerImpl.changed(list) ? 32 : 16)
                | (composerImpl.changedInstance(localeTag) ? 256 : 128) | (composerImpl.changed(multiTargetAdapter) ? 2048 : 1024)
                | (composerImpl.changed(footerConfig) ? 131072 : 65536);
        // 74898 is 2 + 16 + 128 + 1024 + 8192 + 65536, all six slots same; for slot 4 (modifier),
        // that bit comes only from the caller's flags because this method does not compare the
        // modifier itself.
        if (composerImpl.shouldExecute(dirty & 1, (0x12493 & dirty) != 74898)) {
            ThemePalettes themeColors = ZCComposeTheme.requireTheme(composerImpl).themeColors;
            HorizontalAlign start = ComposeHelpers.START;
            VerticalArrangement top = Arrangements.TOP;
            ColumnPolicy columnPolicy = ColumnLayouts.columnMeasurePolicy(top, start, composerImpl, 0);
            int keyHash = Long.hashCode(composerImpl.compoundKeyHash);
            CompoundHashKey localScope = composerImpl.getCurrentCompositionLocalScope();
            Modifier2 materializedModifier = DurationFactory.materializeModifier(composerImpl, modifier);
            composerImpl.startReusableNode();
            boolean inserting = composerImpl.inserting;
            // Shifting by 12 brings the footerConfig slot (bits 15 to 17) down to slot 1 for
            // SectionByType: 131072 >> 12 is 32, which reads as changed.
            int shiftedFlags = dirty >> 12;
            NodeFactory nodeFactory = ComposeConstants.NodeConstructor;
            if (inserting) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            NodeSetter setMeasurePolicy = OfflineFormUtils.twoHelper;
            Developer.updateIf(composerImpl, setMeasurePolicy, columnPolicy);
            NodeSetter setLocalScope = OfflineFormUtils.oneHelper;
            Developer.updateIf(composerImpl, setLocalScope, localScope);
            NodeSetter setKeyHash = OfflineFormUtils.threeHelper;
            Developer.updateIf(composerImpl, setKeyHash, keyHash);
            Developer.markNodeUpdated(composerImpl);
            NodeSetter setModifier = OfflineFormUtils.zeroHelper;
            Developer.updateIf(composerImpl, setModifier, materializedModifier);
            BaseModifier companionModifier = BaseModifier.INSTANCE;
            // The inner section uses a full-width background with 10 rounded corners in the
            // section colour and a 1-wide sectionHeader-coloured border, the same styling as
            // ProfileSection.
            Modifier2 sectionBackground = ColorUtils.background(DragCallback.paddingEach(DpSizeBuilder.fillMaxWidth(companionModifier, 1.0F), 20.0F, 24.0F, 20.0F, 0.0F, 8),
                    ColorUtils.toColor(((ColorPalette) themeColors.sectionPalette).section), CornerShapes.rounded(10.0F));
            Modifier2 borderedSection = BorderModifiers.border(1.0F, ColorUtils.toColor(((ColorPalette) themeColors.highlightPalette).sectionHeader), sectionBackground,
                    CornerShapes.rounded(10.0F));
            ColumnPolicy listColumnPolicy = ColumnLayouts.columnMeasurePolicy(top, start, composerImpl, 0);
            int listKeyHash = Long.hashCode(composerImpl.compoundKeyHash);
            CompoundHashKey listLocalScope = composerImpl.getCurrentCompositionLocalScope();
            Modifier2 listModifier = DurationFactory.materializeModifier(composerImpl, borderedSection);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            Developer.updateIf(composerImpl, setMeasurePolicy, listColumnPolicy);
            Developer.updateIf(composerImpl, setLocalScope, listLocalScope);
            SortUtil.trace(listKeyHash, composerImpl, setKeyHash, composerImpl);
            Developer.updateIf(composerImpl, setModifier, listModifier);
            // Only the adapter's slot 3 decides the rebuild: 2048 (changed) yields 1, and anything
            // else reuses the remembered callback.
            int adapterChanged = (dirty & 0x1c00) != 2048 ? 0 : 1;
            Object itemClick = composerImpl.rememberedValue();
            if (adapterChanged != 0 || itemClick == ComposerDefaults.EMPTY) {
                // AdapterCallback wraps the adapter with 1 and is handed to the list as its
                // onSpaceClick.
                itemClick = new AdapterCallback(multiTargetAdapter, 1);
                composerImpl.updateRememberedValue(itemClick);
            }
            UnaryCallback onItemClick = (UnaryCallback) itemClick;
            SectionListComposables composables = SectionListComposables.INSTANCE;
            // Slots 0 to 2 pass through unchanged, while slot 3 (the callback) is left for
            // SectionItemsList to check itself; 0x6000 sets bits above that slot.
            composables.SectionItemsList(toolbarOptions, list, localeTag, onItemClick, composerImpl, dirty & 0xe | 0x6000 | dirty & 0x70 | dirty & 0x380);
            composerImpl.endGroup(true);
            // A NONE footer type draws nothing and uses an empty replace group with its own key,
            // so the gap and footer are dropped as a unit.
            if (footerConfig.backFooterType != MenuType.NONE) {
                SpacerGroups.startGroupWithSpacer(composerImpl, -34748304, companionModifier, 20.0F, composerImpl);
                // dirty >> 3 & 0x380 moves the adapter slot 3 into slot 2 (2048 becomes 256), and
                // the footerConfig bits come from shiftedFlags; 0xc06 fills slot 0 and slot 3 so
                // SectionByType skips its own checks of the companion modifier and this.
                composables.SectionByType(footerConfig, multiTargetAdapter, composerImpl, dirty >> 3 & 0x380 | (0xc06 | shiftedFlags & 0x70));
                composerImpl.endGroup(false);
            } else {
                composerImpl.startReplaceGroup(-34537845);
                composerImpl.endGroup(false);
            }
            // This closing call must end the outer column node opened at the top, after a trailing
            // 24 gap, since the inner section column was already closed.
            LayoutShortcuts.spaceAndEndNode(companionModifier, 24.0F, composerImpl, true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RestartScope restartScope = composerImpl.endRestartGroup();
        if (restartScope != null) {
            // The restart block keeps every argument, including the modifier, together with the
            // caller's original flags.
            restartScope.block = new PanelRestartLambda(this, toolbarOptions, list, localeTag, multiTargetAdapter, modifier, footerConfig, changedFlags, 3);
        }
    }
}
