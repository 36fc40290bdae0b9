/*
 * Renders a configurable table from a component's property bag. showTable derives a title, a
 * column list and a row list from string properties, falling back to generated or sample data. It
 * then emits a bordered column holding an optional bold title, a tinted header row and a
 * vertically scrolling body with dividers. Header and body rows are built from showCell, one
 * fixed-width cell per column. When no columns result, showEmptyState draws a message box instead.
 * Each composable opens a restart group, skips its body when the change flags allow, and registers
 * a restarter with the same arguments.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class ProgressTableComponents {
    /**
     * Fill for odd-indexed body rows; the empty-state box computes the same color value from the
     * same literal.
     */
    public static final long tableBg;
    static {
        tableBg = ColorUtils.color(4294572795L);
        borderColor = ColorUtils.color(4293257195L);
        headerColor = ColorUtils.color(4294178038L);
        cellWidth = 140.0F;
    }

    /**
     * Fixed width for every header and body cell, which keeps header and body columns aligned.
     * Three columns already span 420 dp, more than the 350 dp default component width set in
     * showTable.
     */
    public static final float cellWidth;
    /**
     * Used for the 1 dp table outline, the 1 dp divider under the header and the 0.5 dp dividers
     * between rows.
     */
    public static final long borderColor;
    public static final long headerColor;

    /**
     * Expects composeModifier, its component and component.spec.sizing to be non-null; properties
     * and style may be null, and every read below checks them.
     */
    public static final void showTable(ComposeModifier composeModifier, Composer composer, int changed) {
        VerticalAlignment centerVertically = ComposeHelpers.CENTER_VERTICALLY;
        ShapeSpec rectangle = CreatorUtils.layoutCache;
        // These four node setters are reused for every layout node emitted below.
        NodeSetter setModifier = OfflineFormUtils.zeroHelper;
        NodeSetter setKeyHash = OfflineFormUtils.threeHelper;
        NodeSetter setLocals = OfflineFormUtils.oneHelper;
        NodeSetter setPolicy = OfflineFormUtils.twoHelper;
        HorizontalAlignment start = ComposeHelpers.START;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1823725724);
        // The modifier's slot gets 4 when it differs from the remembered value and 2 when it
        // matches. Bit 8 of changed selects changedInstance instead of changed for that
        // comparison.
        int dirty = changed | (((changed & 8) == 0 ? composerImpl.changed(composeModifier)
                : composerImpl.changedInstance(composeModifier)) ? 4 : 2);
        // With the slot reading 2 the body may be skipped, keeping the previous output through
        // skipToGroupEnd.
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            ComponentNode component = composeModifier.component;
            PropertyBag properties = component.spec.properties;
            StyleSpec style = composeModifier.style;
            TextStyleSpec textSpec;
            if (style != null) {
                textSpec = style.text;
            } else {
                textSpec = null;
            }
            String title;
            // The title falls back from table_title to the component label to the empty string; an
            // empty title later suppresses the title text.
            if (properties == null || (title = PropertyReader.getString(properties, "table_title")) == null) {
                if (properties != null) {
                    title = PropertyReader.getLabel(properties);
                } else {
                    title = null;
                }
                if (title == null) {
                    title = "";
                }
            }
            // Column headers are read from col_header_1 .. col_header_20.
            List columns;
            // A missing header is skipped, not treated as an end. With only col_header_1 and
            // col_header_3 set, two columns result, keyed col_1 and col_3, since each key keeps
            // the header's own index.
            if (properties != null) {
                IntStepSequence headerRange = new IntSpan(1, 20, 1);
                ArrayList headerList = new ArrayList<>();
                columns = headerList;
                Iterator iterator = headerRange.iterator();
                while (((IntStepIterator) iterator).hasMore) {
                    int index = ((IntCursor) iterator).nextInt();
                    String header = PropertyReader.getString(properties, "col_header_" + index);
                    TableColumn column;
                    if (header == null) {
                        column = null;
                    } else {
                        column = new TableColumn(header, TextConcat.prefixed(index, "col_"));
                    }
                    if (column != null) {
                        headerList.add(column);
                    }
                }
            } else {
                columns = null;
            }
            // Null lists are replaced by the shared EmptyItems value, so the isEmpty checks below
            // need no null test.
            EmptyItems empty = EmptyItems.INSTANCE;
            if (columns == null) {
                columns = empty;
            }
            String columnsText;
            Integer columnCount;
            // columns and rows are parsed in base 10; each count stays null when its property is
            // absent.
            if (properties != null && (columnsText = PropertyReader.getString(properties, "columns")) != null) {
                columnCount = NumberParsing.parseIntOrNull(10, columnsText);
            } else {
                columnCount = null;
            }
            String rowsText;
            Integer rowCount;
            if (properties != null && (rowsText = PropertyReader.getString(properties, "rows")) != null) {
                rowCount = NumberParsing.parseIntOrNull(10, rowsText);
            } else {
                rowCount = null;
            }
            List effectiveColumns;
            // Explicit headers win; columnCount only matters when no col_header_N exists.
            if (columns.isEmpty()) {
                if (columnCount != null) {
                    // Generated columns are titled and keyed by position: columns=3 gives Col
                    // 1/col_1, Col 2/col_2 and Col 3/col_3. If this span yields nothing,
                    // effectiveColumns is empty, which is the only way the empty state is reached.
                    IntStepSequence columnRange = new IntSpan(1, columnCount, 1);
                    ArrayList generated = new ArrayList<>(CollectionSizes.sizeOrDefault(columnRange, 10));
                    effectiveColumns = generated;
                    Iterator iterator = columnRange.iterator();
                    while (((IntStepIterator) iterator).hasMore) {
                        int index = ((IntCursor) iterator).nextInt();
                        generated.add(new TableColumn(TextConcat.prefixed(index, "Col "), TextConcat.prefixed(index, "col_")));
                    }
                } else {
                    // Without headers or a columns count, three sample columns are used, keyed
                    // col_1 to col_3.
                    effectiveColumns = ListFactory.listOf(new TableColumn[]{new TableColumn("Name", "col_1"), new TableColumn("Role", "col_2"),
                            new TableColumn("Status", "col_3")});
                }
            } else {
                effectiveColumns = columns;
            }
            // Rows are read from row_N_col_M while row_N_col_1 exists, up to 20 rows.
            List rows;
            // This tests the header list, not effectiveColumns, so rows are read from properties
            // only when real headers exist.
            if (!columns.isEmpty()) {
                if (properties != null) {
                    int size = effectiveColumns.size();
                    IntStepSequence rowRange = new IntSpan(1, 20, 1);
                    ArrayList readRows = new ArrayList<>();
                    rows = readRows;
                    Iterator iterator = rowRange.iterator();
                    while (((IntStepIterator) iterator).hasMore) {
                        int rowNumber = ((IntCursor) iterator).nextInt();
                        ArrayList rowCells;
                        // A row is taken only if its row_N_col_1 is set. A missing one skips that
                        // row without ending the scan, so rows 1 and 3 alone yield two rows.
                        if (PropertyReader.getString(properties, "row_" + rowNumber + "_col_1") == null) {
                            rowCells = null;
                        } else {
                            IntStepSequence cellRange = new IntSpan(1, 20, 1);
                            rowCells = new ArrayList<>(CollectionSizes.sizeOrDefault(cellRange, 10));
                            Iterator cellIterator = cellRange.iterator();
                            while (((IntStepIterator) cellIterator).hasMore) {
                                int cellIndex = ((IntCursor) cellIterator).nextInt();
                                // Cells are read only at indices that have a header, so each row
                                // lines up with the header list. An unset cell under an existing
                                // header becomes an empty string.
                                if (PropertyReader.getString(properties, "col_header_" + cellIndex) == null) {
                                    continue;
                                }
                                String cellText = PropertyReader.getString(properties, "row_" + rowNumber + "_col_" + cellIndex);
                                if (cellText == null) {
                                    cellText = "";
                                }
                                rowCells.add(cellText);
                            }
                        }
                        if (rowCells != null) {
                            readRows.add(rowCells);
                        }
                    }
                } else {
                    rows = null;
                }
                if (rows == null) {
                    rows = empty;
                }
                // If headers exist but no row was read, three sample rows are shown.
                if (rows.isEmpty()) {
                    rows = ListFactory.listOf(new List[]{ListFactory.listOf(new String[]{"Alice", "Developer", "Active"}),
                            ListFactory.listOf(new String[]{"Bob", "Designer", "On Leave"}),
                            ListFactory.listOf(new String[]{"Carol", "Manager", "Active"})});
                }
            } else if (columnCount != null && rowCount != null) {
                IntStepSequence rowRange = new IntSpan(1, rowCount, 1);
                ArrayList placeholderRows = new ArrayList<>(CollectionSizes.sizeOrDefault(rowRange, 10));
                Iterator iterator = rowRange.iterator();
                while (((IntStepIterator) iterator).hasMore) {
                    ((IntCursor) iterator).nextInt();
                    int cellCount = columnCount;
                    ArrayList rowCells = new ArrayList<>(Math.max(cellCount, 0));
                    for (int cell = 0; cell < cellCount; cell++) {
                        rowCells.add("\u2014");
                    }
                    placeholderRows.add(rowCells);
                }
                rows = placeholderRows;
            } else {
                // Any other combination uses the sample rows. With columns=4 and no rows count,
                // the fourth cell of each sample row renders empty.
                rows = ListFactory.listOf(new List[]{ListFactory.listOf(new String[]{"Alice", "Developer", "Active"}),
                        ListFactory.listOf(new String[]{"Bob", "Designer", "On Leave"}),
                        ListFactory.listOf(new String[]{"Carol", "Manager", "Active"})});
            }
            // Text color is parsed from the style's color string, with DEFAULT_TEXT as the
            // fallback, and is used for the title and every cell.
            String colorText = textSpec != null ? textSpec.color : null;
            long textColor = UiUtils.parseColor(Color2.DEFAULT_TEXT, colorText);
            // Body cells use the style's font size when a text spec exists, otherwise 13 sp;
            // header cells always use 13 sp.
            long bodyFontSize = textSpec != null ? SyncUtils.pack(4294967296L, textSpec.fontSize) : SyncUtils.sp(13);
            WidthSetting sizing = component.spec.sizing;
            // A component whose width is still UNSET gets a fixed 350 width written into its
            // sizing before the outer modifier is built.
            if (EqualityUtils.areEqual(sizing.value, WidthValues.UNSET)) {
                WidthSetting.apply(sizing, new FixedWidth(350.0F));
            }
            // The modifier's change bits (dirty & 0xe) are passed on together with the STABILITY
            // flag.
            Modifier2 outerModifier = FormUtils.modifierFor(composeModifier, composerImpl, ComposeModifier.STABILITY | dirty & 0xe);
            VerticalArrangement top = Arrangements.TOP;
            ColumnLayoutMeasurePolicy columnPolicy = ComposeStateDefaults.rememberPair(top, start, composerImpl, 0);
            int keyHash = Long.hashCode(composerImpl.compoundKeyHash);
            LocalValues localValues = composerImpl.currentCompositionLocalMap();
            Modifier2 materialized = DurationFactory.materializeModifier(composerImpl, outerModifier);
            // Each layout node follows the same steps. It remembers a measure policy, reads the
            // key hash and locals, and materializes the modifier. It then creates a node when
            // inserting or reuses the existing one, pushes policy, locals, key hash and modifier
            // through the setters, and is later closed with end(true).
            composerImpl.startReusableNode();
            boolean inserting = composerImpl.inserting;
            NodeFactory nodeFactory = NodeConstructors.LAYOUT_NODE;
            if (inserting) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            Utils.emitIfChanged(composerImpl, setPolicy, columnPolicy);
            Utils.emitIfChanged(composerImpl, setLocals, localValues);
            ListUtil.updateCompositeHash(keyHash, composerImpl, setKeyHash, composerImpl);
            Utils.emitIfChanged(composerImpl, setModifier, materialized);
            // This replace group stays open across the title and table. The empty branch closes it
            // with its second end(false), and the table branch closes it through endGroups.
            composerImpl.startReplaceGroup(466810227);
            int length = title.length();
            ModifierCompanion base = ModifierCompanion.INSTANCE;
            long cellColor;
            // The title is emitted only when non-empty, in bold at 16 sp. The else branch opens
            // and closes an empty group under its own key, so each branch has a distinct group.
            if (length > 0) {
                composerImpl.startReplaceGroup(466778296);
                // cellColor is assigned inside this call; both branches set it to textColor.
                MentionOnboardingHolder titleStyle = new MentionOnboardingHolder(cellColor = textColor, SyncUtils.sp(16), TextWeight.BOLD, null, 0L, 0L, 0, 0L, null, 16777208);
                ToolbarButtonBuilder.text(title, DragCallback.paddingEdges(base, 0.0F, 0.0F, 0.0F, 8.0F, 7), 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, titleStyle, composerImpl, 48, 0, 131068);
                composerImpl.end(false);
            } else {
                cellColor = textColor;
                composerImpl.startReplaceGroup(467068828);
                composerImpl.end(false);
            }
            // An empty column list closes this branch's group and the group opened before the
            // title, then shows the empty-state box.
            if (effectiveColumns.isEmpty()) {
                composerImpl.startReplaceGroup(467103827);
                showEmptyState(0, composerImpl);
                composerImpl.end(false);
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceGroup(467173980);
                composerImpl.end(false);
                // Header and data rows share one horizontal scroll state.
                ScrollHolder horizontalScroll = UiUtils.rememberScroll(composerImpl);
                // The table column fills the width, with rounded 8 dp corners and a 1 dp border in
                // borderColor.
                Modifier2 clipped = MiscHelpers.applyBackground(DpSizeBuilder.fillMaxWidth(base, 1.0F), CornerShapes.rounded(8.0F));
                Modifier2 bordered = Borders.border(1.0F, ProgressTableComponents.borderColor, clipped, CornerShapes.rounded(8.0F));
                ColumnLayoutMeasurePolicy tablePolicy = ComposeStateDefaults.rememberPair(top, start, composerImpl, 0);
                int tableKeyHash = Long.hashCode(composerImpl.compoundKeyHash);
                LocalValues tableLocals = composerImpl.currentCompositionLocalMap();
                Modifier2 tableMaterialized = DurationFactory.materializeModifier(composerImpl, bordered);
                composerImpl.startReusableNode();
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory);
                } else {
                    composerImpl.useNode();
                }
                Utils.emitIfChanged(composerImpl, setPolicy, tablePolicy);
                Utils.emitIfChanged(composerImpl, setLocals, tableLocals);
                ListUtil.updateCompositeHash(tableKeyHash, composerImpl, setKeyHash, composerImpl);
                Utils.emitIfChanged(composerImpl, setModifier, tableMaterialized);
                // The header row scrolls horizontally with the shared state and is tinted with
                // headerColor.
                Modifier2 headerModifier = ColorUtils.background(UiUtils.scroll(base, horizontalScroll, false), ProgressTableComponents.headerColor, rectangle);
                HorizontalArrangement rowStart = Arrangements.START;
                RowMeasurePolicy headerPolicy = RememberHelper.rememberValue(rowStart, centerVertically, composerImpl, 0);
                int headerKeyHash = Long.hashCode(composerImpl.compoundKeyHash);
                LocalValues headerLocals = composerImpl.currentCompositionLocalMap();
                Modifier2 headerMaterialized = DurationFactory.materializeModifier(composerImpl, headerModifier);
                composerImpl.startReusableNode();
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory);
                } else {
                    composerImpl.useNode();
                }
                Utils.emitIfChanged(composerImpl, setPolicy, headerPolicy);
                Utils.emitIfChanged(composerImpl, setLocals, headerLocals);
                ListUtil.updateCompositeHash(headerKeyHash, composerImpl, setKeyHash, composerImpl);
                // beginList receives the materialized modifier and its setter along with the
                // columns, and yields the columns to iterate. The end(false) and end(true) after
                // the loop close its group and then the header row node.
                Iterator headerIterator = ChildViews.beginList(composerImpl, headerMaterialized, setModifier, -465583157, effectiveColumns);
                while (headerIterator.hasNext()) {
                    String header = ((TableColumn) headerIterator.next()).title;
                    long headerFontSize = SyncUtils.sp(13);
                    TextWeight headerWeight = TextWeight.BOLD;
                    // Header cells are bold at 13 sp. Flag 27696 has the 0xc00 bits set, so
                    // showCell does not compare the font size.
                    showCell(header, ProgressTableComponents.cellWidth, cellColor, headerFontSize, headerWeight, composerImpl, 27696);
                }
                composerImpl.end(false);
                composerImpl.end(true);
                ListUtils.divider(1.0F, 432, 1, ProgressTableComponents.borderColor, composerImpl, null);
                // The body scrolls vertically with its own remembered state, while each row below
                // reuses horizontalScroll.
                Modifier2 bodyModifier = UiUtils.scroll(DpSizeBuilder.fillMaxWidth(base, 1.0F), UiUtils.rememberScroll(composerImpl), true);
                ColumnLayoutMeasurePolicy bodyPolicy = ComposeStateDefaults.rememberPair(top, start, composerImpl, 0);
                int bodyKeyHash = Long.hashCode(composerImpl.compoundKeyHash);
                LocalValues bodyLocals = composerImpl.currentCompositionLocalMap();
                Modifier2 bodyMaterialized = DurationFactory.materializeModifier(composerImpl, bodyModifier);
                composerImpl.startReusableNode();
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory);
                } else {
                    composerImpl.useNode();
                }
                Utils.emitIfChanged(composerImpl, setPolicy, bodyPolicy);
                Utils.emitIfChanged(composerImpl, setLocals, bodyLocals);
                ListUtil.updateCompositeHash(bodyKeyHash, composerImpl, setKeyHash, composerImpl);
                Iterator rowIterator = ChildViews.beginList(composerImpl, bodyMaterialized, setModifier, -1300519801, rows);
                int rowIndex = 0;
                while (rowIterator.hasNext()) {
                    Object next = rowIterator.next();
                    int nextIndex = rowIndex + 1;
                    // rowIndex only goes negative on int overflow. If throwIndexOverflow returns,
                    // throw null still stops the loop with a NullPointerException.
                    if (rowIndex < 0) {
                        ListFactory.throwIndexOverflow();
                        throw null;
                    }
                    List cells = (List) next;
                    Modifier2 rowScroll = UiUtils.scroll(base, horizontalScroll, false);
                    // Every second row gets a striped background.
                    Modifier2 stripe;
                    // rowIndex 1, 3, 5 and so on get tableBg; rowIndex 0 keeps the plain base
                    // modifier.
                    if (rowIndex % 2 == 1) {
                        stripe = ColorUtils.background(base, ProgressTableComponents.tableBg, rectangle);
                    } else {
                        stripe = base;
                    }
                    Modifier2 rowModifier = rowScroll.then(stripe);
                    RowMeasurePolicy rowPolicy = RememberHelper.rememberValue(rowStart, centerVertically, composerImpl, 0);
                    int rowKeyHash = Long.hashCode(composerImpl.compoundKeyHash);
                    LocalValues rowLocals = composerImpl.currentCompositionLocalMap();
                    Modifier2 rowMaterialized = DurationFactory.materializeModifier(composerImpl, rowModifier);
                    composerImpl.startReusableNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory);
                    } else {
                        composerImpl.useNode();
                    }
                    Utils.emitIfChanged(composerImpl, setPolicy, rowPolicy);
                    Utils.emitIfChanged(composerImpl, setLocals, rowLocals);
                    ListUtil.updateCompositeHash(rowKeyHash, composerImpl, setKeyHash, composerImpl);
                    Utils.emitIfChanged(composerImpl, setModifier, rowMaterialized);
                    composerImpl.startReplaceGroup(-1049368660);
                    // Cells are drawn per effective column, not per list entry. With three
                    // columns, a two-cell row gets an empty third cell and a four-cell row loses
                    // its fourth.
                    Iterator cellIterator = RangeFactory.until(0, effectiveColumns.size()).iterator();
                    while (((IntStepIterator) cellIterator).hasMore) {
                        int column = ((IntCursor) cellIterator).nextInt();
                        String cell = (String) (column >= 0 && column < cells.size() ? cells.get(column) : "");
                        TextWeight cellWeight = TextWeight.NORMAL;
                        // Body cells use bodyFontSize at normal weight. Flag 24624 leaves the
                        // 0xc00 bits clear, so showCell compares the font size itself.
                        showCell(cell, ProgressTableComponents.cellWidth, cellColor, bodyFontSize, cellWeight, composerImpl, 24624);
                    }
                    composerImpl.end(false);
                    composerImpl.end(true);
                    // Dividers go only between rows, so three rows give two 0.5 dp dividers; the
                    // last row opens an empty group instead.
                    if (rowIndex < rows.size() - 1) {
                        composerImpl.startReplaceGroup(389947591);
                        ListUtils.divider(0.5F, 432, 1, ProgressTableComponents.borderColor, composerImpl, null);
                        composerImpl.end(false);
                    } else {
                        composerImpl.startReplaceGroup(390025153);
                        composerImpl.end(false);
                    }
                    rowIndex = nextIndex;
                }
                // Four groups remain open before the final end(true): the row list group, the body
                // column, the bordered table column and the replace group opened before the title.
                // endGroups gets one flag per group in that order, true for the two nodes.
                ChildViews.endGroups(composerImpl, false, true, true, false);
            }
            composerImpl.end(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RestartScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // The restart scope keeps composeModifier and the original changed flags, so this
            // table can be recomposed on its own.
            scope.updateBlock = new ComposableInvoker(composeModifier, changed, 21);
        }
    }

    /**
     * Draws a full-width, 80 dp high box with rounded 8 dp corners, holding centered muted 13 sp
     * text from the EMPTY_TABLE string resource. showTable calls it with changed 0.
     */
    public static final void showEmptyState(int changed, Composer composer) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(580011383);
        // There are no arguments besides changed, so only the caller's flags feed the skip
        // decision.
        if (composerImpl.shouldExecute(changed & 1, changed != 0)) {
            Modifier2 boxModifier = ColorUtils.background(MiscHelpers.applyBackground(DpSizeBuilder.height(DpSizeBuilder.fillMaxWidth(ModifierCompanion.INSTANCE, 1.0F), 80.0F),
                    CornerShapes.rounded(8.0F)), ColorUtils.color(4294572795L), CreatorUtils.layoutCache);
            MeasurePolicy measurePolicy = LayoutPolicies.boxPolicy(ComposeHelpers.CENTER_ALIGN, false);
            int keyHash = Long.hashCode(composerImpl.compoundKeyHash);
            LocalValues localValues = composerImpl.currentCompositionLocalMap();
            Modifier2 materialized = DurationFactory.materializeModifier(composerImpl, boxModifier);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(NodeConstructors.LAYOUT_NODE);
            } else {
                composerImpl.useNode();
            }
            Utils.emitIfChanged(composerImpl, OfflineFormUtils.twoHelper, measurePolicy);
            Utils.emitIfChanged(composerImpl, OfflineFormUtils.oneHelper, localValues);
            Integer keyHashValue = keyHash;
            // Unlike showTable, the key hash is boxed and pushed through the key-hash setter
            // directly, followed by emitUnit.
            Utils.emitIfChanged(composerImpl, OfflineFormUtils.threeHelper, keyHashValue);
            Utils.emitUnit(composerImpl);
            Utils.emitIfChanged(composerImpl, OfflineFormUtils.zeroHelper, materialized);
            ToolbarButtonBuilder.text(FieldEquivalence.resolveString((StringResource) StringResources.EMPTY_TABLE.getValue(), composerImpl), null, Color2.MUTED,
                    SyncUtils.sp(13), null, null, 0L, null, null, 0L, 0, false, 0,
                    0, null, null, composerImpl, 24960, 0, 262122);
            composerImpl.end(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RestartScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new GroupRestarter(changed, 2);
        }
    }

    /**
     * Draws one table cell: a box of the given width, padded by 12 and 10 dp, holding the text
     * aligned center-start in the given color, size and weight.
     */
    public static final void showCell(String text, float width, long color, long fontSize, TextWeight weight, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(497644749);
        // Dirty flags use 3-bit slots: text at bits 1-3 (4 changed, 2 same) and color at bits 7-9
        // (256 or 128). Width and weight are not compared here, so their bits come only from the
        // caller.
        int dirty = (composerImpl.changed(text) ? 4 : 2) | changed | (composerImpl.changed(color) ? 256 : 128);
        // Font size is compared only when the caller left its slot (0xc00) empty.
        if ((changed & 0xc00) == 0) {
            dirty |= composerImpl.changed(fontSize) ? 2048 : 1024;
        }
        // The body is skipped only when the masked flags equal 9362. That means bit 0 is clear and
        // the low bit is set in each slot starting at bits 1, 4, 7, 10 and 13, so every argument
        // is unchanged.
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 0x2493) != 9362)) {
            Modifier2 cellModifier = DragCallback.paddingSymmetric(DpSizeBuilder.width(ModifierCompanion.INSTANCE, width), 12.0F, 10.0F);
            MeasurePolicy measurePolicy = LayoutPolicies.boxPolicy(ComposeHelpers.CENTER_START, false);
            int keyHash = Long.hashCode(composerImpl.compoundKeyHash);
            LocalValues localValues = composerImpl.currentCompositionLocalMap();
            Modifier2 materialized = DurationFactory.materializeModifier(composerImpl, cellModifier);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(NodeConstructors.LAYOUT_NODE);
            } else {
                composerImpl.useNode();
            }
            Utils.emitIfChanged(composerImpl, OfflineFormUtils.twoHelper, measurePolicy);
            Utils.emitIfChanged(composerImpl, OfflineFormUtils.oneHelper, localValues);
            Integer keyHashValue = keyHash;
            Utils.emitIfChanged(composerImpl, OfflineFormUtils.threeHelper, keyHashValue);
            Utils.emitUnit(composerImpl);
            Utils.emitIfChanged(composerImpl, OfflineFormUtils.zeroHelper, materialized);
            ToolbarButtonBuilder.text(text, null, 0L, 0L, null, null, 0L, null, null, 0L, 2, false, 1, 0, null,
                    new MentionOnboardingHolder(color, fontSize, weight, null, 0L, 0L, 0, 0L, null, 16777208), composerImpl, dirty & 0xe, 24960, 110590);
            composerImpl.end(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RestartScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // The restarter captures all five values and the original changed flags, so a restart
            // redraws the same cell.
            scope.updateBlock = new TableCellRestarter(text, width, color, fontSize, weight, changed);
        }
    }
}
