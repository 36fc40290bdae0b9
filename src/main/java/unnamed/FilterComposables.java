/*
 * Composable functions for a row of quick-filter chips. drawFilterContent stacks an optional style
 * header above drawFilterPopup, which remembers an offset state and hands its inputs to a box
 * lambda. drawFilterSurface lays out report.filters in a lazy row. drawFilterDropdown draws one
 * rounded clickable chip, with text from drawFilterItem or drawFilterLabel followed by a down
 * arrow, and drawFilterHeader is a plain box around a content lambda. Every method opens a restart
 * group, folds parameter comparisons into a dirty mask, skips its body when nothing changed, and
 * registers a restart lambda holding the original arguments.
 */
package unnamed;

import com.zoho.creator.ui.base.common.PaddingValues;
import com.zoho.creator.ui.base.compose.theme.ZCComposeTheme;
import com.zoho.creator.ui.base.compose.util.ComposeExtensionsKt;
import com.zoho.creator.ui.base.compose.util.ComposeExtensionsM3Kt;
import com.zoho.creator.ui.base.contentdescription.AutomationTestTagModifierKt;
import com.zoho.creator.ui.base.contentdescription.testidprovider.ZCTestIdProvider;
import com.zoho.creator.ui.report.base.R;

import java.util.ArrayList;

public final class FilterComposables {
    /**
     * Shared instance through which drawFilterDropdown and drawFilterContent call the other
     * drawing methods.
     */
    public static final FilterComposables INSTANCE = new FilterComposables();

    /**
     * For index 1 this emits a header box wrapping QuickFilterContent, built from filter, config,
     * theme and label. For any other index it delegates to drawFilterLabel, which ignores label
     * and shows filter.name instead.
     */
    public final void drawFilterItem(Autofilter filter, int index, String label, Modifier2 modifier, RenderConfig config, Composer composer, int changed) {
        ComposerImpl start = (ComposerImpl) composer;
        start.startRestartGroup(1802654016);
        // Each parameter owns a 3-bit slot starting at bit 1. The comparison sets 4, 32, 256, 2048
        // or 16384 when the value differs from the last composition, and 2, 16, 128, 1024 or 8192
        // when it matches. The caller's changed bits are OR-ed in without checks.
        int dirty = changed | (start.changedInstance(filter) ? 4 : 2) | (start.changedInt(index) ? 32 : 16) | (start.changed(label) ? 256 : 128) | (start.changed(modifier) ? 2048 : 1024)
                | (start.changed(config) ? 16384 : 8192);
        RestartScope scope;
        LambdaInvoker restart;
        // The second argument is false only when the masked bits equal 74898
        // (2+16+128+1024+8192+65536), meaning every slot reads unchanged and bit 0 is clear. Since
        // 65536 is never set here, it must already be in changed, as drawFilterDropdown supplies
        // through 0x30000.
        if (start.shouldExecute(dirty & 1, (0x12493 & dirty) != 74898)) {
            if (index != 1) {
                start.startReplaceGroup(-1405090511);
                // drawFilterLabel has no label parameter, so the slots after index move down one
                // place. Modifier's 0x1c00 becomes 0x380 and config's 0xe000 becomes 0x1c00. For
                // example, a changed-modifier bit 2048 arrives as 256, the same value
                // drawFilterLabel would set itself.
                int shifted = dirty >> 3;
                drawFilterLabel(filter, index, modifier, config, start, shifted & 0x1c00 | (dirty & 0x7e | shifted & 0x380) | 0x6000);
                start.end(false);
                // This branch ends the restart group and returns, so endRestartGroup runs exactly
                // once per call. Falling through would end the group a second time at the bottom
                // of the method.
                scope = start.endRestartGroup();
                if (scope != null) {
                    // The restart lambda captures the original changed value, not dirty, so a
                    // restart repeats the comparisons. Its last argument differs between the two
                    // branches (0 here, 1 at the end).
                    restart = new LambdaInvoker(this, filter, index, label, modifier, config, changed, 0);
                    scope.block = restart;
                    return;
                }
                return;
            }
            // An empty replace group with its own key keeps the header branch's group structure
            // distinct from the label branch.
            start.startReplaceGroup(-1404981918);
            start.end(false);
            ThemeSpec theme = ZCComposeTheme.current(start);
            // The header content lambda receives the theme read just above, together with filter,
            // config and label.
            drawFilterHeader(PaddingModifiers.padding(modifier, 0.0F, 0.0F, 0.0F, 1.0F, 7), ComposableLambdas.composableLambda(-731953699, new QuickFilterContent(filter, config, theme, label, 13), start), start, 432);
        } else {
            // Nothing changed, so the runtime keeps this group's previous output.
            start.skipToGroupEnd();
        }
        scope = start.endRestartGroup();
        if (scope == null) {
            return;
        }
        restart = new LambdaInvoker(this, filter, index, label, modifier, config, changed, 1);
        scope.block = restart;
    }

