/*
 * Draws a record detail screen in Compose as a column of cards, one per section in the
 * controller's settingsStore. renderItems loops over those sections and calls renderCard.
 * renderCard adds renderHeader when both the section and the settings allow headers, then always
 * adds renderCardContainer. The container styles the card and hands the section body to
 * RecordSummaryRenderer. The header row holds the section name and, when allowed, an add icon
 * wired to a HeaderActionLambda. Each method folds its argument checks into a flags word and then
 * decides from it whether to build its node. It also leaves a lambda holding its arguments.
 */
package unnamed;

import com.zoho.creator.ui.base.compose.theme.ZCComposeTheme;
import com.zoho.creator.ui.base.compose.typography.TypographyManager;
import com.zoho.creator.ui.report.base.R;

import java.util.ArrayList;

public final class DetailViewComposables {
    public static final DetailViewComposables instance = new DetailViewComposables();

    /**
     * Takes the controller and one section; changed holds the caller's flag bits.
     */
    public final void renderCard(RecordScreenController controller, XmlElementInfo element, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.a0(1624137726);
        // Bit 4 or 2 records the controller check and bit 32 or 16 the element check, ORed onto
        // changed; for example, changed 0 with both checks false gives 2 | 16 = 18.
        int flags = changed | (composerImpl.h(controller) ? 4 : 2) | (composerImpl.h(element) ? 32 : 16);
        // 0x93 keeps bits 1, 2, 16 and 128 and equals 146 only when bit 1 is clear and bits 2, 16
        // and 128 are set. For example, changed 128 with both checks false gives 146 and a false
        // second argument, while 18 gives true.
        if (composerImpl.P(flags & 1, (flags & 0x93) != 146)) {
            ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
            // Fixed padding of 2.5, 5, 2.5 and 20 surrounds each card column.
            Modifier paddedModifier = DragCallback.padding(modifierCompanion, 2.5F, 5.0F, 2.5F, 20.0F);
            ColumnPolicy columnPolicy = ColumnLayouts.columnMeasurePolicy(Arrangements.top, ComposeHelpers.START, composerImpl, 0);
            int keyHash = Long.hashCode(composerImpl.T);
            LocalMap localMap = composerImpl.l();
            Modifier materialized = DurationFactory.materialize(composerImpl, paddedModifier);
            composerImpl.c0();
            if (composerImpl.S) {
                composerImpl.k(LayoutNodeFactory.CONSTRUCTOR);
            } else {
                composerImpl.l0();
            }
            NodeUpdater.set(composerImpl, NodeSetters.MEASURE_POLICY, columnPolicy);
            NodeUpdater.set(composerImpl, NodeSetters.LOCAL_MAP, localMap);
            Integer boxedHash = keyHash;
            NodeUpdater.set(composerImpl, NodeSetters.KEY_HASH, boxedHash);
            NodeUpdater.reconcile(composerImpl);
            NodeUpdater.set(composerImpl, NodeSetters.MODIFIER, materialized);
            boolean showHeader = element.showHeader;
            DetailViewComposables composables = DetailViewComposables.instance;
            // The header needs both the section's showHeader and the store-wide headersEnabled; if
            // either is false, only the container is drawn.
            if (showHeader && controller.settingsStore.headersEnabled) {
                composerImpl.Y(-1591886647);
                // Children get the controller bits (mask 0xe) and element bits (mask 0x70) plus
                // the constant 0xd88; for example, flags 146 gives 2 | 16 | 0xd88 = 0xd9a.
                composables.renderHeader(controller, element, DpSizeBuilder.fillMaxWidth(modifierCompanion, 1.0F), composerImpl, flags & 0xe | 0xd88 | flags & 0x70);
                composerImpl.p(false);
            } else {
                composerImpl.Y(-1591758834);
                composerImpl.p(false);
            }
            // The container is drawn in both branches, after the header when there is one.
            composables.renderCardContainer(controller, element, DpSizeBuilder.fillMaxWidth(modifierCompanion, 1.0F), composerImpl, flags & 0xe | 0xd88 | flags & 0x70);
            composerImpl.p(true);
        } else {
            composerImpl.S();
        }
        // When a restart scope exists, it gets a ComposeLambda11 holding this, both arguments, the
        // original changed value and code 10; renderItems builds the same type with code 9.
        RestartScope scope = composerImpl.s();
        if (scope != null) {
            scope.updateBlock = new ComposeLambda11(this, controller, element, changed, 10);
        }
    }

