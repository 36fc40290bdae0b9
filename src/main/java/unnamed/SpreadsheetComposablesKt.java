/*
 * Composable functions that draw an editable spreadsheet-style grid from attributes on a
 * drawable's content element. SpreadsheetTable reads the title, row and column counts and each
 * cell's text from those attributes. It then emits an outer column holding an optional title and a
 * bordered column with a lettered header row above a body of numbered rows. Each row starts with a
 * HeaderCell and continues with one SheetCell per column. Every SheetCell keeps its own text state
 * and reports edits through a callback that SpreadsheetTable remembers per cell. All three
 * functions use the same restart-group protocol, so their start and end calls on the composer must
 * stay paired and in order.
 */
package unnamed;

import java.util.Iterator;

public abstract class SpreadsheetComposablesKt {
    /**
     * Shared border color, header background and cell size. The lettered header cells and
     * SheetCell both use CellWidth so columns line up, while HeaderCell uses a narrower fixed
     * width of 40.
     */
    public static final long LineColor = ColorUtils.color(4291876317L);
    public static final long HeaderBackgroundColor = ColorUtils.color(4294178038L);
    public static final float CellWidth = 100.0f;
    public static final float CellHeight = 36.0f;

    /**
     * Draws one editable cell: a CellWidth by CellHeight box with a 0.5 border, holding a text
     * field. The field shows remembered text styled with j and the size value j2, and j also
     * builds the SolidBrush passed to the field. Edits go to unaryFunction wrapped in a
     * CellValueChange.
     */
    public static final void SheetCell(String str, long j, long j2, UnaryFunction unaryFunction,
                                       UiComposer composer, int i) {
        UiComposerImpl composerImpl = (UiComposerImpl) composer;
        composerImpl.startRestartGroup(-677810229);
        // Each parameter gets a three-bit slot in the change flags, ORed over the caller's flags
        // in i. The values 4, 32, 256 and 2048 mark str, j, j2 and unaryFunction as changed; 2,
        // 16, 128 and 1024 mark them unchanged.
        int i2 = i | (composerImpl.changed(str) ? 4 : 2) | (composerImpl.changedLong(j) ? 32 : 16)
                | (composerImpl.changedLong(j2) ? 256 : 128)
                | (composerImpl.changedInstance(unaryFunction) ? 2048 : 1024);
        // The body is skipped only when the masked bits equal 1170, meaning bit 0 is clear and
        // every slot carries its unchanged bit. Example: i = 0 with all four arguments unchanged
        // gives i2 = 2 | 16 | 128 | 1024 = 1170, so the else branch skips to the group end.
        if (composerImpl.shouldExecute(i2 & 1, (i2 & 1171) != 1170)) {
            Object M = composerImpl.rememberedValue();
            AppHelper appHelper = ComposerEmpty.EMPTY;
            // The slot is filled only on first composition, so the text state is seeded from str
            // then. Later values of str do not reseed it, because this slot is not keyed on str.
            if (M == appHelper) {
                M = StateFactory.createState(str);
                composerImpl.updateRememberedValue(M);
            }
            ValueState mutableState = (ValueState) M;
            float cellWidth = CellWidth;
            ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
            Modifier2 e = DpSizeBuilder.height(DpSizeBuilder.width(modifierCompanion, cellWidth), CellHeight);
            Modifier2 p = ClipModifier.border(0.5f, LineColor, e, CreatorUtils.layoutCache);
            BoxLayoutPolicy d = LayoutPolicies.boxPolicy(ComposeHelpers.CENTER_START, false);
            int hashCode = Long.hashCode(composerImpl.compoundKeyHash);
            LocalValues l = composerImpl.currentLocals();
            Modifier2 r0 = ComposeUtils.materialize(composerImpl, p);
            ApplierProps.NODE_FACTORY.getClass();
            // A layout node is created while the composer is inserting and reused otherwise. The
            // sets that follow store the box policy, the current locals, the compound key hash and
            // the materialized border modifier on that node, with initNode running between the
            // hash and the modifier.
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(UiNode.CONSTRUCTOR);
            } else {
                composerImpl.useNode();
            }
            Utils.set(composerImpl, OfflineFormUtils.twoHelper, d);
            Utils.set(composerImpl, OfflineFormUtils.oneHelper, l);
            Integer hashKey = hashCode;
            Utils.set(composerImpl, OfflineFormUtils.threeHelper, hashKey);
            Utils.initNode(composerImpl);
            Utils.set(composerImpl, OfflineFormUtils.zeroHelper, r0);
            String str3 = (String) mutableState.getValue();
            MentionOnboardingHolder mentionOnboardingHolder =
                    new MentionOnboardingHolder(j, j2, null, null, 0L, 0L,
                            0, 0L, null, 16777212);
            SolidBrush solidBrush = new SolidBrush(j);
            Modifier2 T =
                    DragCallback.paddingSymmetric(DpSizeBuilder.fillWidth(modifierCompanion, 1.0f), 6.0f, 0.0f, 2);
            // 7168 (1024 + 2048 + 4096) isolates the unaryFunction slot. It equals 2048 only when
            // that argument was reported changed, which forces a new CellValueChange so edits
            // reach the current callback; otherwise the remembered wrapper is reused.
            int i3 = i2 & 7168;
            boolean z = i3 == 2048;
            Object M2 = composerImpl.rememberedValue();
            if (z || M2 == appHelper) {
                M2 = new CellValueChange(unaryFunction, mutableState, 7);
                composerImpl.updateRememberedValue(M2);
            }
            TextInputs.textField(str3, (UnaryFunction) M2, T, false, mentionOnboardingHolder,
                    null, null, true, 0, 0, null, null, null, solidBrush, null,
                    composerImpl, 100663680, 0, 48856);
            // Closes the node opened by startReusableNode above; the two calls must stay paired.
            composerImpl.end(true);
        } else {
            composerImpl.skipToGroupEnd();
        }