    /**
     * Draws a row with an optional circular count badge followed by filter.name. The badge appears
     * only for a positive index and shows the index itself: index 3 renders "3", while 0 or a
     * negative index shows only the name.
     */
    public final void drawFilterLabel(Autofilter filter, int index, Modifier2 modifier, RenderConfig config, Composer composer, int changed) {
        VerticalAlignment centerVertically = ComposeHelpers.CenterVertically;
        ComposerImpl start = (ComposerImpl) composer;
        start.startRestartGroup(1798026493);
        // Unlike drawFilterItem, modifier and config are compared only when the caller left their
        // slot bits zero. Bits the caller already set are taken as they stand.
        int dirty = (start.changedInstance(filter) ? 4 : 2) | changed | (start.changedInt(index) ? 32 : 16);
        if ((changed & 0x180) == 0) {
            dirty |= start.changed(modifier) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            // Bit 0x1000 in changed selects the identity check changedInstance for config instead
            // of changed.
            dirty |= ((changed & 0x1000) == 0 ? start.changed(config) : start.changedInstance(config)) ? 2048 : 1024;
        }
        // Only four slots are tested here: 1170 is 2+16+128+1024 with bit 0 clear.
        if (start.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            TypographySet typography = ZCComposeTheme.current(start).typography;
            RowMeasurePolicy mainRow = RowLayout.rowMeasurePolicy(Arrangements.Start, ComposeHelpers.Top, start, 0);
            int currentCompositeKeyHash = Long.hashCode(start.compoundKeyHash);
            CompositionLocals rememberedCompositionContext = start.currentCompositionLocalMap();
            Modifier2 materialized = ComposeUtils.materialize(start, modifier);
            ApplierProps.Companion.getClass();
            // Reuses the existing layout node unless the composer is inserting, then writes the
            // row measure policy, locals, key hash and modifier onto it. The end(true) at the
            // bottom of the body closes this node.
            start.startReusableNode();
            if (start.inserting) {
                start.createNode(ComposeConstants.NodeFactory);
            } else {
                start.useNode();
            }
            Utils.set(start, ComposeNodeFactories.SetMeasurePolicy, mainRow);
            Utils.set(start, ComposeNodeFactories.SetLocals, rememberedCompositionContext);
            Integer keyHashValue = currentCompositeKeyHash;
            Utils.set(start, ComposeNodeFactories.SetKeyHash, keyHashValue);
            Utils.updateKeyHash(start);
            Utils.set(start, ComposeNodeFactories.SetModifier, materialized);
            ModifierCompanion badgeModifier = ModifierCompanion.INSTANCE;
            // The badge branch and the empty branch below each open their own replace group, so
            // compositions with and without a badge keep separate group structure.
            if (index > 0) {
                start.startReplaceGroup(-1786470043);
                String string = String.valueOf(index);
                long countColor = ClipModifier.color(config.countTextColor);
                TextStyleSpec countStyle = ComposeExtensionsM3Kt.toTextStyle(((TextStyleGroup) typography.countStyles).countStyle(), start);
                // A 20-unit circle filled with config.countBackgroundColor, vertically centred
                // beside the name.
                Modifier2 countModifier = LayoutMath.align(centerVertically, PaddingModifiers.padding(ClipModifier.background(SizeModifiers.size(badgeModifier, 20.0F), ClipModifier.color(config.countBackgroundColor), CornerRadius.Circle), 0.0F, 0.0F, 0.0F, 1.0F, 7));
                ZCTestIdProvider testIdProvider = TestIdProviders.provider;
                String filterName = filter.name;
                AutomationKey countKey = AutomationKey.QUICK_FILTER_COUNT;
                countKey.getClass();
                // Tags the badge with a test id built from the filter name and QUICK_FILTER_COUNT,
                // and centres the count text inside it.
                TextComposableKt.text(string, AutomationTestTagModifierKt.testTag(countModifier, testIdProvider.testId(filterName, countKey)), countColor, 0L, null, null, 0L, null, new TextAlignment(3),
                        0L, 0, false, 1, 0, null, countStyle, start, 0, 24576, 113656);
                // A 6-unit gap separates the badge from the name; it is emitted only together with
                // the badge.
                Spacers.spacer(start, SizeModifiers.width(badgeModifier, 6.0F));
                start.end(false);
            } else {
                start.startReplaceGroup(-1785551327);
                start.end(false);
            }
            String labelText = filter.name;
            // Null check: a filter without a name throws NullPointerException here.
            labelText.getClass();
            long labelColor = ClipModifier.color(config.labelColor);
            TextStyleSpec labelStyle = ComposeExtensionsM3Kt.toTextStyle(((TextStyleGroup) typography.labelStyles).labelStyle(), start);
            TextComposableKt.text(labelText, LayoutMath.align(centerVertically, PaddingModifiers.padding(badgeModifier, 0.0F, 0.0F, 0.0F, 1.0F, 7)), labelColor, 0L, null, null, 0L, null, null, 0L, 2, false,
                    1, 0, null, labelStyle, start, 0, 24960, 110584);
            start.end(true);
        } else {
            start.skipToGroupEnd();
        }
        RestartScope endRestartGroup = start.endRestartGroup();
        if (endRestartGroup != null) {
            // Registers a restart lambda with the original arguments and changed bits, so the
            // runtime can run this label again on its own.
            endRestartGroup.block = new ContentFactory2(this, filter, index, modifier, config, changed, 4);
        }
    }

