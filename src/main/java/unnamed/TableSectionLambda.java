/*
 * Bundles arguments for one of several composable bodies and runs the one chosen by kind when
 * invoked with a composer and change flags. Kind 0 renders text with a FontWeight payload, kind 1
 * renders header text with a Function0 payload, and kind 2 lays out a column with labeled "Rows"
 * and "Columns" fields bound to two MutableState values. Any other kind renders a SheetCell with a
 * Function1 payload. The two long values go unchanged to whichever renderer runs. The first
 * constructor always gives kind 2; the second takes kind from its caller.
 */
package unnamed;

public final class TableSectionLambda implements Function2 {
    public final int kind;
    public final long firstValue;
    /**
     * Holds a String for every kind except 2, where it holds the rows MutableState; a mismatched
     * type fails at the cast in invoke.
     */
    public final Object subject;
    public final long secondValue;
    /**
     * Its type depends on kind: FontWeight, Function0, the columns MutableState, or Function1.
     */
    public final Object payload;

    public TableSectionLambda(long firstValue, long secondValue, MutableState rowsState, MutableState colsState) {
        this.kind = 2;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.subject = rowsState;
        this.payload = colsState;
    }

    public TableSectionLambda(String text, long first, long second, Object payload, int i, int kind) {
        this.kind = kind;
        this.subject = text;
        this.firstValue = first;
        this.secondValue = second;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        int i = this.kind;
        Object payload = this.payload;
        Object subject = this.subject;
        switch (i) {
            case 0:
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                // The change flags passed on are computed here; changedObj is only unboxed.
                int $changed = ChangedFlagsHelper.changedFlagsFor(1);
                WidgetRenderers.renderText((String) subject, this.firstValue, this.secondValue, (FontWeight) payload, composer, $changed);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                int $changed2 = ChangedFlagsHelper.changedFlagsFor(7);
                WidgetRenderers.renderHeaderText((String) subject, this.firstValue, this.secondValue, (Function0) payload, composer2, $changed2);
                return Unit.INSTANCE;
            case 2:
                MutableState rowsState = (MutableState) subject;
                MutableState colsState = (MutableState) payload;
                Composer current = (Composer) composerObj;
                int changed = ((Integer) changedObj).intValue();

                ComposerImpl composer3 = (ComposerImpl) current;
                // shouldExecute gets bit 0 of changed and whether the low two bits differ from 2.
                // For changed=2 these are 0 and false; for changed=3 they are 1 and true.
                boolean shouldExecute = (changed & 3) != 2;
                int shouldExecute2 = changed & 1;
                if (composer3.shouldExecute(shouldExecute2, shouldExecute)) {
                    MeasurePolicy measurePolicy = ColumnLayout.rememberColumnLayoutMeasurePolicy(Arrangement.Top, AlignmentCompanion.VERTICAL_TOP, composer3, 0);
                    int compositeKeyHash = Long.hashCode(composer3.changeCount);
                    CompositionContext ctx = composer3.getCompositionContext();
                    ModifierCompanion modifier = ModifierCompanion.INSTANCE;
                    Modifier modifierHandle = ComposeUtils.createModifier(composer3, modifier);
                    ApplierProps.DEFAULT.getClass();
                    composer3.startLayout();
                    // On first insertion a new layout node is created; on recomposition the
                    // existing node is reused.
                    if (composer3.inserting) {
                        composer3.createNode(ComposeConstants.Constructor);
                    } else {
                        composer3.useNode();
                    }
                    // Each node property is emitted only if its value differs from the one already
                    // recorded.
                    Utils.emitIfChanged(composer3, ComposeNodeFactories.SetMeasurePolicy, measurePolicy);
                    Utils.emitIfChanged(composer3, ComposeNodeFactories.SetCompositionContext, ctx);
                    Integer compositeKeyHashBoxed = compositeKeyHash;
                    Utils.emitIfChanged(composer3, ComposeNodeFactories.SetHash, compositeKeyHashBoxed);
                    Utils.emitUnit(composer3);
                    Utils.emitIfChanged(composer3, ComposeNodeFactories.SetModifier, modifierHandle);
                    String rowsValue = (String) rowsState.getValue();
                    // nextSlot returns the empty tag on first composition, so the ValueSetter is
                    // created and remembered once; later compositions reuse that same instance as
                    // the callback.
                    Object rowsSlot = composer3.nextSlot();
                    ApiUrls emptyTag = ComposerCompanion.EMPTY;
                    if (rowsSlot == emptyTag) {
                        Object rowsSetter = new ValueSetter(rowsState, 23);
                        composer3.updateRememberedValue(rowsSetter);
                        rowsSlot = rowsSetter;
                    }
                    Function1 updateRowRangeEnd = (Function1) rowsSlot;
                    long rangeStart = this.firstValue;
                    long rangeEnd = this.secondValue;
                    // The Rows field gets the current state text, the remembered setter and the
                    // range from firstValue to secondValue; the Columns field below uses the same
                    // range.
                    ScaffoldComposables.showLabeledText("Rows", rowsValue, updateRowRangeEnd, rangeStart, rangeEnd, true, composer3, 196998, 0);
                    // Puts a spacer 12 high between the Rows and Columns fields.
                    IconPainterBuilder.spacer(composer3, SizeModifiers.height(modifier, 12.0f));
                    String columnsValue = (String) colsState.getValue();
                    Object columnsSlot = composer3.nextSlot();
                    if (columnsSlot == emptyTag) {
                        Object columnsSetter = new ValueSetter(colsState, 24);
                        composer3.updateRememberedValue(columnsSetter);
                        columnsSlot = columnsSetter;
                    }
                    Function1 updateColRangeEnd = (Function1) columnsSlot;
                    ScaffoldComposables.showLabeledText("Columns", columnsValue, updateColRangeEnd, rangeStart, rangeEnd, true, composer3, 196998, 0);
                    // Closes the restart group opened for this body on the executing path.
                    composer3.endRestartGroup(true);
                    return Unit.INSTANCE;
                }
                // On the skip path the group's stored content is kept and nothing is re-emitted.
                composer3.skipToGroupEnd();
                return Unit.INSTANCE;
            default:
                Composer composer4 = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                int $changed3 = ChangedFlagsHelper.changedFlagsFor(1);
                SpreadsheetComposablesKt.SheetCell((String) subject, this.firstValue, this.secondValue, (Function1) payload, composer4, $changed3);
                return Unit.INSTANCE;
        }
    }
}