    public final void renderCardContainer(RecordScreenController controller, XmlElementInfo element, Modifier modifier, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.a0(1898237236);
        // Same flag scheme and mask as renderCard; the modifier takes no part in the check.
        int flags = changed | (composerImpl.h(controller) ? 4 : 2) | (composerImpl.h(element) ? 32 : 16);
        if (composerImpl.P(flags & 1, (flags & 0x93) != 146)) {
            // The caller's modifier is extended, in order, with heightIn using 48, padding, a
            // border built with 4, and the detail_view_card_bg_color background in a rounded shape
            // of radius 5.
            Modifier cardModifier = ColorUtils.background(DiagnosticLogs.applyBorder(DragCallback.paddingDefault(DpSizeBuilder.heightIn(modifier, 48.0F, 0.0F, 2), 0.0F, 2.5F, 0.0F, 6.0F, 5), 4.0F, null, false, 0L,
                    0L, 30), DragCallback.colorResource(R.color.detail_view_card_bg_color, composerImpl), CornerRadiusKt.roundedShape(5.0F));
            LayoutPolicy boxPolicy = LayoutPolicies.boxPolicy(ComposeHelpers.TOP_START, false);
            int keyHash = Long.hashCode(composerImpl.T);
            LocalMap localMap = composerImpl.l();
            Modifier materialized = DurationFactory.materialize(composerImpl, cardModifier);
            composerImpl.c0();
            if (composerImpl.S) {
                composerImpl.k(LayoutNodeFactory.CONSTRUCTOR);
            } else {
                composerImpl.l0();
            }
            NodeUpdater.set(composerImpl, NodeSetters.MEASURE_POLICY, boxPolicy);
            NodeUpdater.set(composerImpl, NodeSetters.LOCAL_MAP, localMap);
            Integer boxedHash = keyHash;
            NodeUpdater.set(composerImpl, NodeSetters.KEY_HASH, boxedHash);
            NodeUpdater.reconcile(composerImpl);
            NodeUpdater.set(composerImpl, NodeSetters.MODIFIER, materialized);
            Modifier fullWidth = DpSizeBuilder.fillMaxWidth(ModifierCompanion.INSTANCE, 1.0F);
            // The section body spans the full card width and receives the same mixed flags as the
            // header and container calls.
            RecordSummaryRenderer.instance.renderSectionByType(controller, element, fullWidth, composerImpl, flags & 0xe | 0xd88 | flags & 0x70);
            composerImpl.p(true);
        } else {
            composerImpl.S();
        }
        RestartScope scope = composerImpl.s();
        if (scope != null) {
            // Code 0 in ContentLambdaAction belongs to this method and code 1 to renderHeader.
            scope.updateBlock = new ContentLambdaAction(this, controller, element, modifier, changed, 0);
        }
    }

    public final void renderHeader(RecordScreenController controller, XmlElementInfo element, Modifier modifier, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.a0(-1940890571);
        int flags = changed | (composerImpl.h(controller) ? 4 : 2) | (composerImpl.h(element) ? 32 : 16);
        if (composerImpl.P(flags & 1, (flags & 0x93) != 146)) {
            // Theme colors are read once and serve below as the input of the icon's semantics
            // block.
            ThemeColors colors = ZCComposeTheme.getColorSystem(composerImpl).colors;
            // The action list is taken from element.actions at index 8; a null entry means no
            // icon.
            ActionList actionList = (ActionList) element.actions.get(8);
            VerticalAlignment centerVertically = ComposeHelpers.CENTER_VERTICALLY;
            RowPolicy rowPolicy = RowLayouts.rowMeasurePolicy(Arrangements.start, centerVertically, composerImpl, 48);
            int keyHash = Long.hashCode(composerImpl.T);
            LocalMap localMap = composerImpl.l();
            Modifier materialized = DurationFactory.materialize(composerImpl, modifier);
            composerImpl.c0();
            if (composerImpl.S) {
                composerImpl.k(LayoutNodeFactory.CONSTRUCTOR);
            } else {
                composerImpl.l0();
            }
            NodeUpdater.set(composerImpl, NodeSetters.MEASURE_POLICY, rowPolicy);
            NodeUpdater.set(composerImpl, NodeSetters.LOCAL_MAP, localMap);
            Integer boxedHash = keyHash;
            NodeUpdater.set(composerImpl, NodeSetters.KEY_HASH, boxedHash);
            NodeUpdater.reconcile(composerImpl);
            NodeUpdater.set(composerImpl, NodeSetters.MODIFIER, materialized);
            // The title is drawn only when showHeader is set; otherwise nothing takes its place.
            if (element.showHeader) {
                composerImpl.Y(969794373);
                String name = element.name;
                // Weight 1 lets the 14 sp title take the free width, which pushes the icon to the
                // row's end.
                Modifier titleModifier = DragCallback.paddingDefault(LayoutMath.align(centerVertically, ModifierFactory.weight(ModifierCompanion.INSTANCE, 1.0F)), 0.0F, 0.0F, 0.0F, 5.0F, 7);
                long fontSize = SyncUtils.sp(14);
                ToolbarButtonBuilder.text(name, titleModifier, DragCallback.colorResource(R.color.fiftyfour_percent_black, composerImpl), fontSize, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, null, composerImpl, 24576, 0, 262120);
                composerImpl.p(false);
            } else {
                composerImpl.Y(970158065);
                composerImpl.p(false);
            }
            // The add icon needs settings on the controller, a non-empty list and ADD as the type
            // of the first action; later actions are not checked.
            if (controller.hasSettings && actionList != null && !actionList.actions.isEmpty() && ((FormRecord) actionList.actions.get(0)).type == ActionType.ADD) {
                composerImpl.Y(970390193);
                String icon = SectionContent.stringResource(R.string.icon_add, composerImpl);
                TypographyManager typographyManager = TypographyManager.INSTANCE;
                AppFontFamily iconFont = TypographyManager.getIconFontFamily();
                MentionOnboardingHolder baseStyle = (MentionOnboardingHolder) composerImpl.j(ToolbarButtonBuilder.LOCAL_TEXT_STYLE);
                // The icon style copies the current text style with a PlatformStyle(true); the
                // icon is 11 sp and top-aligned.
                MentionOnboardingHolder iconStyle = MentionOnboardingHolder.copy(baseStyle, 0L, 0L, null, null, null, null, 0L, 0, 0L, new PlatformStyle(true), null, 16252895);
                long iconSize = SyncUtils.sp(11);
                long iconColor = Color2.UNSPECIFIED;
                VerticalAlignment top = ComposeHelpers.TOP;
                AlignModifier alignModifier = new AlignModifier(top);
                boolean colorsChanged = composerImpl.f(colors);
                Object semanticsBlock = composerImpl.M();
                EmptyMarker empty = EmptySlot.VALUE;
                // The semantics block is stored and reused, and is rebuilt only when
                // composerImpl.f(colors) is true or the slot holds the EmptySlot marker.
                if (colorsChanged || semanticsBlock == empty) {
                    semanticsBlock = new ColorSemanticsLambda(colors, 21);
                    composerImpl.i0(semanticsBlock);
                }
                Modifier iconModifier = SemanticsModifiers.semantics(alignModifier, (UnaryFunction) semanticsBlock);
                // (flags & 0xe) == 4 accepts a controller change already flagged by the caller
                // without calling h again; the non-short-circuit | still calls h(element) every
                // time.
                boolean inputsChanged = ((flags & 0xe) == 4 || composerImpl.h(controller)) | composerImpl.h(element);
                Object onClick = composerImpl.M();
                // The click handler is stored the same way and rebuilt when inputsChanged or when
                // the slot is empty.
                if (inputsChanged || onClick == empty) {
                    onClick = new HeaderActionLambda(controller, element, 0);
                    composerImpl.i0(onClick);
                }
                // The icon is clickable and padded by 10, 5, 10 and 14.
                ToolbarButtonBuilder.text(icon, DragCallback.padding(InsertionAdapterBase.clickable(15, (Action0) onClick, iconModifier, null, false), 10.0F, 5.0F, 10.0F, 14.0F), iconColor, iconSize, null, iconFont, 0L,
                        null, null, 0L, 0, false, 0, 0, null, iconStyle, composerImpl, 24960, 0, 130920);
                composerImpl.p(false);
            } else {
                composerImpl.Y(971572657);
                composerImpl.p(false);
            }
            composerImpl.p(true);
        } else {
            composerImpl.S();
        }
        RestartScope scope = composerImpl.s();
        if (scope != null) {
            scope.updateBlock = new ContentLambdaAction(this, controller, element, modifier, changed, 1);
        }
    }