    /**
     * Draws one clickable chip at least 38 units tall with 8-unit rounded corners. The chip has an
     * optional elevation and border and a config.backgroundColor fill. Inside is a row holding the
     * filter text (weight 1), a config.arrowSpacing spacer and the down arrow tinted with
     * config.arrowColor.
     */
    public final void drawFilterDropdown(Autofilter filter, int index, String label, Modifier2 modifier, RenderConfig config, Callback0 onClick, Composer composer, int changed) {
        ComposerImpl start = (ComposerImpl) composer;
        start.startRestartGroup(-1623331660);
        int dirty = changed | (start.changedInstance(filter) ? 4 : 2) | (start.changedInt(index) ? 32 : 16) | (start.changed(label) ? 256 : 128) | (start.changed(modifier) ? 2048 : 1024)
                | (start.changed(config) ? 16384 : 8192) | (start.changedInstance(onClick) ? 131072 : 65536);
        // All six slots read unchanged only at 74898 (2+16+128+1024+8192+65536); any other value
        // runs the body.
        if (start.shouldExecute(dirty & 1, (0x12493 & dirty) != 74898)) {
            ZCComposeTheme.current(start);
            RoundedShape rectangleShape = CornerRadius.rounded(8.0F);
            // The interaction host comes from composition locals; a different instance rebuilds
            // the click callback below.
            InteractionHost interactionHost = (InteractionHost) start.consume(CompositionLocalKeys.INTERACTION_HOST);
            Modifier2 sizedModifier = SizeModifiers.heightIn(modifier, 38.0F, 0.0F, 2);
            boolean hasElevation = config.elevation > 0;
            // Config's slot. A value of 16384 means config differed from the last composition,
            // which forces the elevation and border modifiers to be rebuilt.
            int configBits = dirty & 0xe000;
            boolean elevationInvalid = configBits == 16384 | start.changed(rectangleShape);
            // Three remembered values are read in the same order in every composition, and the
            // composer matches them by position. Reordering them, or putting one inside a branch,
            // would hand each one another's stored value.
            Object obj = start.rememberedValue();
            EmptyMarker empty = ComposerCompanion.Empty;
            if (elevationInvalid || obj == empty) {
                obj = new ComposeLambda4(config, rectangleShape, 0);
                start.updateRememberedValue(obj);
            }
            // Elevation is applied only when config.elevation is positive, then the chip is
            // clipped to the rounded shape.
            Modifier2 clickModifier = ClipModifiers.clip(ComposeExtensionsKt.conditional(sizedModifier, hasElevation, (Callback1) obj), rectangleShape);
            // Rebuilt when the host instance changes or when onClick's slot reads changed
            // (131072).
            boolean clickInvalid = start.changedInstance(interactionHost) | (0x70000 & dirty) == 131072;
            Object obj2 = start.rememberedValue();
            if (clickInvalid || obj2 == empty) {
                obj2 = new ScheduledAction(interactionHost, onClick, 1);
                start.updateRememberedValue(obj2);
            }
            Modifier2 clickableModifier = ClipModifier.background(ButtonUtils.clickable(15, (Callback0) obj2, clickModifier, null, false), ClipModifier.color(config.backgroundColor), rectangleShape);
            // A border needs both a positive width and a non-zero color; for example, width 1 with
            // color 0 draws none.
            boolean hasBorder = config.borderWidth > 0 && config.borderColor != 0;
            boolean borderInvalid = configBits == 16384 | start.changed(rectangleShape);
            Object obj3 = start.rememberedValue();
            if (borderInvalid || obj3 == empty) {
                obj3 = new ComposeLambda4(config, rectangleShape, 1);
                start.updateRememberedValue(obj3);
            }
            Modifier2 paddedModifier = PaddingModifiers.paddingSymmetric(ComposeExtensionsKt.conditional(clickableModifier, hasBorder, (Callback1) obj3), 12.0F, 0.0F, 2);
            // The outer column centres its single row vertically within the padded chip.
            ColumnMeasurePolicy colHeader = ColumnLayout.columnMeasurePolicy(Arrangements.Center, ComposeHelpers.Start, start, 6);
            int keyHash = Long.hashCode(start.compoundKeyHash);
            CompositionLocals locals = start.currentCompositionLocalMap();
            Modifier2 materialized = ComposeUtils.materialize(start, paddedModifier);
            ApplierProps.Companion.getClass();
            start.startReusableNode();
            boolean inserting = start.inserting;
            NodeConstructor nodeFactory = ComposeConstants.NodeFactory;
            if (inserting) {
                start.createNode(nodeFactory);
            } else {
                start.useNode();
            }
            NodeSetter setMeasurePolicy = ComposeNodeFactories.SetMeasurePolicy;
            Utils.set(start, setMeasurePolicy, colHeader);
            NodeSetter setLocals = ComposeNodeFactories.SetLocals;
            Utils.set(start, setLocals, locals);
            Integer keyHashValue = keyHash;
            NodeSetter setKeyHash = ComposeNodeFactories.SetKeyHash;
            Utils.set(start, setKeyHash, keyHashValue);
            Utils.updateKeyHash(start);
            NodeSetter setModifier = ComposeNodeFactories.SetModifier;
            Utils.set(start, setModifier, materialized);
            VerticalAlignment centerVertically = ComposeHelpers.CenterVertically;
            RowMeasurePolicy rowHeader = RowLayout.rowMeasurePolicy(Arrangements.Start, centerVertically, start, 48);
            int rowKeyHash = Long.hashCode(start.compoundKeyHash);
            CompositionLocals rowLocals = start.currentCompositionLocalMap();
            ModifierCompanion emptyModifier = ModifierCompanion.INSTANCE;
            Modifier2 rowMaterialized = ComposeUtils.materialize(start, emptyModifier);
            start.startReusableNode();
            if (start.inserting) {
                start.createNode(nodeFactory);
            } else {
                start.useNode();
            }
            Utils.set(start, setMeasurePolicy, rowHeader);
            Utils.set(start, setLocals, rowLocals);
            ComposerUpdate.applyKeyHash(rowKeyHash, start, setKeyHash, start);
            Utils.set(start, setModifier, rowMaterialized);
            IconPainter arrowIcon = PainterFactory.rememberPainter(VectorResources.load(R.drawable.zc_nav_arrow_down, 6, start), start);
            FilterComposables composables = FilterComposables.INSTANCE;
            RowScopeInstance rowModifier = RowScopeInstance.INSTANCE;
            // Index 1 goes through drawFilterItem, whose index-1 branch draws the header content;
            // every other index calls drawFilterLabel directly.
            if (index == 1) {
                start.startReplaceGroup(674113195);
                // Filter, index, label and config slots pass through in place because
                // drawFilterItem takes the same leading parameters. Modifier's slot is not
                // forwarded, since a new modifier is built here.
                composables.drawFilterItem(filter, index, label, rowModifier.align(centerVertically, rowModifier.weight(1.0F, emptyModifier, false)), config, start,
                        dirty & 0x380 | (dirty & 0xe | 0x30000 | dirty & 0x70) | configBits);
                start.end(false);
            } else {
                start.startReplaceGroup(674413027);
                // Because label is dropped, dirty >> 3 & 0x1c00 moves config's slot from 0xe000 to
                // 0x1c00, while the filter and index slots stay put.
                composables.drawFilterLabel(filter, index, rowModifier.align(centerVertically, rowModifier.weight(1.0F, emptyModifier, false)), config, start,
                        dirty & 0xe | 0x6000 | dirty & 0x70 | dirty >> 3 & 0x1c00);
                start.end(false);
            }
            Spacers.spacer(start, SizeModifiers.width(emptyModifier, config.arrowSpacing));
            long arrowColor = ClipModifier.color(config.arrowColor);
            TintFilter tintFilter = new TintFilter(arrowColor, 9);
            IconComposable.icon(arrowIcon, null, rowModifier.align(centerVertically, emptyModifier), null, null, 0.0F, tintFilter, start, 56, 56);
            // The two end(true) calls close the row node and then the column node, the reverse of
            // the order they were opened.
            start.end(true);
            start.end(true);
        } else {
            start.skipToGroupEnd();
        }
        RestartScope endRestartGroup = start.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ContentFactory(this, filter, index, label, modifier, config, onClick, changed);
        }
    }

    /**
     * Lays out report.filters in a lazy row padded by style.padding, with items 8 units apart. The
     * per-item content is a FilterListContent built from the filters, configProvider,
     * anchorFraction, style, currentFilter and parentRecord.
     */
    public final void drawFilterSurface(Report report, FormRecord parentRecord, TaskQueue currentFilter, PnStatsDao configProvider, float anchorFraction, Modifier2 modifier, QuickFilterStyle style, Composer composer, int changed) {
        ComposerImpl start = (ComposerImpl) composer;
        start.startRestartGroup(985750628);
        // Modifier has no comparison here, so its slot (0x70000) comes only from changed.
        int dirty = changed | (start.changedInstance(report) ? 4 : 2) | (start.changedInstance(parentRecord) ? 32 : 16) | (start.changedInstance(currentFilter) ? 256 : 128) | (start.changedInstance(configProvider) ? 2048 : 1024)
                | (start.changedFloat(anchorFraction) ? 16384 : 8192) | (start.changed(style) ? 1048576 : 524288);
        // 599186 is 2+16+128+1024+8192+65536+524288, meaning every tested slot is unchanged; the
        // 65536 bit for modifier has to come from the caller.
        if (start.shouldExecute(dirty & 1, (0x92493 & dirty) != 599186)) {
            ArrayList filters = report.filters;
            PaddingValues padding = style.padding;
            float paddingStart = padding.start;
            float paddingTop = padding.top;
            float paddingEnd = padding.end;
            float paddingBottom = padding.bottom;
            FloatPaddingValues params = new FloatPaddingValues(paddingStart, paddingTop, paddingEnd, paddingBottom);
            SpacedArrangement arrangement = new SpacedArrangement(8.0F, true, new SpacingAlignment(19));
            // The content lambda is rebuilt when the filters list, configProvider, anchorFraction,
            // style, currentFilter or parentRecord differ. Otherwise the lazy row receives the
            // same remembered object across compositions.
            boolean invalidated = start.changedInstance(filters) | start.changedInstance(configProvider) | (0xe000 & dirty) == 16384 | (0x380000 & dirty) == 1048576
                    | ((dirty & 0x380) == 256 || start.changedInstance(currentFilter)) | start.changedInstance(parentRecord);
            Object obj = start.rememberedValue();
            if (invalidated || obj == ComposerCompanion.Empty) {
                obj = new FilterListContent(filters, configProvider, anchorFraction, style, currentFilter, parentRecord);
                start.updateRememberedValue(obj);
            }
            LazyLists.lazyRow(modifier, null, params, arrangement, null, null, false, null, (Callback1) obj, start, 24582, 490);
        } else {
            start.skipToGroupEnd();
        }
        RestartScope endRestartGroup = start.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new SurfaceRestart(this, report, parentRecord, currentFilter, configProvider, anchorFraction, modifier, style, changed);
        }
    }

    /**
     * A top-start box holds a column with the optional style.header lambda. After that column
     * closes, the box holds drawFilterPopup filling the width.
     */
    public final void drawFilterContent(Report report, FormRecord parentRecord, TaskQueue currentFilter, PnStatsDao configProvider, Modifier2 modifier, QuickFilterStyle style, Composer composer, int changed) {
        // Null checks run before any group is opened, so a null argument throws
        // NullPointerException without leaving the composer mid-group.
        report.getClass();
        parentRecord.getClass();
        currentFilter.getClass();
        configProvider.getClass();
        style.getClass();
        ComposerImpl start = (ComposerImpl) composer;
        start.startRestartGroup(864956657);
        int dirty = changed | (start.changedInstance(report) ? 4 : 2) | (start.changedInstance(parentRecord) ? 32 : 16) | (start.changedInstance(currentFilter) ? 256 : 128) | (start.changedInstance(configProvider) ? 2048 : 1024)
                | (start.changed(style) ? 131072 : 65536);
        if (start.shouldExecute(dirty & 1, (0x12493 & dirty) != 74898)) {
            LayoutPolicy boxMeasurePolicy = LayoutPolicies.boxPolicy(ComposeHelpers.TopStart, false);
            int currentCompositeKeyHash = Long.hashCode(start.compoundKeyHash);
            CompositionLocals rememberedCompositionContext = start.currentCompositionLocalMap();
            Modifier2 materialized = ComposeUtils.materialize(start, modifier);
            ApplierProps.Companion.getClass();
            start.startReusableNode();
            boolean inserting = start.inserting;
            NodeConstructor nodeFactory = ComposeConstants.NodeFactory;
            if (inserting) {
                start.createNode(nodeFactory);
            } else {
                start.useNode();
            }
            NodeSetter setMeasurePolicy = ComposeNodeFactories.SetMeasurePolicy;
            Utils.set(start, setMeasurePolicy, boxMeasurePolicy);
            NodeSetter setLocals = ComposeNodeFactories.SetLocals;
            Utils.set(start, setLocals, rememberedCompositionContext);
            Integer keyHashValue = currentCompositeKeyHash;
            NodeSetter setKeyHash = ComposeNodeFactories.SetKeyHash;
            Utils.set(start, setKeyHash, keyHashValue);
            Utils.updateKeyHash(start);
            NodeSetter setModifier = ComposeNodeFactories.SetModifier;
            Utils.set(start, setModifier, materialized);
            // matchParentSize sizes the header column to the box, so the box takes its size from
            // the popup drawn after it.
            Modifier2 mainContentColumn = BoxContentScope.INSTANCE.matchParentSize();
            ColumnMeasurePolicy columnMeasurePolicy = ColumnLayout.columnMeasurePolicy(Arrangements.Top, ComposeHelpers.Start, start, 0);
            int columnKeyHash = Long.hashCode(start.compoundKeyHash);
            CompositionLocals columnLocals = start.currentCompositionLocalMap();
            Modifier2 columnMaterialized = ComposeUtils.materialize(start, mainContentColumn);
            start.startReusableNode();
            if (start.inserting) {
                start.createNode(nodeFactory);
            } else {
                start.useNode();
            }
            Utils.set(start, setMeasurePolicy, columnMeasurePolicy);
            Utils.set(start, setLocals, columnLocals);
            ComposerUpdate.applyKeyHash(columnKeyHash, start, setKeyHash, start);
            Utils.set(start, setModifier, columnMaterialized);
            Callback2 header = style.header;
            // Having or lacking a header opens differently keyed groups, so the two cases keep
            // separate group structure. The single end(false) after the branch closes whichever
            // group was started.
            if (header == null) {
                start.startReplaceGroup(1717742636);
            } else {
                start.startReplaceGroup(332505717);
                // The header lambda is called with this composer and changed bits of 0.
                header.invoke(start, 0);
            }
            start.end(false);
            start.end(true);
            Modifier2 fillWidth = SizeModifiers.fillMaxWidth(ModifierCompanion.INSTANCE, 1.0F);
            // drawFilterPopup takes the same parameter order, so the slots pass through in place.
            // 0x6000 marks the fresh modifier's slot, so the popup does not compare it. 0x200
            // makes the popup compare currentFilter by identity.
            FilterComposables.INSTANCE.drawFilterPopup(report, parentRecord, currentFilter, configProvider, fillWidth, style, start,
                    dirty & 0xe | 0x186000 | dirty & 0x70 | 0x200 | dirty & 0x380 | dirty & 0x1c00 | dirty & 0x70000);
            start.end(true);
        } else {
            start.skipToGroupEnd();
        }
        RestartScope endRestartGroup = start.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new FieldLambda(this, report, parentRecord, currentFilter, configProvider, modifier, style, changed, 4);
        }
    }

    /**
     * Remembers one mutable offset state, starting at 0, and passes it with the other inputs to a
     * box whose content is ComposeContentLambda5.
     */
    public final void drawFilterPopup(Report report, FormRecord parentRecord, TaskQueue currentFilter, PnStatsDao configProvider, Modifier2 modifier, QuickFilterStyle style, Composer composer, int changed) {
        report.getClass();
        parentRecord.getClass();
        currentFilter.getClass();
        configProvider.getClass();
        style.getClass();
        ComposerImpl start = (ComposerImpl) composer;
        start.startRestartGroup(281979150);
        int dirty;
        // Each slot is compared only when its bits in changed are zero. For example,
        // drawFilterContent passes 0x6000, so modifier is never compared here when called from
        // there.
        if ((changed & 6) == 0) {
            dirty = (start.changedInstance(report) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= start.changedInstance(parentRecord) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            // Bit 0x200 in changed switches the currentFilter comparison from changed to
            // changedInstance.
            dirty |= ((changed & 0x200) == 0 ? start.changed(currentFilter) : start.changedInstance(currentFilter)) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= start.changedInstance(configProvider) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= start.changed(modifier) ? 16384 : 8192;
        }
        // The style slot follows the same rule, with bit 0x40000 choosing the identity comparison.
        int allDirty = (0x30000 & changed) == 0 ? dirty | (((0x40000 & changed) == 0 ? start.changed(style) : start.changedInstance(style)) ? 131072 : 65536) : dirty;
        if (start.shouldExecute(allDirty & 1, (0x12493 & allDirty) != 74898)) {
            Object obj = start.rememberedValue();
            // The state is created only on first composition. Later compositions get the same
            // object, so values written to it survive recomposition.
            if (obj == ComposerCompanion.Empty) {
                obj = StateFactory.mutableStateOf(new DpValue(0.0F));
                start.updateRememberedValue(obj);
            }
            MutableValue offsetState = (MutableValue) obj;
            // allDirty >> 12 & 0xe moves modifier's slot from 0xe000 to the box's first slot; for
            // example, a changed modifier bit 16384 becomes 4.
            ConstrainedBox.box(modifier, null, false, ComposableLambdas.composableLambda(350057956, new ComposeContentLambda5(report, parentRecord, currentFilter, configProvider, offsetState, style), start), start,
                    allDirty >> 12 & 0xe | 0xc00, 6);
        } else {
            start.skipToGroupEnd();
        }
        RestartScope endRestartGroup = start.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new PopupRestart(this, report, parentRecord, currentFilter, configProvider, modifier, style, changed, 2);
        }
    }

    /**
     * A box with a remembered default measure policy placing content inside modifier. It tracks
     * two slots: modifier, compared with changed, and content, compared by identity.
     */
    public final void drawFilterHeader(Modifier2 modifier, ComposableLambda2 content, Composer composer, int changed) {
        ComposerImpl start = (ComposerImpl) composer;
        start.startRestartGroup(241568260);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (start.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= start.changedInstance(content) ? 32 : 16;
        }
        // 18 is 2+16: both slots unchanged and bit 0 clear.
        if (start.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            Object obj = start.rememberedValue();
            if (obj == ComposerCompanion.Empty) {
                // The policy is stored on first composition and read back afterwards, so later
                // compositions reuse the same policy object.
                obj = DefaultPolicies.Box;
                start.updateRememberedValue(obj);
            }
            LayoutPolicy measurePolicy = (LayoutPolicy) obj;
            int currentCompositeKeyHash = Long.hashCode(start.compoundKeyHash);
            CompositionLocals rememberedCompositionContext = start.currentCompositionLocalMap();
            Modifier2 materialized = ComposeUtils.materialize(start, modifier);
            ApplierProps.Companion.getClass();
            // This reduces to (dirty >> 3 & 0xe) << 6 | 6, and the call below shifts it back down,
            // so content's own slot reaches the lambda at 0xe. For example, content changed (32)
            // arrives as 4.
            int contentFlags = (dirty << 3 & 0x70 | (dirty >> 3 & 0xe | 0x180)) << 6 & 0x380 | 6;
            start.startReusableNode();
            if (start.inserting) {
                start.createNode(ComposeConstants.NodeFactory);
            } else {
                start.useNode();
            }
            Utils.set(start, ComposeNodeFactories.SetMeasurePolicy, measurePolicy);
            Utils.set(start, ComposeNodeFactories.SetLocals, rememberedCompositionContext);
            Integer keyHashValue = currentCompositeKeyHash;
            Utils.set(start, ComposeNodeFactories.SetKeyHash, keyHashValue);
            Utils.updateKeyHash(start);
            Utils.set(start, ComposeNodeFactories.SetModifier, materialized);
            LayoutMath.content(contentFlags >> 6 & 0xe, content, start, true);
        } else {
            start.skipToGroupEnd();
        }
        RestartScope endRestartGroup = start.endRestartGroup();
        if (endRestartGroup != null) {
            // Registers a restart lambda holding the original modifier, content and changed bits.
            endRestartGroup.block = new ComposeLambda5(this, modifier, false, content, changed, 9);
        }
    }
}
