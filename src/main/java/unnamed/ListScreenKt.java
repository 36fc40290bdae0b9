/*
 * Builds a list card from an element's configuration inside a composer: ListScreen reads a title
 * and up to twenty titled rows from the element's string fields, falls back to three sample rows,
 * then emits a column holding the title, one ListItemRow per row and a divider between neighbours.
 * Each emitting function opens a restart group, decides from its change bits whether to run or
 * skip, writes one layout node through NodeUpdater, and stores a restarter in the scope returned
 * by endRestartGroup. Groups must open and close in matched pairs, so every branch opens and ends
 * its own replace group.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class ListScreenKt {

    /**
     * Color given to the dividers drawn between list rows.
     */
    public static final long cardColor = ColorUtils.shiftColorToHigh(4293257195L);

    /**
     * Color given to row subtitles in ListItemRow.
     */
    public static final long dividerColor = ColorUtils.shiftColorToHigh(4285231744L);

    // Placeholder box shown when there are no rows to list
    public static final void listScreenPreview(int changed, UiComposer composer) {
        UiComposerImpl impl = (UiComposerImpl) composer;
        impl.startRestartGroup(550881049);
        // Called from ListScreen with changed 0, so the second argument is false and the composer
        // may skip the body instead of running it.
        if (impl.shouldExecute(changed & 1, changed != 0)) {
            Modifier2 boxModifier = ColorUtils.background(
                    ClipModifiers.clip(SizeModifiers.height(SizeModifiers.fillMaxWidth(ModifierRoot.INSTANCE, 1.0F), 80.0F),
                            RoundedShapes.rounded(8.0F)),
                    ColorUtils.shiftColorToHigh(4294572795L), BasicShapes.rectangle);
            LayoutPolicy boxPolicy = BoxLayouts.boxPolicy(ComposeHelpers.TOP_START, false);
            int hash = Long.hashCode(impl.compositionKey);
            LocalValuesMap locals = impl.currentCompositionContext();
            Modifier2 materialized = DurationFactory.materialize(impl, boxModifier);
            // When the composer is inserting, a new node is created, otherwise the current one is
            // reused; the setters that follow need that node in place.
            impl.startReusableNode();
            if (impl.inserting) {
                impl.createNode(LayoutNodeFactory.NODE_FACTORY);
            } else {
                impl.useNode();
            }
            NodeUpdater.set(impl, NodeSetters.SET_MEASURE_POLICY, boxPolicy);
            NodeUpdater.set(impl, NodeSetters.SET_LOCALS, locals);
            Integer boxedHash = hash;
            NodeUpdater.set(impl, NodeSetters.SET_KEY_HASH, boxedHash);
            NodeUpdater.applyPending(impl);
            NodeUpdater.set(impl, NodeSetters.SET_MODIFIER, materialized);
            // Resolves the placeholder string resource and shows it at size 13 in the secondary
            // color.
            ToolbarButtonBuilder.StyledText(
                    StringResources.resolve((StringResourceId) AppStrings.listPlaceholder.getValue(), impl), null,
                    Color2.SECONDARY, SyncUtils.packInt(13), null, null, 0L, null, null, 0L, 0, false, 0,
                    0, null, null, impl, 24960, 0, 262122);
            impl.end(true);
        } else {
            impl.skipToGroupEnd();
        }
        RestartScope scope = impl.endRestartGroup();
        if (scope != null) {
            // A non-null scope gets a restarter built from the same changed bits.
            scope.updateScope = new IntArgRestarter(changed, 0);
        }
    }

    public static final void ListScreen(ComposeModifier modifier, UiComposer composer, int changed) {
        UiComposerImpl impl = (UiComposerImpl) composer;
        impl.startRestartGroup(1126975058);
        // Bit 4 marks the modifier as changed and bit 2 as unchanged; bit 8 in changed selects
        // changedInstance instead of changed. Example: changed 0 and an equal modifier give dirty
        // 2, so (dirty & 3) != 2 is false and the body may be skipped.
        int dirty = changed | (((changed & 8) == 0 ? impl.changed(modifier) : impl.changedInstance(modifier)) ? 4 : 2);
        if (impl.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            ElementNode element = modifier.element;
            ElementData elementData = element.config.data;
            ElementStyle style = modifier.style;
            FontSpec fontSpec;
            if (style != null) {
                fontSpec = style.font;
            } else {
                fontSpec = null;
            }
            String title;
            // Title lookup order is the list_title field, then the element's default text, then an
            // empty string, so title is never null afterwards.
            if (elementData == null || (title = DrawableLoader.getStringField(elementData, "list_title")) == null) {
                if (elementData != null) {
                    title = DrawableLoader.getDefaultText(elementData);
                } else {
                    title = null;
                }
                if (title == null) {
                    title = "";
                }
            }
            List rows;
            if (elementData != null) {
                // Each index probes list_item_<index>_title; indices with no title are skipped, so
                // defining items 1 and 3 yields two rows, while a missing subtitle becomes an
                // empty string.
                NumberProgression range = new NumberRange(1, 20, 1);
                ArrayList collected = new ArrayList<>();
                rows = collected;
                Iterator iterator = range.iterator();
                while (((ProgressionIterator) iterator).hasNext) {
                    int index = ((NumberIterator) iterator).nextInt();
                    String rowTitle = DrawableLoader.getStringField(elementData, "list_item_" + index + "_title");
                    ListRowData row;
                    if (rowTitle == null) {
                        row = null;
                    } else {
                        String subtitle = DrawableLoader.getStringField(elementData, "list_item_" + index + "_subtitle");
                        row = new ListRowData(rowTitle, subtitle == null ? "" : subtitle);
                    }
                    if (row != null) {
                        collected.add(row);
                    }
                }
            } else {
                rows = null;
            }
            // With no element data the rows become the shared empty list, which then brings in the
            // sample rows below.
            if (rows == null) {
                rows = EmptyListHolder.INSTANCE;
            }
            // Sample rows stand in when the element defines none
            List shownRows = rows.isEmpty()
                    ? ListUtils4.listOf(new ListRowData[]{
                            new ListRowData("Item 1", "Description for item 1"),
                            new ListRowData("Item 2", "Description for item 2"),
                            new ListRowData("Item 3", "Description for item 3")}) : rows;
            String colorName = fontSpec != null ? fontSpec.color : null;
            // Text color comes from the style's font color name, with the primary color also
            // passed to the parser.
            long textColor = UiUtils.parseColor(Color2.PRIMARY, colorName);
            // Font size is packed from the style's font size, or is packInt(14) when there is no
            // style.
            long fontSize = fontSpec != null ? SyncUtils.pack(4294967296L, fontSpec.fontSize) : SyncUtils.packInt(14);
            LayoutSpec layout = element.config.layout;
            // When the layout height equals the default instance, a 350 height dimension is passed
            // to LayoutSpec.withHeight before the modifier is built.
            if (MediaUtils2.areEqual(layout.height, DefaultInstance.instance)) {
                LayoutSpec.withHeight(layout, new Dimension(350.0F));
            }
            // Only the modifier's bits (dirty & 0xe) plus the stable flags are forwarded when
            // building the element modifier.
            Modifier2 elementModifier = ModifierFactory.modifierValue(modifier, impl, dirty & 0xe | ComposeModifier.STABLE_FLAGS);
            ColumnLayoutMeasurePolicy columnPolicy = ComposeStateDefaults.rememberPair(Arrangements.TOP, ComposeHelpers.VERTICAL_TOP, impl, 0);
            int hash = Long.hashCode(impl.compositionKey);
            LocalValuesMap locals = impl.currentCompositionContext();
            Modifier2 materialized = DurationFactory.materialize(impl, elementModifier);
            impl.startReusableNode();
            if (impl.inserting) {
                impl.createNode(LayoutNodeFactory.NODE_FACTORY);
            } else {
                impl.useNode();
            }
            NodeUpdater.set(impl, NodeSetters.SET_MEASURE_POLICY, columnPolicy);
            NodeUpdater.set(impl, NodeSetters.SET_LOCALS, locals);
            Integer boxedHash = hash;
            NodeUpdater.set(impl, NodeSetters.SET_KEY_HASH, boxedHash);
            NodeUpdater.applyPending(impl);
            NodeUpdater.set(impl, NodeSetters.SET_MODIFIER, materialized);
            // Outer replace group around title and rows; it closes with the end(false) just before
            // end(true) finishes the node.
            impl.startReplaceGroup(836315170);
            // Titles are drawn at size 16 with the title weight and 8 units of bottom padding; an
            // empty title opens an empty group instead.
            if (title.length() > 0) {
                impl.startReplaceGroup(836340930);
                TextStyleSpec titleStyle = new TextStyleSpec(textColor, SyncUtils.packInt(16), FontWeights.TITLE_WEIGHT, null, 0L, 0L, 0, 0L, null, 16777208);
                ToolbarButtonBuilder.StyledText(title, DragCallback.padding(ModifierRoot.INSTANCE, 0.0F, 0.0F, 0.0F, 8.0F, 7), 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, titleStyle, impl, 48, 0, 131068);
                impl.end(false);
            } else {
                impl.startReplaceGroup(836631462);
                impl.end(false);
            }
            if (shownRows.isEmpty()) {
                impl.startReplaceGroup(836663454);
                listScreenPreview(0, impl);
                impl.end(false);
            } else {
                impl.startReplaceGroup(836732646);
                impl.end(false);
                impl.startReplaceGroup(442634072);
                Iterator rowIterator = shownRows.iterator();
                int index = 0;
                while (rowIterator.hasNext()) {
                    Object next = rowIterator.next();
                    int nextIndex = index + 1;
                    // index only turns negative after int overflow, which is reported instead of
                    // continuing.
                    if (index < 0) {
                        ListUtils4.throwIndexOverflow();
                        throw null;
                    }
                    ListItemRow((ListRowData) next, textColor, fontSize, impl, 0);
                    // Dividers go after every row but the last: with 3 rows, indices 0 and 1 get
                    // one and index 2 does not.
                    if (index < shownRows.size() - 1) {
                        impl.startReplaceGroup(-972652690);
                        ListUtils.Divider(1.0F, 432, 1, cardColor, impl, null);
                        impl.end(false);
                    } else {
                        impl.startReplaceGroup(-972584025);
                        impl.end(false);
                    }
                    index = nextIndex;
                }
                impl.end(false);
            }
            impl.end(false);
            impl.end(true);
        } else {
            impl.skipToGroupEnd();
        }
        RestartScope scope = impl.endRestartGroup();
        if (scope != null) {
            // A non-null scope gets a restarter holding the modifier and the original changed
            // bits.
            scope.updateScope = new ComposableRestarter(modifier, changed, 3);
        }
    }

    public static final void ListItemRow(ListRowData row, long textColor, long fontSize, UiComposer composer, int changed) {
        UiComposerImpl impl = (UiComposerImpl) composer;
        impl.startRestartGroup(-235240562);
        // Change bits per argument: row 4/2, textColor 32/16, fontSize 256/128. Mask 0x93 keeps
        // bit 1 and the three unchanged bits, so the body may be skipped only when dirty & 0x93 is
        // 146, meaning all three arguments are unchanged and bit 1 is clear.
        int dirty = changed | (impl.changed(row) ? 4 : 2) | (impl.changedValue(textColor) ? 32 : 16) | (impl.changedValue(fontSize) ? 256 : 128);
        if (impl.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            ModifierRoot root = ModifierRoot.INSTANCE;
            Modifier2 rowModifier = DragCallback.paddingSymmetric(SizeModifiers.fillMaxWidth(root, 1.0F), 0.0F, 12.0F, 1);
            ColumnLayoutMeasurePolicy columnPolicy = ComposeStateDefaults.rememberPair(Arrangements.TOP, ComposeHelpers.VERTICAL_TOP, impl, 0);
            int hash = Long.hashCode(impl.compositionKey);
            LocalValuesMap locals = impl.currentCompositionContext();
            Modifier2 materialized = DurationFactory.materialize(impl, rowModifier);
            impl.startReusableNode();
            if (impl.inserting) {
                impl.createNode(LayoutNodeFactory.NODE_FACTORY);
            } else {
                impl.useNode();
            }
            NodeUpdater.set(impl, NodeSetters.SET_MEASURE_POLICY, columnPolicy);
            NodeUpdater.set(impl, NodeSetters.SET_LOCALS, locals);
            Integer boxedHash = hash;
            NodeUpdater.set(impl, NodeSetters.SET_KEY_HASH, boxedHash);
            NodeUpdater.applyPending(impl);
            NodeUpdater.set(impl, NodeSetters.SET_MODIFIER, materialized);
            String title = row.title;
            String subtitle = row.subtitle;
            FontWeights titleWeight = FontWeights.ITEM_WEIGHT;
            ToolbarButtonBuilder.StyledText(title, null, 0L, 0L, null, null, 0L, null, null, 0L, 2, false, 1, 0, null,
                    new TextStyleSpec(textColor, fontSize, titleWeight, null, 0L, 0L, 0, 0L, null, 16777208), impl, 0, 24960, 110590);
            // The 2-unit spacer and the subtitle only appear when the subtitle is non-empty; the
            // empty branch still opens and closes its own group.
            if (subtitle.length() > 0) {
                impl.startReplaceGroup(-1755773346);
                Spacers.spacer(impl, SizeModifiers.height(root, 2.0F));
                // Subtitle is one unit smaller than the title
                long subtitleSize = SyncUtils.pack(4294967296L, TextUnits.unpackValue(fontSize) - 1.0F);
                long subtitleColor = dividerColor;
                ToolbarButtonBuilder.StyledText(subtitle, null, 0L, 0L, null, null, 0L, null, null, 0L, 2, false, 1, 0, null,
                        new TextStyleSpec(subtitleColor, subtitleSize, null, null, 0L, 0L, 0, 0L, null, 16777212), impl, 0, 24960, 110590);
                impl.end(false);
            } else {
                impl.startReplaceGroup(-1755423542);
                impl.end(false);
            }
            impl.end(true);
        } else {
            impl.skipToGroupEnd();
        }
        RestartScope scope = impl.endRestartGroup();
        if (scope != null) {
            // A non-null scope gets a restarter carrying the row, both packed values and the
            // changed bits.
            scope.updateScope = new RowRestarter(row, textColor, fontSize, changed, 1);
        }
    }
}