    public final void renderItems(RecordScreenController controller, Modifier modifier, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.a0(105683785);
        // Unlike the other methods, this one passes controller and modifier to f instead of
        // controller and element to h, with the same 4/2 and 32/16 bits.
        int flags = (composerImpl.f(controller) ? 4 : 2) | changed | (composerImpl.f(modifier) ? 32 : 16);
        // Mask 0x13 has no bit 128, so 18, which is both checks false with changed 0, gives a
        // false second argument.
        if (composerImpl.P(flags & 1, (flags & 0x13) != 18)) {
            ColumnPolicy columnPolicy = ColumnLayouts.columnMeasurePolicy(Arrangements.top, ComposeHelpers.START, composerImpl, 0);
            int keyHash = Long.hashCode(composerImpl.T);
            LocalMap localMap = composerImpl.l();
            Modifier materialized = DurationFactory.materialize(composerImpl, modifier);
            composerImpl.c0();
            if (composerImpl.S) {
                composerImpl.k(LayoutNodeFactory.CONSTRUCTOR);
            } else {
                composerImpl.l0();
            }
            NodeUpdater.set(composerImpl, NodeSetters.MEASURE_POLICY, columnPolicy);
            NodeUpdater.set(composerImpl, NodeSetters.LOCAL_MAP, localMap);
            Integer boxedHash = keyHash;
            NodeUpdater.set(composerImpl, NodeSetters.KEY_HASH, boxedHash);
            NodeUpdater.reconcile(composerImpl);
            NodeUpdater.set(composerImpl, NodeSetters.MODIFIER, materialized);
            composerImpl.Y(834781249);
            // Each section gets the controller bits and 0xd88 but no element bits, since
            // renderCard checks its own element.
            for (XmlElementInfo element : (ArrayList<XmlElementInfo>) controller.settingsStore.sections) {
                DetailViewComposables.instance.renderCard(controller, element, composerImpl, flags & 0xe | 0xd88);
            }
            composerImpl.p(false);
            composerImpl.p(true);
        } else {
            composerImpl.S();
        }
        RestartScope scope = composerImpl.s();
        if (scope != null) {
            scope.updateBlock = new ComposeLambda11(this, controller, modifier, changed, 9);
        }
    }
}
