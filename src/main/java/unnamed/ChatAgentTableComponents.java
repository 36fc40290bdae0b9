/*
 * Draws the chat agent's table widgets in Compose: a grid with optional row selection, a card that
 * wraps one table cell, and small pieces the card uses (a dropdown selector, a plain label pill, a
 * checkbox toggle, an open button, and error and warning banners). renderCell is the main path. It
 * collects the cell's state flows, works out which header pieces to show, and calls its sibling
 * renderers through INSTANCE. Its taps go out through the NodeWalker and the selection lambdas.
 * Every render method follows one runtime pattern: open a restart group, fold per-argument change
 * bits into a flag word, then either emit layout nodes or skip the group, and finally register a
 * restart block that re-runs the method with the same arguments. resolveColumnIndex is shared by
 * renderCell and renderExpandableSection, so the header label and the dropdown highlight always
 * pick the same option.
 */
package unnamed;

import com.zoho.creator.chatagent.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Stateless holder of composable renderers. It keeps no fields besides the shared singleton, so
 * all per-call state lives in the composer's remembered slots.
 */
public final class ChatAgentTableComponents {
    /**
     * Singleton through which renderCell, renderTable and the toggle cell call the other
     * renderers, so nested calls pass the same receiver that renderCell tracks in its change
     * flags.
     */
    public static final ChatAgentTableComponents INSTANCE = new ChatAgentTableComponents();

    // Uses the index when it is in range, else the option whose value matches, else the first option.
    public static int resolveColumnIndex(int i, String str, ArrayList arrayList) {
        // An in-range index wins even when str names another option. For example, i = 1 with str
        // "a" returns 1 for options [a, b], and the value is not consulted.
        if (i >= 0 && i < arrayList.size()) {
            return i;
        }
        // matchIndex is set only on the path that ends in a match or in -1, so it is always
        // assigned before the check below.
        int matchIndex;
        // Labeled block: "break found" leaves matchIndex at the matching position, while finishing
        // the loop or a null str falls through to the -1 assignment.
        found: {
            if (str != null) {
                matchIndex = 0;
                // The list is cast unchecked, so its elements must be TableOption. Each value has
                // equals called on it, so option values are expected to be non-null, while str may
                // be null.
                for (TableOption option : (ArrayList<TableOption>) arrayList) {
                    if (option.value.equals(str)) {
                        break found;
                    }
                    matchIndex++;
                }
            }
            matchIndex = -1;
        }
        // Worked case: i = 5 with three options whose values are a, b, c and str "b". 5 is out of
        // range, the loop breaks at position 1, and 1 is returned.
        if (matchIndex >= 0) {
            return matchIndex;
        }
        // Falls back to the first option when nothing matched. Only an empty list yields -1, which
        // callers pass to getOrNull to get a null option.
        if (!arrayList.isEmpty()) {
            return 0;
        }
        return -1;
    }

