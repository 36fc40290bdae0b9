/*
 * Multiplexes three composable bodies behind one two-argument function. Each constructor fixes
 * kind to 0, 1 or 2 and decides which typed values fill the shared slots. Kind 0 draws one day's
 * content with a remembered callback built from a list and theme objects. Kind 1 emits a column
 * layout node for a bottom sheet, optionally draws a handle that carries a click action and a
 * semantics action, and then runs the sheet content inside the node. Kind 2 forwards to a value
 * slider. In kinds 0 and 1 the second invoke argument is the changed-flags integer, and the body
 * is skipped when the composer reports no work.
 */
package unnamed;

import androidx.compose.material3.R;

import java.util.Date;
import java.util.List;

public final class ComposeSheetLambda implements TwoArgFunction {

    /**
     * Must match the constructor, because invoke casts each slot to the type that constructor
     * stored there.
     */
    public final int kind;
    /**
     * Passed through unchanged: to the day content in kind 0, to the FloatOperation in kind 1, and
     * as the slider's first argument in kind 2.
     */
    public final float floatArg;
    public final Object firstArg;
    public final Object secondArg;
    public final boolean flag;
    public final Object thirdArg;
    public final Object fourthArg;
    public final Object fifthArg;
    public final Object sixthArg;

    public ComposeSheetLambda(Date date, ComposeHolder composeHolder, boolean flag, ThemeColors themeColors, ThemeHolder themeHolder, float f, MinuteOfDayHolder minuteOfDayHolder, List list) {
        this.kind = 0;
        this.firstArg = date;
        this.secondArg = composeHolder;
        this.flag = flag;
        this.thirdArg = themeColors;
        this.fourthArg = themeHolder;
        this.floatArg = f;
        this.fifthArg = minuteOfDayHolder;
        this.sixthArg = list;
    }

    public ComposeSheetLambda(TwoArgFunction twoArgFunction, float f, FlowConfig flowConfig, TwoArgFunction twoArgFunction2, Function0 function0, CoroutineScope2 coroutineScope2, boolean flag, ComposableLambda3 composableLambda3) {
        this.kind = 1;
        this.firstArg = twoArgFunction;
        this.floatArg = f;
        this.secondArg = flowConfig;
        this.thirdArg = twoArgFunction2;
        this.fourthArg = function0;
        this.fifthArg = coroutineScope2;
        this.flag = flag;
        this.sixthArg = composableLambda3;
    }