        // endRestartGroup returns null when there is nothing to restart. Otherwise the block
        // captures the same arguments so this cell can be recomposed on its own.
        RestartScope s = composerImpl.endRestartGroup();
        if (s != null) {
            s.block = new TableSectionLambda(str, j, j2, unaryFunction, i, 3);
        }
    }

    /**
     * Draws a 40-wide, CellHeight-tall label cell with the header background and a 0.5 border,
     * centering str. It is used for the corner "#" and for each row number.
     */
    public static final void HeaderCell(String str, UiComposer composer, int i) {
        UiComposerImpl composerImpl = (UiComposerImpl) composer;
        int i2;
        composerImpl.startRestartGroup(1415430135);
        // The changed check runs only when the caller leaves str's slot (mask 6) empty.
        // SpreadsheetTable passes 6 for the constant "#", so i2 stays 6; then 6 & 3 = 2, and the
        // condition handed to shouldExecute is false.
        if ((i & 6) == 0) {
            i2 = i | (composerImpl.changed(str) ? 4 : 2);
        } else {
            i2 = i;
        }
        if (composerImpl.shouldExecute(i2 & 1, (i2 & 3) != 2)) {
            Modifier2 p =
                    DpSizeBuilder.height(DpSizeBuilder.width(ModifierCompanion.INSTANCE, 40.0f), CellHeight);
            Color2 color2 = CreatorUtils.layoutCache;
            Modifier2 p8 = ColorUtils.background(p, HeaderBackgroundColor, color2);
            Modifier2 p2 = ClipModifier.border(0.5f, LineColor, p8, color2);
            BoxLayoutPolicy d = LayoutPolicies.boxPolicy(ComposeHelpers.CENTER_ALIGN, false);
            int hashCode = Long.hashCode(composerImpl.compoundKeyHash);
            LocalValues l = composerImpl.currentLocals();
            Modifier2 r0 = ComposeUtils.materialize(composerImpl, p2);
            ApplierProps.NODE_FACTORY.getClass();
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(UiNode.CONSTRUCTOR);
            } else {
                composerImpl.useNode();
            }
            Utils.set(composerImpl, OfflineFormUtils.twoHelper, d);
            Utils.set(composerImpl, OfflineFormUtils.oneHelper, l);
            Integer hashKey = hashCode;
            Utils.set(composerImpl, OfflineFormUtils.threeHelper, hashKey);
            Utils.initNode(composerImpl);
            Utils.set(composerImpl, OfflineFormUtils.zeroHelper, r0);
            MentionOnboardingHolder mentionOnboardingHolder =
                    new MentionOnboardingHolder(ColorUtils.color(4285231744L), SyncUtils.sp(11),
                            TextWeight.MEDIUM, null, 0L,
                            0L, 3, 0L, null, 16744440);
            // i2 & 14 forwards str's three-bit change slot to the text call.
            ToolbarButtonBuilder.text(str, null, 0L, 0L,
                    null, null, 0L,
                    null, null, 0L, 0, false, 0, 0,
                    null, mentionOnboardingHolder, composerImpl, i2 & 14, 0, 131070);
            composerImpl.end(true);
        } else {
            composerImpl.skipToGroupEnd();
        }

        RestartScope s = composerImpl.endRestartGroup();
        if (s != null) {
            s.block = new HeaderCellRestart(str, i, 1);
        }
    }

    /**
     * Builds the whole table from modifier's drawable content and style. The title, sizes, cell
     * texts, text color and font size are all derived here and handed down to HeaderCell and
     * SheetCell.
     */
    public static final void SpreadsheetTable(ComposeModifier modifier,
                                              UiComposer composer, int i) {
        ComposeKey zeroKey = OfflineFormUtils.zeroHelper;
        ComposeKey threeKey = OfflineFormUtils.threeHelper;
        ComposeKey oneKey = OfflineFormUtils.oneHelper;
        ComposeKey twoKey = OfflineFormUtils.twoHelper;
        RowAlignment vCenterAlign = ComposeHelpers.HORIZONTAL_START;
        Direction bottom = ComposeHelpers.VERTICAL_TOP;
        UiComposerImpl composerImpl = (UiComposerImpl) composer;
        composerImpl.startRestartGroup(-1242103396);
        // Bit 8 of i picks how modifier is compared: changed when the bit is clear,
        // changedInstance when it is set. Either way the result fills the 4/2 slot.
        int i2 = i | (((i & 8) == 0 ? composerImpl.changed(modifier) : composerImpl.changedInstance(modifier)) ? 4 : 2);
        if (composerImpl.shouldExecute(i2 & 1, (i2 & 3) != 2)) {
            DrawableField drawableField = modifier.drawable;
            ContentElement content = drawableField.node.element;
            Style style = modifier.style;
            FontSpec fontSpec = style != null ? style.font : null;
            String str;
            // The title falls back from the spreadsheet_title attribute to the element's text
            // content and then to an empty string, which later suppresses the title text. A null
            // content goes straight to the empty string.
            if (content == null || (str = DrawableLoader.attribute(content, "spreadsheet_title")) == null) {
                str = content != null ? DrawableLoader.textContent(content) : null;
                if (str == null) {
                    str = "";
                }
            }
            String rowCountStr;
            Integer rowCountValue;
            int rowCount;
            // A row_count that is missing, or that is not parseable in base 10, gives the default
            // of 5; a parsed value goes through clamp with bounds 1 and 50. Columns follow the
            // same rule with default 4 and bounds 1 and 26.
            if (content != null && (rowCountStr = DrawableLoader.attribute(content, "row_count")) != null
                    && (rowCountValue = StringUtils2.parseInt(10, rowCountStr)) != null) {
                rowCount = ButtonContent.clamp(rowCountValue, 1, 50);
            } else {
                rowCount = 5;
            }
            String colCountStr;
            Integer colCountValue;
            int colCount;
            if (content != null && (colCountStr = DrawableLoader.attribute(content, "col_count")) != null
                    && (colCountValue = StringUtils2.parseInt(10, colCountStr)) != null) {
                colCount = ButtonContent.clamp(colCountValue, 1, 26);
            } else {
                colCount = 4;
            }
            // rawValue2 is the content's id, or an empty string when content or its id is null. It
            // is captured by every cell's remembered callback.
            String rawValue = content != null ? content.id : null;
            String rawValue2 = rawValue == null ? "" : rawValue;
            String fontColor = fontSpec != null ? fontSpec.color : null;
            // Text color comes from the font spec's color through parseColor, with
            // ColorDefaults.TEXT as the fallback argument. Font size is packed from the spec's
            // size when a spec exists, else sp(12). Both values feed every SheetCell.
            long threadColor = UiUtils.parseColor(ColorDefaults.TEXT, fontColor);
            long fontSizeLong;
            if (fontSpec != null) {
                fontSizeLong = SyncUtils.pack(4294967296L, fontSpec.size);
            } else {
                fontSizeLong = SyncUtils.sp(12);
            }
            // Tables without an explicit width get a fixed default width
            BlockLayout layout = drawableField.node.layout;
            if (ObjectUtils.areEqual(layout.width, WidthSpec.DEFAULT)) {
                BlockLayout.setWidth(layout, new FixedWidth(350.0f));
            }
            // The edit handler and sheet controller are read from composition locals once here,
            // then captured by each cell's callback.
            EditHandler editHandler = (EditHandler) composerImpl.consume(LocalEditHandler.current);
            SheetController sheetController = (SheetController) composerImpl.consume(LocalSheetController.current);
            // This one scroll state is given to the header row and to every body row, so they all
            // scroll from a single position. The body column's scroll uses its own separately
            // remembered state.
            ScrollPosition rowScrollState = UiUtils.rememberScroll(composerImpl);
            // The modifier builder receives the default flags ORed with modifier's own change slot
            // from i2.
            Modifier2 q = BlockModifiers.modifierFor(modifier, composerImpl, ComposeModifier.DEFAULT_FLAGS | (i2 & 14));
            VerticalArrangement borderOverlay = Arrangements.TOP;
            ColumnLayoutMeasurePolicy colMeasurePolicy = ComposeStateDefaults.columnPolicy(borderOverlay, bottom, composerImpl, 0);
            int hashCode = Long.hashCode(composerImpl.compoundKeyHash);
            LocalValues compose = composerImpl.currentLocals();
            Modifier2 colModWithOverlay = ComposeUtils.materialize(composerImpl, q);
            ApplierProps.NODE_FACTORY.getClass();
            composerImpl.startReusableNode();
            boolean z7 = composerImpl.inserting;
            // node6 is reused for every node below. Each node follows the same create-or-reuse
            // step and four sets as in SheetCell.
            CacheConfig node6 = UiNode.CONSTRUCTOR;
            if (z7) {
                composerImpl.createNode(node6);
            } else {
                composerImpl.useNode();
            }
            Utils.set(composerImpl, twoKey, colMeasurePolicy);
            Utils.set(composerImpl, oneKey, compose);
            ListUtil.setKeyHash(hashCode, composerImpl, threeKey, composerImpl);
            Utils.set(composerImpl, zeroKey, colModWithOverlay);
            int length = str.length();
            ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
            // Both branches open and close a replace group with distinct keys, so the slot table
            // has the same shape whether or not a title is shown.
            if (length > 0) {
                composerImpl.startReplaceGroup(-843960648);
                MentionOnboardingHolder mentionOnboardingHolder =
                        new MentionOnboardingHolder(threadColor, SyncUtils.sp(16), TextWeight.SEMI_BOLD,
                                null, 0L, 0L, 0,
                                0L, null, 16777208);
                ToolbarButtonBuilder.text(str,
                        DragCallback.paddingSides(modifierCompanion, 0.0f, 0.0f, 0.0f, 8.0f, 7),
                        0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, mentionOnboardingHolder, composerImpl, 48, 0, 131068);
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceGroup(-843670116);
                composerImpl.end(false);
            }
            // The bordered container is full width, clipped and outlined with the same 6-radius
            // rounded shape, and holds the header row and the body column.
            Modifier2 p = MiscHelpers.clip(DpSizeBuilder.fillWidth(modifierCompanion, 1.0f), CornerShapes.rounded(6.0f));
            RoundedShape b = CornerShapes.rounded(6.0f);
            long lineColor = LineColor;
            Modifier2 l4 = ClipModifier.border(1.0f, lineColor, p, b);
            ColumnLayoutMeasurePolicy a = ComposeStateDefaults.columnPolicy(borderOverlay, bottom, composerImpl, 0);
            int hashCode1 = Long.hashCode(composerImpl.compoundKeyHash);
            LocalValues compose2 = composerImpl.currentLocals();
            Modifier2 p2 = ComposeUtils.materialize(composerImpl, l4);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(node6);
            } else {
                composerImpl.useNode();
            }
            Utils.set(composerImpl, twoKey, a);
            Utils.set(composerImpl, oneKey, compose2);
            ListUtil.setKeyHash(hashCode1, composerImpl, threeKey, composerImpl);
            Utils.set(composerImpl, zeroKey, p2);
            Modifier2 d = UiUtils.scroll(modifierCompanion, rowScrollState, false);
            HorizontalArrangement h = Arrangements.START;
            RowLayoutMeasurePolicy rowMeasurePolicy = RememberHelper.rowPolicy(h, vCenterAlign,
                    composerImpl, 0);
            int hashCode2 = Long.hashCode(composerImpl.compoundKeyHash);
            LocalValues compose3 = composerImpl.currentLocals();
            Modifier2 headerRowModifier = ComposeUtils.materialize(composerImpl, d);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(node6);
            } else {
                composerImpl.useNode();
            }
            Utils.set(composerImpl, twoKey, rowMeasurePolicy);
            Utils.set(composerImpl, oneKey, compose3);
            ListUtil.setKeyHash(hashCode2, composerImpl, threeKey, composerImpl);
            Utils.set(composerImpl, zeroKey, headerRowModifier);
            // Passing 6 marks the constant "#" as unchanged, so HeaderCell skips comparing it.
            HeaderCell("#", composerImpl,
                    6);
            composerImpl.startReplaceGroup(-2014467162);
            // Emits one lettered header cell per column from 1 to colCount. Each is laid out like
            // HeaderCell but CellWidth wide, so it lines up with the SheetCells below.
            NumberRange rangeTo = new NumberRange(1, colCount, 1);
            Iterator iterator = rangeTo.iterator();
            while (((RangeIterator) iterator).hasNext) {
                int nextInt = ((IntStepIterator) iterator).nextInt();
                Modifier2 cellStop = DpSizeBuilder.height(
                        DpSizeBuilder.width(modifierCompanion, CellWidth),
                        CellHeight);
                Color2 color1 = CreatorUtils.layoutCache;
                Modifier2 modShaderBrush = ClipModifier.border(
                        0.5f, lineColor, ColorUtils.background(cellStop, HeaderBackgroundColor, color1),
                        color1);
                BoxLayoutPolicy cellPolicy = LayoutPolicies.boxPolicy(
                        ComposeHelpers.CENTER_ALIGN, false);
                int hashCode3 = Long.hashCode(composerImpl.compoundKeyHash);
                LocalValues compose4 = composerImpl.currentLocals();
                Modifier2 cellModWithOverlay = ComposeUtils.materialize(
                        composerImpl, modShaderBrush);
                ApplierProps.NODE_FACTORY.getClass();
                composerImpl.startReusableNode();
                if (composerImpl.inserting) {
                    composerImpl.createNode(node6);
                } else {
                    composerImpl.useNode();
                }
                Utils.set(composerImpl, twoKey, cellPolicy);
                Utils.set(composerImpl, oneKey, compose4);
                ListUtil.setKeyHash(hashCode3, composerImpl, threeKey, composerImpl);
                Utils.set(composerImpl, zeroKey, cellModWithOverlay);
                // Turns the 1-based column index into spreadsheet letters (A..Z, AA, ...)
                StringBuilder sb = new StringBuilder();
                // This is bijective base 26. Example: 3 gives y = 2, which is 'C'. For 27, y = 26
                // and 26 % 26 = 0 gives 'A'; then y = 1, the next step gives another 'A',
                // producing AA. The decrement before each digit maps 26 to Z; without it, 26 would
                // become BA.
                int y = nextInt;
                while (y > 0) {
                    y--;
                    sb.insert(0, (char) ((y % 26) + 65));
                    y /= 26;
                }
                String string = sb.toString();
                MentionOnboardingHolder mentionOnboardingHolder2 =
                        new MentionOnboardingHolder(threadColor, SyncUtils.sp(12), TextWeight.SEMI_BOLD,
                                null,
                                0L, 0L, 0, 0L,
                                null, 16777208);
                ToolbarButtonBuilder.text(
                        string, null, 0L, 0L, null, null, 0L,
                        null, null, 0L, 0, false,
                        0, 0, null, mentionOnboardingHolder2,
                        composerImpl, 0, 0, 131070);
                composerImpl.end(true);
            }
            // Closes the header-letter replace group first, then the header row node.
            composerImpl.end(false);
            composerImpl.end(true);

            // The body column is full width, its height is limited to the range 0 to 400, and it
            // scrolls with a separately remembered state.
            Modifier2 scrollableStop = UiUtils.scroll(DpSizeBuilder.heightRange(DpSizeBuilder.fillWidth(modifierCompanion, 1.0f), 0.0f, 400.0f, 1),
                    UiUtils.rememberScroll(composerImpl), true);
            ColumnLayoutMeasurePolicy bodyColumnPolicy =
                    ComposeStateDefaults.columnPolicy(borderOverlay, bottom, composerImpl, 0);
            int hashCode4 = Long.hashCode(composerImpl.compoundKeyHash);
            LocalValues bodyLocals = composerImpl.currentLocals();
            Modifier2 bodyModifier = ComposeUtils.materialize(composerImpl,
                    scrollableStop);
            ApplierProps.NODE_FACTORY.getClass();
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(node6);
            } else {
                composerImpl.useNode();
            }
            Utils.set(composerImpl, twoKey, bodyColumnPolicy);
            Utils.set(composerImpl, oneKey, bodyLocals);
            ListUtil.setKeyHash(hashCode4, composerImpl, threeKey, composerImpl);
            Utils.set(composerImpl, zeroKey, bodyModifier);
            composerImpl.startReplaceGroup(-1839533428);
            NumberRange rowRange = new NumberRange(1, rowCount, 1);
            Iterator rowIterator =
                    rowRange.iterator();
            // Emits one row per index from 1 to rowCount. Each row has a row-number HeaderCell
            // with flags 0, so its text is compared, then one SheetCell per column.
            while (((RangeIterator) rowIterator).hasNext) {
                int y = ((IntStepIterator) rowIterator).nextInt();
                Modifier2 rowModifier = UiUtils.scroll(modifierCompanion, rowScrollState, false);
                RowLayoutMeasurePolicy rowPolicy = RememberHelper.rowPolicy(
                        h, vCenterAlign, composerImpl, 0);
                int hashCode5 = Long.hashCode(composerImpl.compoundKeyHash);
                LocalValues rowLocals = composerImpl.currentLocals();
                Modifier2 rowMaterialized = ComposeUtils.materialize(composerImpl,
                        rowModifier);
                ApplierProps.NODE_FACTORY.getClass();
                composerImpl.startReusableNode();
                if (composerImpl.inserting) {
                    composerImpl.createNode(node6);
                } else {
                    composerImpl.useNode();
                }
                Utils.set(composerImpl, twoKey, rowPolicy);
                Utils.set(composerImpl, oneKey, rowLocals);
                ListUtil.setKeyHash(hashCode5, composerImpl, threeKey, composerImpl);
                Utils.set(composerImpl, zeroKey, rowMaterialized);
                HeaderCell(String.valueOf(y), composerImpl, 0);
                composerImpl.startReplaceGroup(-1839203228);
                NumberRange columnRange = new NumberRange(1, colCount, 1);
                Iterator columnIterator = columnRange.iterator();
                while (((RangeIterator) columnIterator).hasNext) {
                    int nextInt2 = ((IntStepIterator) columnIterator).nextInt();
                    // The cell key combines row y with the column index. It names the attribute
                    // holding the cell's text, so a missing attribute shows as empty text, and it
                    // is captured by the cell's callback.
                    String cellKey = ListUtil.concat("cell_", "_", y,
                            nextInt2);
                    String cellText = content != null ? DrawableLoader.attribute(content,
                            cellKey) : null;
                    if (cellText == null) {
                        cellText = "";
                    }
                    // The callback is rebuilt when any captured value changes or the slot is still
                    // empty. Otherwise the same instance is passed again, so SheetCell's
                    // changedInstance check sees unaryFunction as unchanged.
                    boolean zF = composerImpl.changed(rawValue2) | composerImpl.changed(cellKey)
                            | composerImpl.changedInstance(editHandler) | composerImpl.changedInstance(drawableField)
                            | composerImpl.changedInstance(sheetController);
                    Object onValueChange = composerImpl.rememberedValue();
                    if (zF || onValueChange == ComposerEmpty.EMPTY) {
                        MultiActionFunction action = new MultiActionFunction(rawValue2, cellKey,
                                editHandler, drawableField,
                                sheetController, 14);
                        composerImpl.updateRememberedValue(action);
                        onValueChange = action;
                    }
                    // Flags 0 leave SheetCell to compare every argument itself.
                    SpreadsheetComposablesKt.SheetCell(cellText, threadColor,
                            fontSizeLong,
                            (UnaryFunction) onValueChange, composerImpl, 0);
                }
                composerImpl.end(false);
                composerImpl.end(true);
            }
            // Closes, in order, the body-row replace group and then the body column, bordered
            // column and outer column nodes. Each boolean must match the kind of group opened for
            // it.
            GroupEnds.endGroups(composerImpl, false, true, true, true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RestartScope restartScope = composerImpl.endRestartGroup();
        if (restartScope != null) {
            // The restart block re-invokes the table with the same modifier and flags.
            restartScope.block = new ComposableInvoker(modifier, i, 18);
        }
    }
}