    /**
     * Draws a header row and one body row per entry of list2, where each row is a list of cell
     * strings. When z is true, rows become selectable: the row indices in list3 are highlighted
     * and taps are reported through function1.
     */
    public final void renderTable(List list, List list2, boolean z, List list3, Function1 function1, Modifier modifier, Composer composer, int i) {
        RectangleShape rectangleShape = RectangleShapeKt.RectangleShape;
        ComposeKey setModifier = ComposeNodeFactories.setModifier;
        ComposeKey setCompoundHash = ComposeNodeFactories.setCompoundHash;
        ComposeKey setLocalMap = ComposeNodeFactories.setLocalMap;
        ComposeKey setMeasurePolicy = ComposeNodeFactories.setMeasurePolicy;
        VerticalAlignment centerVertically = AlignmentCompanion.centerVertically;
        HorizontalAlignment start = AlignmentCompanion.start;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(518233110);
        // Each tracked argument sets the higher bit of its 2-bit slot when it changed (4, 32, 256,
        // 16384, 131072) and the lower bit when it did not. list3 has no slot of its own here, so
        // its 1024/2048 slot is only what the caller passed in i.
        int changed = i | (composerImpl.changed(list) ? 4 : 2) | (composerImpl.changed(list2) ? 32 : 16) | (composerImpl.changed(z) ? 256 : 128) | (composerImpl.changedInstance(function1) ? 16384 : 8192)
                | (composerImpl.changed(modifier) ? 131072 : 65536);
        // The body is skipped only when the masked flags equal the all-unchanged pattern with bit
        // 0 clear. Otherwise skipCurrentGroup reuses the nodes from the previous composition.
        if (composerImpl.shouldExecute(changed & 1, (changed & 0x12493) != 74898)) {
            // Theme colours and text styles come from composition locals, so a theme change
            // elsewhere reaches this table without any parameter.
            ChatAgentColorScheme colorScheme = (ChatAgentColorScheme) composerImpl.consume(ChatAgentThemeLocals.colorSchemeLocal);
            ChatAgentTypography typography = ((ChatAgentTypographyHolder) composerImpl.consume(ChatAgentThemeLocals.typographyLocal)).typography;
            VerticalArrangement top = Arrangement.top;
            ColumnMeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(top, start, composerImpl, 0);
            int hashCode = Long.hashCode(composerImpl.compoundKeyHash);
            CompositionLocalMap localMap = composerImpl.currentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materialize(composerImpl, modifier);
            ComposeUiNode.Companion.getClass();
            // Node opening pattern used for every layout node below: create the node on first
            // composition (inserting), otherwise reuse the existing one, then apply the measure
            // policy, locals, compound hash and modifier in that order.
            composerImpl.startReusableNode();
            boolean inserting = composerImpl.inserting;
            NodeFactory nodeFactory = ComposeConstants.nodeFactory;
            if (inserting) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            Updater.set(composerImpl, setMeasurePolicy, columnMeasurePolicy);
            Updater.set(composerImpl, setLocalMap, localMap);
            ComposerUpdate.setCompoundHash(hashCode, composerImpl, setCompoundHash, composerImpl);
            Updater.set(composerImpl, setModifier, materialized);
            ModifierCompanion companion = ModifierCompanion.INSTANCE;
            // Header row fills the width and centres its children vertically, the same as the body
            // rows, so headers sit on the same baseline grid.
            Modifier headerRowModifier = SizeKt.fillMaxWidth(companion, 1.0F);
            HorizontalArrangement horizontalStart = Arrangement.start;
            RowMeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(horizontalStart, centerVertically, composerImpl, 48);
            int hashCode2 = Long.hashCode(composerImpl.compoundKeyHash);
            CompositionLocalMap localMap2 = composerImpl.currentCompositionLocalMap();
            Modifier materialized2 = ComposedModifierKt.materialize(composerImpl, headerRowModifier);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            Updater.set(composerImpl, setMeasurePolicy, rowMeasurePolicy);
            Updater.set(composerImpl, setLocalMap, localMap2);
            ComposerUpdate.setCompoundHash(hashCode2, composerImpl, setCompoundHash, composerImpl);
            Updater.set(composerImpl, setModifier, materialized2);
            // The 44-wide empty box reserves the width of the toggle cell drawn in each body row,
            // so header columns stay aligned with cell columns in selection mode.
            if (z) {
                composerImpl.startReplaceGroup(-896533353);
                BoxKt.Box(SizeKt.width(companion, 44.0F), composerImpl, 6);
                composerImpl.endGroup(false);
            } else {
                composerImpl.startReplaceGroup(-896395930);
                composerImpl.endGroup(false);
            }
            composerImpl.startReplaceGroup(1910747900);
            // Every header gets weight 1, as does every body cell. Columns therefore line up only
            // when each row has as many cells as there are headers.
            for (String header : (List<String>) list) {
                ChatAgentText.INSTANCE.Text(header, (TextStyle) typography.header, colorScheme.palette.headerText, ComposerUpdate.weight(1.0F, LayoutModifiers.paddingSymmetric(companion, 16.0F, 10.0F), true), 0L, 0, 0, composerImpl, 100663296, 240);
            }
            composerImpl.endGroup(false);
            // Closes the header row node opened above. The true flag marks a node group, unlike
            // the false replace groups.
            composerImpl.endGroup(true);
            // A 1-high full-width spacer painted with the divider colour separates the header from
            // the body.
            Modifier dividerModifier = LayoutModifiers.paddingDefault(SizeKt.fillMaxWidth(SizeKt.height(companion, 1.0F), 1.0F), 1.0F, 0.0F, 0.0F, 0.0F, 14);
            ColorPalette palette = colorScheme.palette;
            SpacerKt.Spacer(composerImpl, BackgroundKt.background(dividerModifier, palette.divider, rectangleShape));
            // The body is its own column node, so the row loop below emits into it rather than
            // into the outer column.
            Modifier bodyModifier = LayoutModifiers.paddingDefault(SizeKt.fillMaxWidth(companion, 1.0F), 1.0F, 0.0F, 0.0F, 0.0F, 14);
            ColumnMeasurePolicy columnMeasurePolicy2 = ColumnKt.columnMeasurePolicy(top, start, composerImpl, 0);
            int hashCode3 = Long.hashCode(composerImpl.compoundKeyHash);
            CompositionLocalMap localMap3 = composerImpl.currentCompositionLocalMap();
            Modifier materialized3 = ComposedModifierKt.materialize(composerImpl, bodyModifier);
            ComposeUiNode.Companion.getClass();
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            Updater.set(composerImpl, setMeasurePolicy, columnMeasurePolicy2);
            Updater.set(composerImpl, setLocalMap, localMap3);
            ComposerUpdate.setCompoundHash(hashCode3, composerImpl, setCompoundHash, composerImpl);
            // Applies the body column's modifier, opens the loop's replace group, and yields the
            // iterator over list2 that the loop walks.
            Iterator iterator = NodeHelpers.setModifierAndIterate(composerImpl, materialized3, setModifier, 666515933, list2);
            int index = 0;
            while (iterator.hasNext()) {
                Object next = iterator.next();
                int nextIndex = index + 1;
                // After more than Integer.MAX_VALUE rows the int index wraps negative. That case
                // throws rather than producing negative row indices.
                if (index < 0) {
                    CollectionsHelpers.throwIndexOverflow();
                    throw null;
                }
                // Each row element is cast to List, so list2 must contain lists of strings.
                Iterable row = (List) next;
                // Dividers go between rows only: none above row 0, so n rows get n - 1 inner
                // dividers.
                if (index > 0) {
                    composerImpl.startReplaceGroup(1841051715);
                    SpacerKt.Spacer(composerImpl, BackgroundKt.background(SizeKt.fillMaxWidth(SizeKt.height(companion, 1.0F), 1.0F), palette.divider, rectangleShape));
                    composerImpl.endGroup(false);
                } else {
                    composerImpl.startReplaceGroup(1841341937);
                    composerImpl.endGroup(false);
                }
                boolean selected;
                // A row counts as selected only in selection mode. contains(index) boxes the int,
                // so list3 must hold Integer values to match.
                if (z && list3.contains(index)) {
                    selected = true;
                } else {
                    selected = false;
                }
                long rowColor;
                if (selected) {
                    rowColor = palette.selectedRow;
                } else {
                    rowColor = palette.row;
                }
                Modifier rowModifier = BackgroundKt.background(SizeKt.fillMaxWidth(companion, 1.0F), rowColor, rectangleShape);
                EmptyMarker empty = ComposerCompanion.Empty;
                // In selection mode the whole row is clickable as well as its toggle, so a tap
                // anywhere on the row is handled.
                if (z) {
                    composerImpl.startReplaceGroup(1841770729);
                    // The remembered click lambda is rebuilt when function1 was flagged as changed
                    // or the row index differs from the stored one. changed(index) also records
                    // the new index for the next pass.
                    boolean invalid = (changed & 0xe000) == 16384 | composerImpl.changed(index);
                    Object rememberedValue = composerImpl.rememberedValue();
                    if (invalid || rememberedValue == empty) {
                        // The row lambda captures this row's index and function1, using variant 2.
                        // The toggle below uses variant 3 with the same inputs.
                        rememberedValue = new RowClickLambda(index, 2, function1);
                        composerImpl.updateRememberedValue(rememberedValue);
                    }
                    rowModifier = ClickableKt.clickable(15, (Function0) rememberedValue, rowModifier, null, false);
                    composerImpl.endGroup(false);
                } else {
                    composerImpl.startReplaceGroup(1841878454);
                    composerImpl.endGroup(false);
                }
                RowMeasurePolicy rowMeasurePolicy2 = RowKt.rowMeasurePolicy(horizontalStart, centerVertically, composerImpl, 48);
                int hashCode4 = Long.hashCode(composerImpl.compoundKeyHash);
                CompositionLocalMap localMap4 = composerImpl.currentCompositionLocalMap();
                Modifier materialized4 = ComposedModifierKt.materialize(composerImpl, rowModifier);
                ComposeUiNode.Companion.getClass();
                composerImpl.startReusableNode();
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory);
                } else {
                    composerImpl.useNode();
                }
                Updater.set(composerImpl, setMeasurePolicy, rowMeasurePolicy2);
                Updater.set(composerImpl, setLocalMap, localMap4);
                ComposerUpdate.setCompoundHash(hashCode4, composerImpl, setCompoundHash, composerImpl);
                Updater.set(composerImpl, setModifier, materialized4);
                // The toggle cell is a fixed 44-wide centred box, matching the header placeholder
                // width.
                if (z) {
                    composerImpl.startReplaceGroup(-286596913);
                    Modifier toggleCellModifier = SizeKt.width(companion, 44.0F);
                    MeasurePolicy boxMeasurePolicy = BoxKt.boxMeasurePolicy(AlignmentCompanion.center, false);
                    int hashCode5 = Long.hashCode(composerImpl.compoundKeyHash);
                    CompositionLocalMap localMap5 = composerImpl.currentCompositionLocalMap();
                    Modifier materialized5 = ComposedModifierKt.materialize(composerImpl, toggleCellModifier);
                    composerImpl.startReusableNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory);
                    } else {
                        composerImpl.useNode();
                    }
                    Updater.set(composerImpl, setMeasurePolicy, boxMeasurePolicy);
                    Updater.set(composerImpl, setLocalMap, localMap5);
                    ComposerUpdate.setCompoundHash(hashCode5, composerImpl, setCompoundHash, composerImpl);
                    Updater.set(composerImpl, setModifier, materialized5);
                    // Same invalidation rule as the row lambda, but it reads the next remembered
                    // slot, so the two lambdas are cached separately.
                    boolean invalid = (changed & 0xe000) == 16384 | composerImpl.changed(index);
                    Object rememberedValue = composerImpl.rememberedValue();
                    if (invalid || rememberedValue == empty) {
                        rememberedValue = new RowClickLambda(index, 3, function1);
                        composerImpl.updateRememberedValue(rememberedValue);
                    }
                    Function0 onToggle = (Function0) rememberedValue;
                    // The toggle receives the row's selected state, so its check mark follows
                    // list3 rather than any state of its own.
                    ChatAgentTableComponents.INSTANCE.renderToggleButton(selected, onToggle, composerImpl, 384);
                    // Closes the toggle box node, then the selection-mode replace group.
                    composerImpl.endGroup(true);
                    composerImpl.endGroup(false);
                } else {
                    composerImpl.startReplaceGroup(-286129867);
                    composerImpl.endGroup(false);
                }
                composerImpl.startReplaceGroup(822055430);
                // Cells are drawn in list order with the body style and padding 16 by 12. Headers
                // use 16 by 10, so a body row is slightly taller than the header row.
                for (String cell : (Iterable<String>) row) {
                    ChatAgentText.INSTANCE.Text(cell, (TextStyle) typography.body, palette.text, ComposerUpdate.weight(1.0F, LayoutModifiers.paddingSymmetric(companion, 16.0F, 12.0F), true), 0L, 0, 0, composerImpl, 100663296,
                            240);
                }
                composerImpl.endGroup(false);
                // Closes this row's node. nextIndex was computed before the overflow check, so the
                // index advances only after a row is fully emitted.
                composerImpl.endGroup(true);
                index = nextIndex;
            }
            // Closes what is still open after the loop: the loop's replace group, the body column
            // node and the outer column node.
            GroupHelpers.endGroups(composerImpl, false, true, true);
        } else {
            // Skipped path: nothing is emitted, and the previous output stays in place.
            composerImpl.skipCurrentGroup();
        }
        RecomposeScopeImpl endRestartGroup = composerImpl.endRestartGroup();
        // The restart block re-invokes renderTable with the original arguments and the caller's
        // raw flags i, not the computed ones, when this scope is invalidated.
        if (endRestartGroup != null) {
            endRestartGroup.block = new RenderTableLambda(this, list, list2, z, list3, function1, modifier, i);
        }
    }

    /**
     * Draws one table cell as a card. Its pieces are an optional subtitle, a header with a
     * selector or a label plus an open button, an optional title, then either a loading indicator
     * or the table content, and finally optional warning and more-info banners. A null nodeWalker
     * turns off all interaction.
     */
    public final void renderCell(TableCell tableCell, Modifier modifier, NodeWalker nodeWalker, Composer composer, int i) {
        String primaryText = tableCell.primaryText;
        String secondaryText = tableCell.secondaryText;
        ArrayList options = tableCell.options;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(632253903);
        int changed;
        // When the caller left tableCell's slot empty (bits 1–2 zero), this method checks the
        // instance itself. Otherwise it trusts the caller's bits. The same rule applies to the
        // modifier, nodeWalker and this slots below.
        if ((i & 6) == 0) {
            changed = (composerImpl.changedInstance(tableCell) ? 4 : 2) | i;
        } else {
            changed = i;
        }
        if ((i & 0x30) == 0) {
            changed |= composerImpl.changed(modifier) ? 32 : 16;
        }
        if ((i & 0x180) == 0) {
            // Bit 0x200 in i chooses an identity check (changedInstance) over an equality check
            // (changed) for nodeWalker.
            changed |= ((i & 0x200) == 0 ? composerImpl.changed(nodeWalker) : composerImpl.changedInstance(nodeWalker)) ? 256 : 128;
        }
        if ((i & 0xc00) == 0) {
            changed |= composerImpl.changed(this) ? 2048 : 1024;
        }
        // Mask 0x493 covers the four slots' unchanged bits plus bit 0. The body is skipped only
        // when all four report unchanged and bit 0 is clear.
        if (composerImpl.shouldExecute(changed & 1, (changed & 0x493) != 1170)) {
            Theme theme = (Theme) composerImpl.consume(ThemeDefaults.localTheme);
            ChatAgentColorScheme colorScheme = (ChatAgentColorScheme) composerImpl.consume(ChatAgentThemeLocals.colorSchemeLocal);
            ChatAgentTypography typography = ((ChatAgentTypographyHolder) composerImpl.consume(ChatAgentThemeLocals.typographyLocal)).typography;
            // hasHandler only records whether nodeWalker is non-null. It gates the selector, the
            // open button and the content lambda's behaviour.
            boolean hasHandler;
            if (nodeWalker != null) {
                hasHandler = true;
            } else {
                hasHandler = false;
            }
            // The scroll state is remembered here and handed to the content lambda, so the scroll
            // position survives recompositions of this card.
            ScrollState scrollState = ScrollKt.rememberScrollState(composerImpl);
            // Each flow of the cell becomes a State, so a new emitted value recomposes this group
            // and the reads below see it.
            MutableState columnsState = SnapshotStateKt.collectAsState(tableCell.columnsState, composerImpl);
            MutableState optionsState = SnapshotStateKt.collectAsState(tableCell.optionsState, composerImpl);
            State selectedIndexState = SnapshotStateKt.collectAsState(tableCell.selectedIndexState, composerImpl);
            State selectedValueState = SnapshotStateKt.collectAsState(tableCell.selectedValueState, composerImpl);
            State isDisabledState = SnapshotStateKt.collectAsState(tableCell.isDisabledState, composerImpl);
            State messageState = SnapshotStateKt.collectAsState(tableCell.messageState, composerImpl);
            Object rememberedValue = composerImpl.rememberedValue();
            EmptyMarker empty = ComposerCompanion.Empty;
            // The ChoiceList is created once per slot and shared by the selector's onSelect lambda
            // and the content lambda, so both work on the same object.
            if (rememberedValue == empty) {
                rememberedValue = new ChoiceList();
                composerImpl.updateRememberedValue(rememberedValue);
            }
            ChoiceList choiceList = (ChoiceList) rememberedValue;
            ((List) optionsState.getValue()).size();
            // Resolution example: options labelled Sales (value a) and Leads (value b),
            // selectedIndex -1 and selectedValue "b" resolve to index 1, so selectedText becomes
            // "Leads". With no options, the raw selected value is kept as the text.
            int selectedIndex = ((Number) selectedIndexState.getValue()).intValue();
            String selectedText = (String) selectedValueState.getValue();
            TableOption selectedOption = (TableOption) ListExtensions.getOrNull(resolveColumnIndex(selectedIndex, selectedText, options), options);
            if (selectedOption != null) {
                selectedText = selectedOption.label;
            }
            // A dropdown makes sense only with at least two options and a handler to receive the
            // choice.
            boolean showSelector = options.size() > 1 && hasHandler;
            boolean showOpenButton;
            // The open button needs a handler and a non-blank resolved text. The null check comes
            // first, so isBlank never sees null here.
            if (nodeWalker != null && selectedText != null && !StringUtils.isBlank(selectedText)) {
                showOpenButton = true;
            } else {
                showOpenButton = false;
            }
            // Because showOpenButton already implies non-blank text, the header appears exactly
            // when the resolved text is non-null and non-blank.
            boolean showHeader = selectedText != null && !StringUtils.isBlank(selectedText) || showOpenButton;
            HorizontalAlignment start = AlignmentCompanion.start;
            VerticalArrangement top = Arrangement.top;
            ColumnMeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(top, start, composerImpl, 0);
            int hashCode = Long.hashCode(composerImpl.compoundKeyHash);
            CompositionLocalMap localMap = composerImpl.currentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materialize(composerImpl, modifier);
            ComposeUiNode.Companion.getClass();
            composerImpl.startReusableNode();
            boolean inserting = composerImpl.inserting;
            NodeFactory nodeFactory = ComposeConstants.nodeFactory;
            if (inserting) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            ComposeKey setMeasurePolicy = ComposeNodeFactories.setMeasurePolicy;
            Updater.set(composerImpl, setMeasurePolicy, columnMeasurePolicy);
            ComposeKey setLocalMap = ComposeNodeFactories.setLocalMap;
            Updater.set(composerImpl, setLocalMap, localMap);
            ComposeKey setCompoundHash = ComposeNodeFactories.setCompoundHash;
            Updater.set(composerImpl, setCompoundHash, Integer.valueOf(hashCode));
            Updater.update(composerImpl);
            ComposeKey setModifier = ComposeNodeFactories.setModifier;
            Updater.set(composerImpl, setModifier, materialized);
            // The subtitle sits above the card, outside its border, and is drawn only when
            // secondaryText is not blank.
            boolean secondaryBlank = StringUtils.isBlank(secondaryText);
            ModifierCompanion companion = ModifierCompanion.INSTANCE;
            if (!secondaryBlank) {
                composerImpl.startReplaceGroup(915062196);
                ChatAgentText.INSTANCE.Text(secondaryText, (TextStyle) typography.subtitle, theme.colors.accent, LayoutModifiers.paddingDefault(companion, 0.0F, 0.0F, 0.0F, 12.0F, 7), 0L, 0, 0, composerImpl, 100666368, 240);
                composerImpl.endGroup(false);
            } else {
                composerImpl.startReplaceGroup(915378365);
                composerImpl.endGroup(false);
            }
            Modifier fillWidth = SizeKt.fillMaxWidth(companion, 1.0F);
            ColorPalette palette = colorScheme.palette;
            long borderColor = palette.border;
            // Modifier order: the container background and 1-wide border are drawn with the 16
            // corner radius, then clip keeps children such as the row dividers inside the rounded
            // corners.
            Modifier cardModifier = ClipKt.clip(BorderKt.border(1.0F, borderColor, BackgroundKt.background(fillWidth, palette.container, RoundedCornerShapeKt.roundedCornerShape(16.0F)), RoundedCornerShapeKt.roundedCornerShape(16.0F)), RoundedCornerShapeKt.roundedCornerShape(16.0F));
            ColumnMeasurePolicy columnMeasurePolicy2 = ColumnKt.columnMeasurePolicy(top, start, composerImpl, 0);
            int hashCode2 = Long.hashCode(composerImpl.compoundKeyHash);
            CompositionLocalMap localMap2 = composerImpl.currentCompositionLocalMap();
            Modifier materialized2 = ComposedModifierKt.materialize(composerImpl, cardModifier);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            Updater.set(composerImpl, setMeasurePolicy, columnMeasurePolicy2);
            Updater.set(composerImpl, setLocalMap, localMap2);
            ComposerUpdate.setCompoundHash(hashCode2, composerImpl, setCompoundHash, composerImpl);
            Updater.set(composerImpl, setModifier, materialized2);
            ChatAgentTableComponents components = ChatAgentTableComponents.INSTANCE;
            // The header row has a minimum height of 54 and uses spaceBetween, so the selector or
            // label sits at the start and the open button at the end.
            if (showHeader) {
                composerImpl.startReplaceGroup(287833705);
                Modifier headerModifier = LayoutModifiers.paddingSymmetricDefault(SizeKt.heightIn(SizeKt.fillMaxWidth(companion, 1.0F), 54.0F, 0.0F, 2), 16.0F, 0.0F, 2);
                VerticalAlignment centerVertically = AlignmentCompanion.centerVertically;
                RowMeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(Arrangement.spaceBetween, centerVertically, composerImpl, 54);
                int hashCode3 = Long.hashCode(composerImpl.compoundKeyHash);
                CompositionLocalMap localMap3 = composerImpl.currentCompositionLocalMap();
                Modifier materialized3 = ComposedModifierKt.materialize(composerImpl, headerModifier);
                composerImpl.startReusableNode();
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory);
                } else {
                    composerImpl.useNode();
                }
                Updater.set(composerImpl, setMeasurePolicy, rowMeasurePolicy);
                Updater.set(composerImpl, setLocalMap, localMap3);
                ComposerUpdate.setCompoundHash(hashCode3, composerImpl, setCompoundHash, composerImpl);
                Updater.set(composerImpl, setModifier, materialized3);
                // The selector appears only when showHeader also holds, so it needs two or more
                // options, a handler and non-blank resolved text.
                if (showSelector) {
                    composerImpl.startReplaceGroup(1704595143);
                    // The raw index and value are passed on, not the resolved ones.
                    // renderExpandableSection resolves them again with the same function, so it
                    // reaches the same option.
                    int selectedIndex2 = ((Number) selectedIndexState.getValue()).intValue();
                    String selectedValue = (String) selectedValueState.getValue();
                    // A disabled cell (the same flag that shows the loading indicator) turns the
                    // dropdown inert. hasHandler is always true on this path, so only the state
                    // flag matters here.
                    boolean disabled = (Boolean) isDisabledState.getValue() || !hasHandler;
                    // The select lambda is rebuilt when the tableCell instance changed or
                    // nodeWalker was flagged as changed. With bit 0x200 set, nodeWalker is
                    // compared by identity.
                    boolean invalid = composerImpl.changedInstance(tableCell) | ((changed & 0x380) == 256 || (changed & 0x200) != 0 && composerImpl.changedInstance(nodeWalker));
                    Object rememberedValue2 = composerImpl.rememberedValue();
                    if (invalid || rememberedValue2 == empty) {
                        rememberedValue2 = new ComposeContentLambda4(tableCell, choiceList, nodeWalker, 28);
                        composerImpl.updateRememberedValue(rememberedValue2);
                    }
                    Function2 onSelect = (Function2) rememberedValue2;
                    components.renderExpandableSection(options, selectedIndex2, selectedValue, disabled, onSelect, composerImpl, 196608);
                    composerImpl.endGroup(false);
                } else if (!StringUtils.isBlank(selectedText)) {
                    composerImpl.startReplaceGroup(1705356441);
                    components.renderLabel(selectedText, composerImpl, 48);
                    composerImpl.endGroup(false);
                } else {
                    composerImpl.startReplaceGroup(1705463112);
                    composerImpl.endGroup(false);
                }
                if (showOpenButton) {
                    composerImpl.startReplaceGroup(1705507783);
                    // Same test as for the selector: the handler slot reads changed (0x100), or
                    // identity tracking is on and the instance differs.
                    boolean handlerChanged = (changed & 0x380) == 256 || (changed & 0x200) != 0 && composerImpl.changedInstance(nodeWalker);
                    boolean invalid = composerImpl.changedInstance(tableCell) | handlerChanged;
                    Object rememberedValue3 = composerImpl.rememberedValue();
                    if (invalid || rememberedValue3 == empty) {
                        // The open action is built from nodeWalker and tableCell, so it is
                        // recreated whenever either one is replaced.
                        rememberedValue3 = new DispatchTask(11, nodeWalker, tableCell);
                        composerImpl.updateRememberedValue(rememberedValue3);
                    }
                    components.renderOpenInNewButton((Function0) rememberedValue3, composerImpl, 48);
                    composerImpl.endGroup(false);
                } else {
                    composerImpl.startReplaceGroup(1705631752);
                    composerImpl.endGroup(false);
                }
                // Closes the header row node. The divider below stays inside the header's replace
                // group, so it disappears together with the header.
                composerImpl.endGroup(true);
                // A 1-high full-width divider in the border colour separates the header from the
                // body of the card.
                SpacerKt.Spacer(composerImpl, BackgroundKt.background(SizeKt.height(SizeKt.fillMaxWidth(companion, 1.0F), 1.0F), borderColor, RectangleShapeKt.RectangleShape));
                composerImpl.endGroup(false);
            } else {
                composerImpl.startReplaceGroup(289615399);
                composerImpl.endGroup(false);
            }
            // The title is drawn inside the card, below the header, in the accent colour, and is
            // skipped when primaryText is blank.
            if (!StringUtils.isBlank(primaryText)) {
                composerImpl.startReplaceGroup(289703284);
                ChatAgentText.INSTANCE.Text(primaryText, (TextStyle) typography.title, theme.colors.accent, LayoutModifiers.paddingSymmetric(companion, 16.0F, 10.0F), 0L, 0, 0, composerImpl, 100666368, 240);
                composerImpl.endGroup(false);
            } else {
                composerImpl.startReplaceGroup(290059815);
                composerImpl.endGroup(false);
            }
            // While the cell's disabled flag is set, a 24-size indicator replaces the table
            // content. This is the only content branch that skips ContentContainer.
            if ((Boolean) isDisabledState.getValue()) {
                composerImpl.startReplaceGroup(290166021);
                Modifier loadingModifier = LayoutModifiers.paddingSymmetricDefault(SizeKt.fillMaxWidth(companion, 1.0F), 0.0F, 24.0F, 1);
                MeasurePolicy boxMeasurePolicy = BoxKt.boxMeasurePolicy(AlignmentCompanion.center, false);
                int hashCode4 = Long.hashCode(composerImpl.compoundKeyHash);
                CompositionLocalMap localMap4 = composerImpl.currentCompositionLocalMap();
                Modifier materialized4 = ComposedModifierKt.materialize(composerImpl, loadingModifier);
                composerImpl.startReusableNode();
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory);
                } else {
                    composerImpl.useNode();
                }
                Updater.set(composerImpl, setMeasurePolicy, boxMeasurePolicy);
                Updater.set(composerImpl, setLocalMap, localMap4);
                ComposerUpdate.setCompoundHash(hashCode4, composerImpl, setCompoundHash, composerImpl);
                Updater.set(composerImpl, setModifier, materialized4);
                Modifier indicatorModifier = SizeKt.size(companion, 24.0F);
                LoadingComposables.INSTANCE.Indicator(indicatorModifier, null, composerImpl, 390, 2);
                composerImpl.endGroup(true);
                composerImpl.endGroup(false);
            } else {
                composerImpl.startReplaceGroup(290585854);
                // The content lambda receives the live option and column states plus the resolved
                // selectedText, so it redraws when any of those flows emits.
                ContentContainerKt.ContentContainer(SizeKt.fillMaxWidth(companion, 1.0F), null, false, ComposableLambdas.composableLambda(946239277, new ChoiceListContentLambda(scrollState, hasHandler, choiceList, nodeWalker, optionsState, selectedText, columnsState), composerImpl),
                        composerImpl, 3078, 6);
                composerImpl.endGroup(false);
            }
            // Any non-null message is shown, even an empty or blank one. Only null hides the
            // warning row.
            String message = (String) messageState.getValue();
            if (message != null) {
                composerImpl.startReplaceGroup(292133002);
                components.renderWarningMessage(message, composerImpl, 48);
                composerImpl.endGroup(false);
            } else {
                composerImpl.startReplaceGroup(292222375);
                composerImpl.endGroup(false);
            }
            // hasMoreInfo is a plain field rather than a flow, so toggling it takes effect only
            // when this method recomposes for another reason.
            if (tableCell.hasMoreInfo) {
                composerImpl.startReplaceGroup(292313918);
                String moreInfo = ComposeResources.stringResource(R.string.chat_agent_table_has_more_info, composerImpl);
                // The more-info note reuses the error banner layout with the full-width padded
                // modifier.
                components.renderFailureMessage(432, composerImpl, LayoutModifiers.paddingSymmetric(SizeKt.fillMaxWidth(companion, 1.0F), 16.0F, 10.0F), moreInfo);
                composerImpl.endGroup(false);
            } else {
                composerImpl.startReplaceGroup(292630087);
                composerImpl.endGroup(false);
            }
            // Closes the card column node, then the outer column node, in the reverse order of
            // opening.
            composerImpl.endGroup(true);
            composerImpl.endGroup(true);
        } else {
            composerImpl.skipCurrentGroup();
        }
        RecomposeScopeImpl endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart block re-runs renderCell with the original arguments and raw flags i.
            endRestartGroup.block = new RestartGroupLambda(this, tableCell, modifier, nodeWalker, i, 11);
        }
    }

    /**
     * Dropdown selector: a bordered pill shows the resolved option's label and an arrow, and a tap
     * opens a menu listing all options. Choices are passed through function2. z disables the pill.
     */
    public final void renderExpandableSection(ArrayList arrayList, int i, String str, boolean z, Function2 function2, Composer composer, int i2) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1646276126);
        // Five tracked arguments occupy slots 4/2, 32/16, 256/128, 2048/1024 and 16384/8192. The
        // skip mask checks all five unchanged bits and bit 0.
        int changed = i2 | (composerImpl.changed(arrayList) ? 4 : 2) | (composerImpl.changed(i) ? 32 : 16) | (composerImpl.changed(str) ? 256 : 128) | (composerImpl.changed(z) ? 2048 : 1024)
                | (composerImpl.changedInstance(function2) ? 16384 : 8192);
        if (composerImpl.shouldExecute(changed & 1, (0x12493 & changed) != 74898)) {
            ChatAgentColorScheme colorScheme = (ChatAgentColorScheme) composerImpl.consume(ChatAgentThemeLocals.colorSchemeLocal);
            ChatAgentTypography typography = ((ChatAgentTypographyHolder) composerImpl.consume(ChatAgentThemeLocals.typographyLocal)).typography;
            Object rememberedValue = composerImpl.rememberedValue();
            EmptyMarker empty = ComposerCompanion.Empty;
            // The open or closed state starts collapsed and is remembered per slot, so it survives
            // recomposition but resets if the section leaves the composition.
            if (rememberedValue == empty) {
                rememberedValue = SnapshotStateKt.mutableStateOf(Boolean.FALSE);
                composerImpl.updateRememberedValue(rememberedValue);
            }
            MutableState expandedState = (MutableState) rememberedValue;
            // The same index resolution as renderCell, so the pill label and the highlighted menu
            // item agree. For example, index 7 with value "b" among values a, b gives 1.
            int selectedIndex = resolveColumnIndex(i, str, arrayList);
            TableOption selectedOption = (TableOption) ListExtensions.getOrNull(selectedIndex, arrayList);
            String label;
            if (selectedOption != null) {
                label = selectedOption.label;
            } else {
                label = null;
            }
            // An empty or fully unmatched list leaves an empty label rather than null, since the
            // text call below takes a String.
            if (label == null) {
                label = "";
            }
            // A top-start box hosts both the pill and the menu card, so the menu is anchored to
            // the pill's position.
            MeasurePolicy boxMeasurePolicy = BoxKt.boxMeasurePolicy(AlignmentCompanion.topStart, false);
            int hashCode = Long.hashCode(composerImpl.compoundKeyHash);
            CompositionLocalMap localMap = composerImpl.currentCompositionLocalMap();
            ModifierCompanion companion = ModifierCompanion.INSTANCE;
            Modifier materialized = ComposedModifierKt.materialize(composerImpl, companion);
            ComposeUiNode.Companion.getClass();
            composerImpl.startReusableNode();
            boolean inserting = composerImpl.inserting;
            NodeFactory nodeFactory = ComposeConstants.nodeFactory;
            if (inserting) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            ComposeKey setMeasurePolicy = ComposeNodeFactories.setMeasurePolicy;
            Updater.set(composerImpl, setMeasurePolicy, boxMeasurePolicy);
            ComposeKey setLocalMap = ComposeNodeFactories.setLocalMap;
            Updater.set(composerImpl, setLocalMap, localMap);
            ComposeKey setCompoundHash = ComposeNodeFactories.setCompoundHash;
            Updater.set(composerImpl, setCompoundHash, Integer.valueOf(hashCode));
            Updater.update(composerImpl);
            ComposeKey setModifier = ComposeNodeFactories.setModifier;
            Updater.set(composerImpl, setModifier, materialized);
            ColorPalette palette = colorScheme.palette;
            long borderColor = palette.border;
            Modifier selectorModifier = BorderKt.border(1.0F, borderColor, BackgroundKt.background(companion, palette.selectorBackground, RoundedCornerShapeKt.roundedCornerShape(8.0F)), RoundedCornerShapeKt.roundedCornerShape(8.0F));
            // z means disabled, so the pill's click is enabled only when z is false. The menu can
            // still show if the expanded state was already true.
            boolean enabled = !z;
            Object rememberedValue2 = composerImpl.rememberedValue();
            // The toggle lambda has no key because expandedState is itself remembered once in this
            // group, so the captured state never goes stale.
            if (rememberedValue2 == empty) {
                rememberedValue2 = new ExpandedStateLambda(expandedState, 6);
                composerImpl.updateRememberedValue(rememberedValue2);
            }
            // Padding is applied after clickable, so the 12 by 8 padding lies inside the bordered,
            // clickable area rather than around it.
            Modifier clickableModifier = LayoutModifiers.paddingSymmetric(ClickableKt.clickable(14, (Function0) rememberedValue2, selectorModifier, null, enabled), 12.0F, 8.0F);
            VerticalAlignment centerVertically = AlignmentCompanion.centerVertically;
            // Label and arrow are spaced 6 apart and vertically centred.
            RowMeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(new SpacedAligned(6.0F, true, new AlignmentLambda(19)), centerVertically, composerImpl, 54);
            int hashCode2 = Long.hashCode(composerImpl.compoundKeyHash);
            CompositionLocalMap localMap2 = composerImpl.currentCompositionLocalMap();
            Modifier materialized2 = ComposedModifierKt.materialize(composerImpl, clickableModifier);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            Updater.set(composerImpl, setMeasurePolicy, rowMeasurePolicy);
            Updater.set(composerImpl, setLocalMap, localMap2);
            ComposerUpdate.setCompoundHash(hashCode2, composerImpl, setCompoundHash, composerImpl);
            Updater.set(composerImpl, setModifier, materialized2);
            ChatAgentText.INSTANCE.Text(label, (TextStyle) typography.selector, palette.text, null, 0L, 1, 2, composerImpl, 102432768, 152);
            // The arrow drawable points up when the menu is expanded (rotation 0) and is turned
            // 180 to point down while it is closed.
            IconKt.Icon(VectorResources.vectorResource(R.drawable.ic_chat_agent_table_component_report_switcher_up_arrow, 6, composerImpl), null,
                    LayoutModifiers.rotate(companion, ((Boolean) expandedState.getValue()).booleanValue() ? 0.0F : 180.0F), palette.text, composerImpl, 48, 0);
            composerImpl.endGroup(true);
            // Read again after the pill is built, so the menu's visibility uses the same snapshot
            // value as the arrow rotation.
            boolean expanded = (Boolean) expandedState.getValue();
            long menuBackground = palette.menuBackground;
            RoundedCornerShape menuShape = RoundedCornerShapeKt.roundedCornerShape(16.0F);
            BorderStroke borderStroke = BorderStrokeKt.borderStroke(borderColor, 1.0F);
            Object rememberedValue3 = composerImpl.rememberedValue();
            if (rememberedValue3 == empty) {
                // A separate remembered lambda is passed as the menu's dismiss callback. It uses
                // variant 7 of the same expanded-state lambda, so it acts on the same state as the
                // toggle.
                rememberedValue3 = new ExpandedStateLambda(expandedState, 7);
                composerImpl.updateRememberedValue(rememberedValue3);
            }
            // The menu card has a 16 corner radius, the menu background, a 1-wide border and
            // elevation 2. Its items get the options, the resolved index for highlighting, the
            // select callback and expandedState, so an item can act on the open state.
            ExpandableCard.show(expanded, (Function0) rememberedValue3, companion, 0L, null, null, menuShape, menuBackground, 2.0F, borderStroke,
                    ComposableLambdas.composableLambda(-1430008813, new ListItemsContent(arrayList, selectedIndex, function2, colorScheme, typography, expandedState), composerImpl), composerImpl, 805306800, 312);
            composerImpl.endGroup(true);
        } else {
            composerImpl.skipCurrentGroup();
        }
        RecomposeScopeImpl endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ShowSheetFactory(this, arrayList, i, str, z, function2, i2);
        }
    }

    /**
     * Small clickable icon button. The tap forwards to function0 through a remembered wrapper.
     */
    public final void renderOpenInNewButton(Function0 function0, Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1601506616);
        int changed = (composerImpl.changedInstance(function0) ? 4 : 2) | i;
        if (composerImpl.shouldExecute(changed & 1, (changed & 3) != 2)) {
            ChatAgentColorScheme colorScheme = (ChatAgentColorScheme) composerImpl.consume(ChatAgentThemeLocals.colorSchemeLocal);
            // The wrapper is rebuilt only when function0 was flagged as changed (slot value 4), so
            // a stable callback keeps the same click lambda.
            boolean invalid = (changed & 0xe) == 4;
            Object rememberedValue = composerImpl.rememberedValue();
            if (invalid || rememberedValue == ComposerCompanion.Empty) {
                rememberedValue = new ClickLambda(7, function0);
                composerImpl.updateRememberedValue(rememberedValue);
            }
            Function0 onClick = (Function0) rememberedValue;
            ModifierCompanion companion = ModifierCompanion.INSTANCE;
            // Clickable is applied before the padding of 8, so the 14-size icon gets a 30-wide
            // touch area.
            Modifier buttonModifier = LayoutModifiers.padding(ClickableKt.clickable(15, onClick, companion, null, false), 8.0F);
            MeasurePolicy boxMeasurePolicy = BoxKt.boxMeasurePolicy(AlignmentCompanion.center, false);
            int hashCode = Long.hashCode(composerImpl.compoundKeyHash);
            CompositionLocalMap localMap = composerImpl.currentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materialize(composerImpl, buttonModifier);
            ComposeUiNode.Companion.getClass();
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(ComposeConstants.nodeFactory);
            } else {
                composerImpl.useNode();
            }
            Updater.set(composerImpl, ComposeNodeFactories.setMeasurePolicy, boxMeasurePolicy);
            Updater.set(composerImpl, ComposeNodeFactories.setLocalMap, localMap);
            Updater.set(composerImpl, ComposeNodeFactories.setCompoundHash, Integer.valueOf(hashCode));
            Updater.update(composerImpl);
            Updater.set(composerImpl, ComposeNodeFactories.setModifier, materialized);
            // The icon carries a string-resource content description, so accessibility services
            // can announce the button's purpose.
            IconKt.PainterIcon(PainterResources.painterResource(R.drawable.ic_open_in_new, 0, composerImpl),
                    ComposeResources.stringResource(R.string.chat_agent_data_preview_open_content_description, composerImpl), SizeKt.size(companion, 14.0F), colorScheme.palette.icon, composerImpl,
                    392);
            composerImpl.endGroup(true);
        } else {
            composerImpl.skipCurrentGroup();
        }
        RecomposeScopeImpl endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ComposeLambda2(this, function0, i, 12);
        }
    }

    /**
     * Non-interactive pill showing str. It shares the selector's 8 corner radius, background,
     * border and padding, so a single-option header looks like a disabled dropdown.
     */
    public final void renderLabel(String str, Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1049516283);
        int changed = i | (composerImpl.changed(str) ? 4 : 2);
        if (composerImpl.shouldExecute(changed & 1, (changed & 3) != 2)) {
            ChatAgentColorScheme colorScheme = (ChatAgentColorScheme) composerImpl.consume(ChatAgentThemeLocals.colorSchemeLocal);
            // Clipping comes first, then background and border, all with the same 8 corner radius,
            // then the 12 by 8 inner padding.
            RoundedCornerShape roundedCornerShape = RoundedCornerShapeKt.roundedCornerShape(8.0F);
            Modifier clipped = ClipKt.clip(ModifierCompanion.INSTANCE, roundedCornerShape);
            ColorPalette palette = colorScheme.palette;
            Modifier background = BackgroundKt.background(clipped, palette.selectorBackground, RoundedCornerShapeKt.roundedCornerShape(8.0F));
            Modifier labelModifier = LayoutModifiers.paddingSymmetric(BorderKt.border(1.0F, palette.border, background, RoundedCornerShapeKt.roundedCornerShape(8.0F)), 12.0F, 8.0F);
            VerticalAlignment centerVertically = AlignmentCompanion.centerVertically;
            RowMeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(Arrangement.start, centerVertically, composerImpl, 48);
            int hashCode = Long.hashCode(composerImpl.compoundKeyHash);
            CompositionLocalMap localMap = composerImpl.currentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materialize(composerImpl, labelModifier);
            ComposeUiNode.Companion.getClass();
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(ComposeConstants.nodeFactory);
            } else {
                composerImpl.useNode();
            }
            Updater.set(composerImpl, ComposeNodeFactories.setMeasurePolicy, rowMeasurePolicy);
            Updater.set(composerImpl, ComposeNodeFactories.setLocalMap, localMap);
            Updater.set(composerImpl, ComposeNodeFactories.setCompoundHash, Integer.valueOf(hashCode));
            Updater.update(composerImpl);
            Updater.set(composerImpl, ComposeNodeFactories.setModifier, materialized);
            TextStyle labelStyle = (TextStyle) ((ChatAgentTypographyHolder) composerImpl.consume(ChatAgentThemeLocals.typographyLocal)).typography.label;
            // Passes its own str change bits (changed & 0xe) to the text call, so the text can
            // skip when the label did not change.
            TextKt.Text(str, null, palette.text, 0L, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, labelStyle, composerImpl, changed & 0xe, 24960,
                    110586);
            composerImpl.endGroup(true);
        } else {
            composerImpl.skipCurrentGroup();
        }
        RecomposeScopeImpl endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new WebViewClickHandler(this, str, i, 0);
        }
    }

    /**
     * Square checkbox of size 16 with corner radius 5. When z is true, it is filled with the
     * checked colour and shows a check mark. When z is false, it has only a 1-wide unchecked
     * border. A tap calls function0 through a remembered wrapper.
     */
    public final void renderToggleButton(boolean z, Function0 function0, Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1355897396);
        int changed = (composerImpl.changed(z) ? 4 : 2) | i | (composerImpl.changedInstance(function0) ? 32 : 16);
        if (composerImpl.shouldExecute(changed & 1, (changed & 0x13) != 18)) {
            ChatAgentColorScheme colorScheme = (ChatAgentColorScheme) composerImpl.consume(ChatAgentThemeLocals.colorSchemeLocal);
            ModifierCompanion companion = ModifierCompanion.INSTANCE;
            // The filled or bordered look is chosen by z at composition time. The toggle holds no
            // state, so the caller must pass a new z to change its look.
            Modifier toggleModifier = ClipKt.clip(SizeKt.size(companion, 16.0F), RoundedCornerShapeKt.roundedCornerShape(5.0F))
                    .then(z ? BackgroundKt.background(companion, colorScheme.palette.checked, RoundedCornerShapeKt.roundedCornerShape(5.0F)) : BorderKt.border(1.0F, colorScheme.palette.uncheckedBorder, companion, RoundedCornerShapeKt.roundedCornerShape(5.0F)));
            // The click wrapper is rebuilt only when function0's slot shows changed (32).
            boolean invalid = (changed & 0x70) == 32;
            Object rememberedValue = composerImpl.rememberedValue();
            if (invalid || rememberedValue == ComposerCompanion.Empty) {
                rememberedValue = new ClickLambda(8, function0);
                composerImpl.updateRememberedValue(rememberedValue);
            }
            Modifier clickableModifier = ClickableKt.clickable(15, (Function0) rememberedValue, toggleModifier, null, false);
            MeasurePolicy boxMeasurePolicy = BoxKt.boxMeasurePolicy(AlignmentCompanion.center, false);
            int hashCode = Long.hashCode(composerImpl.compoundKeyHash);
            CompositionLocalMap localMap = composerImpl.currentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materialize(composerImpl, clickableModifier);
            ComposeUiNode.Companion.getClass();
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(ComposeConstants.nodeFactory);
            } else {
                composerImpl.useNode();
            }
            Updater.set(composerImpl, ComposeNodeFactories.setMeasurePolicy, boxMeasurePolicy);
            Updater.set(composerImpl, ComposeNodeFactories.setLocalMap, localMap);
            Updater.set(composerImpl, ComposeNodeFactories.setCompoundHash, Integer.valueOf(hashCode));
            Updater.update(composerImpl);
            Updater.set(composerImpl, ComposeNodeFactories.setModifier, materialized);
            // The 12-size check mark is drawn only when z is true, inside the 16 box, leaving a
            // margin of 2 on each side.
            if (z) {
                composerImpl.startReplaceGroup(2077564824);
                IconKt.Icon(CheckIcons.check(), null, SizeKt.size(companion, 12.0F), colorScheme.palette.checkmark, composerImpl, 432, 0);
                composerImpl.endGroup(false);
            } else {
                composerImpl.startReplaceGroup(2077826216);
                composerImpl.endGroup(false);
            }
            composerImpl.endGroup(true);
        } else {
            composerImpl.skipCurrentGroup();
        }
        RecomposeScopeImpl endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ToggleRestartLambda(i, 2, this, function0, z);
        }
    }

    /**
     * Error banner: a rounded row on the error background with a small circular failure icon, a
     * spacer of 8 and the message text. Callers supply the outer modifier, such as renderCell's
     * full-width padded one.
     */
    public final void renderFailureMessage(int i, Composer composer, Modifier modifier, String str) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-612031180);
        // Only str gets a change slot (4/2). The modifier is not compared, so any change-flag bits
        // for it come from the caller's i.
        int changed = i | (composerImpl.changed(str) ? 4 : 2);
        if (composerImpl.shouldExecute(changed & 1, (changed & 0x13) != 18)) {
            ChatAgentColorScheme colorScheme = (ChatAgentColorScheme) composerImpl.consume(ChatAgentThemeLocals.colorSchemeLocal);
            ChatAgentTypography typography = ((ChatAgentTypographyHolder) composerImpl.consume(ChatAgentThemeLocals.typographyLocal)).typography;
            ColorPalette palette = colorScheme.palette;
            // The caller's modifier is the base, with a 12-radius error background and 14 by 10
            // padding added inside it.
            Modifier containerModifier = LayoutModifiers.paddingSymmetric(BackgroundKt.background(modifier, palette.errorBackground, RoundedCornerShapeKt.roundedCornerShape(12.0F)), 14.0F, 10.0F);
            VerticalAlignment centerVertically = AlignmentCompanion.centerVertically;
            RowMeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(Arrangement.start, centerVertically, composerImpl, 48);
            int hashCode = Long.hashCode(composerImpl.compoundKeyHash);
            CompositionLocalMap localMap = composerImpl.currentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materialize(composerImpl, containerModifier);
            ComposeUiNode.Companion.getClass();
            composerImpl.startReusableNode();
            boolean inserting = composerImpl.inserting;
            NodeFactory nodeFactory = ComposeConstants.nodeFactory;
            if (inserting) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            ComposeKey setMeasurePolicy = ComposeNodeFactories.setMeasurePolicy;
            Updater.set(composerImpl, setMeasurePolicy, rowMeasurePolicy);
            ComposeKey setLocalMap = ComposeNodeFactories.setLocalMap;
            Updater.set(composerImpl, setLocalMap, localMap);
            ComposeKey setCompoundHash = ComposeNodeFactories.setCompoundHash;
            Updater.set(composerImpl, setCompoundHash, Integer.valueOf(hashCode));
            Updater.update(composerImpl);
            ComposeKey setModifier = ComposeNodeFactories.setModifier;
            Updater.set(composerImpl, setModifier, materialized);
            ModifierCompanion companion = ModifierCompanion.INSTANCE;
            // The icon sits on a 16 circle in the error-icon colour. The 10-size glyph inside is
            // tinted with the card's container colour, so it reads as a cut-out.
            Modifier iconBackground = BackgroundKt.background(SizeKt.size(companion, 16.0F), palette.errorIconBackground, RoundedCornerShapeKt.CircleShape);
            MeasurePolicy boxMeasurePolicy = BoxKt.boxMeasurePolicy(AlignmentCompanion.center, false);
            int hashCode2 = Long.hashCode(composerImpl.compoundKeyHash);
            CompositionLocalMap localMap2 = composerImpl.currentCompositionLocalMap();
            Modifier materialized2 = ComposedModifierKt.materialize(composerImpl, iconBackground);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            Updater.set(composerImpl, setMeasurePolicy, boxMeasurePolicy);
            Updater.set(composerImpl, setLocalMap, localMap2);
            ComposerUpdate.setCompoundHash(hashCode2, composerImpl, setCompoundHash, composerImpl);
            Updater.set(composerImpl, setModifier, materialized2);
            ImageVector failureIcon = VectorResources.vectorResource(R.drawable.ic_chat_agent_action_failure_icon, 6, composerImpl);
            long iconColor = palette.container;
            IconKt.Icon(failureIcon, null, SizeKt.size(companion, 10.0F), iconColor, composerImpl, 432, 0);
            // Ends the icon box node and adds an 8-wide spacer before the message in the row.
            RowHelpers.endNodeWithSpacer(composerImpl, true, companion, 8.0F, composerImpl);
            // The text reuses str's change bits from this method's flags, plus fixed bits for its
            // other arguments.
            ChatAgentText.INSTANCE.Text(str, (TextStyle) typography.error, palette.errorText, null, 0L, 0, 0, composerImpl, changed & 0xe | 0x6000000, 248);
            composerImpl.endGroup(true);
        } else {
            composerImpl.skipCurrentGroup();
        }
        RecomposeScopeImpl endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ComposableLambda11(this, str, modifier, i, 0);
        }
    }

    /**
     * Full-width warning strip: a rectangle with the warning background, 16 by 12 padding, an
     * 18-size warning icon, an 8 spacer and the message in the warning style.
     */
    public final void renderWarningMessage(String str, Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(569159610);
        int changed = (composerImpl.changed(str) ? 4 : 2) | i;
        if (composerImpl.shouldExecute(changed & 1, (changed & 3) != 2)) {
            ChatAgentColorScheme colorScheme = (ChatAgentColorScheme) composerImpl.consume(ChatAgentThemeLocals.colorSchemeLocal);
            ModifierCompanion companion = ModifierCompanion.INSTANCE;
            Modifier fillWidth = SizeKt.fillMaxWidth(companion, 1.0F);
            AlertColors alertColors = colorScheme.alertColors;
            // A rectangle shape is used rather than rounded corners, so the strip spans the card's
            // clipped width edge to edge.
            Modifier warningModifier = LayoutModifiers.paddingSymmetric(BackgroundKt.background(fillWidth, alertColors.warningBackground, RectangleShapeKt.RectangleShape), 16.0F, 12.0F);
            VerticalAlignment centerVertically = AlignmentCompanion.centerVertically;
            RowMeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(Arrangement.start, centerVertically, composerImpl, 48);
            int hashCode = Long.hashCode(composerImpl.compoundKeyHash);
            CompositionLocalMap localMap = composerImpl.currentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materialize(composerImpl, warningModifier);
            ComposeUiNode.Companion.getClass();
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(ComposeConstants.nodeFactory);
            } else {
                composerImpl.useNode();
            }
            Updater.set(composerImpl, ComposeNodeFactories.setMeasurePolicy, rowMeasurePolicy);
            Updater.set(composerImpl, ComposeNodeFactories.setLocalMap, localMap);
            Updater.set(composerImpl, ComposeNodeFactories.setCompoundHash, Integer.valueOf(hashCode));
            Updater.update(composerImpl);
            Updater.set(composerImpl, ComposeNodeFactories.setModifier, materialized);
            // The warning icon is built once and cached.
            ImageVector warningIcon = ComposeResources.warningIcon;
            // Lazy cache: the vector is built on first use and stored in a shared static field, so
            // later strips reuse the same ImageVector.
            if (warningIcon == null) {
                // 24 by 24 size and viewport, so the path coordinates below are in a 0–24 grid.
                ImageVectorBuilder builder = new ImageVectorBuilder("Filled.Warning", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                int defaultFillType = VectorKt.defaultFillType;
                SolidColor fill = new SolidColor(Color.Black);
                PathBuilder path = new PathBuilder(1);
                // Outer triangle: from (1, 21) a 22-wide base to (23, 21), up to the apex at (12,
                // 2) and back down.
                path.moveTo(1.0F, 21.0F);
                path.horizontalLineToRelative(22.0F);
                path.lineTo(12.0F, 2.0F);
                path.lineTo(1.0F, 21.0F);
                path.close();
                // A 2 by 2 square spanning x 11–13 and y 16–18 forms the dot below the bar.
                path.moveTo(13.0F, 18.0F);
                path.horizontalLineToRelative(-2.0F);
                path.verticalLineToRelative(-2.0F);
                path.horizontalLineToRelative(2.0F);
                path.verticalLineToRelative(2.0F);
                path.close();
                // A 2 by 4 bar spanning x 11–13 and y 10–14 forms the stroke above the dot.
                path.moveTo(13.0F, 14.0F);
                path.horizontalLineToRelative(-2.0F);
                path.verticalLineToRelative(-4.0F);
                path.horizontalLineToRelative(2.0F);
                path.verticalLineToRelative(4.0F);
                path.close();
                // The path is filled with solid black. The Icon call below tints the final image
                // with the warning colour.
                ImageVectorBuilder.addPath(builder, path.nodes, 0, fill, 1.0F, 2, 1.0F);
                warningIcon = builder.build();
                ComposeResources.warningIcon = warningIcon;
            }
            long iconColor = alertColors.warningIcon;
            // The icon is tinted with the alert palette's warning colour, so the black fill above
            // never shows.
            IconKt.Icon(warningIcon, null, SizeKt.size(companion, 18.0F), iconColor, composerImpl, 432, 0);
            SpacerKt.Spacer(composerImpl, SizeKt.width(companion, 8.0F));
            ChatAgentText.INSTANCE.Text(str, (TextStyle) ((ChatAgentTypographyHolder) composerImpl.consume(ChatAgentThemeLocals.typographyLocal)).typography.warning, alertColors.warningText, null, 0L, 0, 0, composerImpl, changed & 0xe | 0x6000000, 248);
            composerImpl.endGroup(true);
        } else {
            composerImpl.skipCurrentGroup();
        }
        RecomposeScopeImpl endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new WebViewClickHandler(this, str, i, 1);
        }
    }
}