    /**
     * Kind 2: the trailing int is not stored.
     */
    public ComposeSheetLambda(float f, UnaryFunction unaryFunction, Modifier2 modifier2, boolean flag, ClosedFloatingPointRange closedFloatingPointRange, Function0 function0, ThemeColors2 themeColors2, RequestRouter requestRouter, int i) {
        this.kind = 2;
        this.floatArg = f;
        this.firstArg = unaryFunction;
        this.secondArg = modifier2;
        this.flag = flag;
        this.thirdArg = closedFloatingPointRange;
        this.fourthArg = function0;
        this.fifthArg = themeColors2;
        this.sixthArg = requestRouter;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The sentinel that rememberedValue returns when nothing is stored yet at the current
        // slot; it is compared by identity below.
        EmptyMarker empty = ComposerEmpty.EMPTY;
        UnitValue unitValue = UnitValue.INSTANCE;
        switch (this.kind) {
            case 0: {
                Date date = (Date) this.firstArg;
                ComposeHolder composeHolder = (ComposeHolder) this.secondArg;
                ThemeColors themeColors = (ThemeColors) this.thirdArg;
                ThemeHolder themeHolder = (ThemeHolder) this.fourthArg;
                MinuteOfDayHolder minuteOfDayHolder = (MinuteOfDayHolder) this.fifthArg;
                List list = (List) this.sixthArg;
                int changedFlags = (Integer) obj2;
                ComposerImpl composerImpl = (ComposerImpl) obj;
                // Runs the body unless the low two flag bits equal 2 and the composer allows
                // skipping; otherwise it skips to the group end so the slot table stays
                // consistent.
                if (composerImpl.shouldExecute(changedFlags & 1, (changedFlags & 3) != 2)) {
                    TriArgCallback triArgCallback = null;
                    SizeModifier sizeModifier = DpSizeBuilder.fillSize;
                    // The theme callback is passed only when flag is set; otherwise null goes to
                    // DayContent.
                    if (this.flag) {
                        triArgCallback = (TriArgCallback) themeColors.callback;
                    }
                    long color = ColorUtils.fromValue(((ColorPalette2) themeHolder.state.current).colorValue);
                    // Uses | rather than || so every changedInstance call runs and records its
                    // argument, which keeps the composer's comparison slots in the same order on
                    // each pass.
                    boolean changed = composerImpl.changedInstance(list) | composerImpl.changedInstance(themeColors) | composerImpl.changedInstance(themeHolder);
                    Object remembered = composerImpl.rememberedValue();
                    // Rebuilds the lambda only on first composition or when the list, themeColors
                    // or themeHolder instance has changed; otherwise the stored instance is
                    // reused.
                    if (changed || remembered == empty) {
                        remembered = new MultiCaseLambda3(list, themeColors, themeHolder, 13);
                        composerImpl.updateRememberedValue(remembered);
                    }
                    UnaryFunction unaryFunction = (UnaryFunction) remembered;
                    // Apart from the stored slots, the remembered lambda and the theme colour,
                    // every argument here is a fixed literal.
                    DiffCallbackBase.DayContent(sizeModifier, date, composeHolder, triArgCallback, color, this.floatArg, 0.0f, 12.0f, 8.0f, 2.5f, minuteOfDayHolder, unaryFunction, composerImpl, 918577670, 70, 0);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unitValue;
            }
            case 1: {
                TwoArgFunction twoArgFunction = (TwoArgFunction) this.firstArg;
                FlowConfig flowConfig = (FlowConfig) this.secondArg;
                TwoArgFunction twoArgFunction2 = (TwoArgFunction) this.thirdArg;
                Function0 function0 = (Function0) this.fourthArg;
                CoroutineScope2 coroutineScope2 = (CoroutineScope2) this.fifthArg;
                ComposableLambda3 composableLambda3 = (ComposableLambda3) this.sixthArg;
                int changedFlags = (Integer) obj2;
                ComposerImpl composerImpl = (ComposerImpl) obj;
                // Same skip test as kind 0.
                if (composerImpl.shouldExecute(changedFlags & 1, (changedFlags & 3) != 2)) {
                    ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
                    // Full width, then the insets that twoArgFunction returns for this composer,
                    // then an operation built from floatArg, chained in that order.
                    Modifier2 insetModifier = DiffCallbackBase.chain(ErrorDataHolder.applyInsets(DpSizeBuilder.fillWidth(modifierCompanion, 1.0f), (InsetsSpec) twoArgFunction.invoke(composerImpl, 0)), new FloatOperation(0, this.floatArg));
                    float handleSize = SheetHandle.defaultSize;
                    // Chains a spring scale step driven by flowConfig after the insets and the
                    // float operation.
                    Modifier2 sheetModifier = DiffCallbackBase.chain(insetModifier, new SpringScaleAnimator(flowConfig, 4));
                    // Top-arranged, vertically aligned measure policy for the children of the
                    // column node emitted below.
                    ColumnLayoutMeasurePolicy columnLayoutMeasurePolicy = ComposeStateDefaults.columnMeasurePolicy(Arrangement.top, ComposeHelpers.VERTICAL_TOP, composerImpl, 0);
                    // The key hash and locals are captured before the node starts and are written
                    // into it as properties below.
                    int iHashCode = Long.hashCode(composerImpl.compoundKeyHash);
                    PersistentMap persistentMap = composerImpl.currentCompositionLocalMap();
                    Modifier2 materialized = DurationFactory.materializeModifier(composerImpl, sheetModifier);
                    ApplierProps.Companion.getClass();
                    // Node start, create-or-reuse, property emission and the closing end(true)
                    // must stay in this order, because properties are applied to whichever node
                    // the following branch selects.
                    composerImpl.startReusableNode();
                    // On first insertion the node comes from the factory; on recomposition the
                    // existing node at this position is reused.
                    if (composerImpl.inserting) {
                        composerImpl.createNode(ComposeConstants.nodeFactory);
                    } else {
                        composerImpl.useNode();
                    }
                    // Each emitIfChanged writes a property only when it differs from the stored
                    // one: the measure policy, the composition locals, the key hash and then the
                    // materialized modifier.
                    Utils.emitIfChanged(composerImpl, OfflineFormUtils.twoHelper, columnLayoutMeasurePolicy);
                    Utils.emitIfChanged(composerImpl, OfflineFormUtils.oneHelper, persistentMap);
                    Integer hashValue = iHashCode;
                    Utils.emitIfChanged(composerImpl, OfflineFormUtils.threeHelper, hashValue);
                    Utils.emitUnit(composerImpl);
                    Utils.emitIfChanged(composerImpl, OfflineFormUtils.zeroHelper, materialized);
                    // The handle is drawn only when a handle composable was supplied. Each branch
                    // opens a replace group with its own key, so the slot layout differs between
                    // the two cases.
                    if (twoArgFunction2 != null) {
                        composerImpl.startReplaceGroup(-444181086);
                        // Collapse, dismiss and expand labels, passed to the semantics action
                        // below.
                        String str = SelectionLayoutKt.getStringResource(R.string.m3c_bottom_sheet_collapse_description, composerImpl);
                        String str2 = SelectionLayoutKt.getStringResource(R.string.m3c_bottom_sheet_dismiss_description, composerImpl);
                        String str3 = SelectionLayoutKt.getStringResource(R.string.m3c_bottom_sheet_expand_description, composerImpl);
                        // The click action is rebuilt only when flowConfig, function0 or the
                        // coroutine scope changes.
                        boolean zF = composerImpl.changed(flowConfig) | composerImpl.changed(function0) | composerImpl.changedInstance(coroutineScope2);
                        Object objM = composerImpl.rememberedValue();
                        if (zF || objM == empty) {
                            objM = new SheetStateAction(flowConfig, function0, coroutineScope2);
                            composerImpl.updateRememberedValue(objM);
                        }
                        // Makes the bare modifier clickable with the remembered action.
                        Modifier2 modifierP = InsertionAdapterBase.clickable(15, (Function0) objM, modifierCompanion, null, false);
                        boolean z = this.flag;
                        // The semantics action also depends on flag and on all three labels, so a
                        // change to any of them rebuilds it.
                        boolean zG = composerImpl.changedBoolean(z) | composerImpl.changed(flowConfig) | composerImpl.changed(str2) | composerImpl.changed(function0) | composerImpl.changed(str3) | composerImpl.changedInstance(coroutineScope2) | composerImpl.changed(str);
                        Object objM2 = composerImpl.rememberedValue();
                        if (zG || objM2 == empty) {
                            SheetSemanticsAction semanticsAction = new SheetSemanticsAction(z, flowConfig, str2, str3, str, function0, coroutineScope2);
                            composerImpl.updateRememberedValue(semanticsAction);
                            objM2 = semanticsAction;
                        }
                        // Attaches the semantics lambda to the clickable modifier and renders the
                        // handle with it and twoArgFunction2.
                        SheetHandle.Render(FlowAttachUtil.attach(modifierP, true, (UnaryFunction) objM2), twoArgFunction2, composerImpl, 0);
                        composerImpl.end(false);
                    } else {
                        // The empty group keeps the slot structure balanced when no handle is
                        // drawn.
                        composerImpl.startReplaceGroup(-441815104);
                        composerImpl.end(false);
                    }
                    // The sheet content runs inside the column node after the optional handle,
                    // receiving FullWeightModifiers.instance as its first argument.
                    composableLambda3.invoke(FullWeightModifiers.instance, composerImpl, 6);
                    // Closes the reusable node started above.
                    composerImpl.end(true);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unitValue;
            }
            // Kind 2 opens no groups of its own; it hands the stored values and a fixed flags
            // value to the slider.
            default: {
                UnaryFunction unaryFunction3 = (UnaryFunction) this.firstArg;
                Modifier2 modifier2 = (Modifier2) this.secondArg;
                ClosedFloatingPointRange closedFloatingPointRange = (ClosedFloatingPointRange) this.thirdArg;
                Function0 function03 = (Function0) this.fourthArg;
                ThemeColors2 themeColors2 = (ThemeColors2) this.fifthArg;
                RequestRouter requestRouter = (RequestRouter) this.sixthArg;
                Composer composer3 = (Composer) obj;
                int changed = ComposeUtils.updateChangedFlags(433);
                SliderComposables.ValueSlider(this.floatArg, unaryFunction3, modifier2, this.flag, closedFloatingPointRange, function03, themeColors2, requestRouter, composer3, changed);
                return unitValue;
            }
        }
    }
}
