/*
 * Two-argument composable callback whose behaviour is picked by kind. Kind 0, built from a picker
 * fragment, draws the time, date or date-time picker that the type string names. Kind 1, built
 * from a modifier, router, style, action and content lambda, emits a clickable full-width column
 * and renders the content lambda inside it. Both constructors store their arguments in the same
 * Object fields, and invoke casts them back according to kind, so what each field means depends on
 * which constructor ran.
 */
package unnamed;

import com.zoho.creator.ui.base.newthemeDatetimemonthscreens.DateTimeBottomSheetFragment;
import com.zoho.creator.ui.base.newthemeDatetimemonthscreens.DateTimePickerViewModel;

public final class DateTimeSheetContent implements TwoArgFunction {
    /**
     * Set to 0 by the picker constructor and to 1 by the column constructor; invoke treats every
     * value other than 0 as the column case.
     */
    public final int kind;
    public final Object content;
    public final Object extra;
    public final boolean is24Hour;
    public final Object owner;
    public final Object second;
    public final boolean showDate;
    public final Object type;

    /**
     * Kind 1 field mapping: type holds the modifier, extra the router, second the style, owner the
     * click action and content the lambda. showDate and is24Hour are passed on to
     * clickableModifier as its two boolean arguments.
     */
    public DateTimeSheetContent(Modifier2 modifier2, boolean showDate, RequestRouter requestRouter, ShadowStyle2 shadowStyle2, boolean is24Hour, NoArgFunction action, ComposableLambda3 composableLambda3) {
        this.kind = 1;
        this.type = modifier2;
        this.showDate = showDate;
        this.extra = requestRouter;
        this.second = shadowStyle2;
        this.is24Hour = is24Hour;
        this.owner = action;
        this.content = composableLambda3;
    }

    /**
     * Kind 0 field mapping: type holds the picker name (TIME, DATE or DATE_TIME), owner the
     * fragment, content the date-time array, extra the mode and second the time format.
     */
    public DateTimeSheetContent(String type, DateTimeBottomSheetFragment fragment, int[] dateTime, String mode, String timeFormat, boolean showDate, boolean is24Hour) {
        this.kind = 0;
        this.type = type;
        this.owner = fragment;
        this.content = dateTime;
        this.extra = mode;
        this.second = timeFormat;
        this.showDate = showDate;
        this.is24Hour = is24Hour;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        UnitValue unit = UnitValue.INSTANCE;
        int kind = this.kind;
        Object contentValue = this.content;
        Object ownerValue = this.owner;
        Object secondValue = this.second;
        Object extraValue = this.extra;
        Object typeValue = this.type;
        switch (kind) {
            case 0:
                String type = (String) typeValue;
                DateTimeBottomSheetFragment dateTimeBottomSheetFragment = (DateTimeBottomSheetFragment) ownerValue;
                int[] dateTime = (int[]) contentValue;
                String mode = (String) extraValue;
                String timeFormat = (String) secondValue;
                UiComposer composer = (UiComposer) composerArg;
                // The changed flags arrive as a boxed Integer. shouldRender gets bit 0 and whether
                // the low two bits differ from 2; for example, a value of 2 gives false as the
                // second argument.
                int intValue = ((Integer) changedArg).intValue();
                UiComposerImpl composerImpl = (UiComposerImpl) composer;
                if (composerImpl.shouldRender(intValue & 1, (intValue & 3) != 2)) {
                    // The hash comparisons only narrow the choice, and each branch still checks
                    // the exact string. A value that matches a hash but not its string falls
                    // through to the empty group below.
                    int hashCode = type.hashCode();
                    boolean is24Hour = this.is24Hour;
                    if (hashCode != -1727678274) {
                        if (hashCode != 2090926) {
                            if (hashCode == 2575053 && type.equals("TIME")) {
                                // Each picker runs inside its own group with a distinct key, so
                                // changing type between recompositions replaces the group instead
                                // of reusing another picker's slots.
                                composerImpl.startGroup(377405455);
                                DateTimePickerViewModel dateTimePickerViewModel = dateTimeBottomSheetFragment.viewModel;
                                // If the fragment's viewModel is still unset, it is reported
                                // through throwUninitializedProperty and no picker is drawn.
                                if (dateTimePickerViewModel == null) {
                                    StringUtils3.throwUninitializedProperty("viewModel");
                                    throw null;
                                }
                                dateTimeBottomSheetFragment.TimePickerContent(dateTimePickerViewModel, is24Hour, mode, composerImpl, 8);
                                composerImpl.endGroup(false);
                                return unit;
                            }
                        } else if (type.equals("DATE")) {
                            composerImpl.startGroup(377392033);
                            DateTimePickerViewModel dateTimePickerViewModel2 = dateTimeBottomSheetFragment.viewModel;
                            if (dateTimePickerViewModel2 == null) {
                                StringUtils3.throwUninitializedProperty("viewModel");
                                throw null;
                            }
                            // The dismiss callback is remembered in the composition. It is rebuilt
                            // only when the fragment instance changes or nothing has been stored
                            // yet, so DatePickerSheet receives the same callback across
                            // recompositions.
                            boolean changed = composerImpl.changed(dateTimeBottomSheetFragment);
                            Object remembered = composerImpl.rememberedValue();
                            boolean showDate = this.showDate;
                            if (changed || remembered == ComposerCompanion.EMPTY) {
                                remembered = new DismissAction(dateTimeBottomSheetFragment, 1);
                                composerImpl.updateRememberedValue(remembered);
                            }
                            dateTimeBottomSheetFragment.DatePickerSheet(dateTimePickerViewModel2, dateTime, mode, timeFormat, showDate, (NoArgFunction) remembered, composerImpl, 8);
                            composerImpl.endGroup(false);
                            return unit;
                        }
                    } else if (type.equals("DATE_TIME")) {
                        composerImpl.startGroup(377408754);
                        DateTimePickerViewModel dateTimePickerViewModel3 = dateTimeBottomSheetFragment.viewModel;
                        if (dateTimePickerViewModel3 == null) {
                            StringUtils3.throwUninitializedProperty("viewModel");
                            throw null;
                        }
                        dateTimeBottomSheetFragment.TimePickerSheet(dateTimePickerViewModel3, dateTime, is24Hour, mode, timeFormat, composerImpl, 8);
                        composerImpl.endGroup(false);
                        return unit;
                    }
                    // An unrecognised type still opens and closes a group, which keeps the group
                    // structure balanced while drawing nothing.
                    composerImpl.startGroup(-1184975165);
                    composerImpl.endGroup(false);
                    return unit;
                }
                // When shouldRender declines, the rest of the group is skipped and the earlier
                // output is kept.
                composerImpl.skipToGroupEnd();
                return unit;
            default:
                Modifier2 modifier2 = (Modifier2) typeValue;
                RequestRouter requestRouter = (RequestRouter) extraValue;
                IndicationNode indicationNode = (IndicationNode) secondValue;
                NoArgFunction action = (NoArgFunction) ownerValue;
                ComposableLambda3 composableLambda3 = (ComposableLambda3) contentValue;
                UiComposer composer2 = (UiComposer) composerArg;
                int intValue2 = ((Integer) changedArg).intValue();
                UiComposerImpl composerImpl2 = (UiComposerImpl) composer2;
                if (composerImpl2.shouldRender(intValue2 & 1, (intValue2 & 3) != 2)) {
                    // The clickable modifier is applied before fillMaxWidth, so the click area
                    // spans the full width given to the column.
                    SemanticRole role = new SemanticRole(4);
                    Modifier2 clickable = IconComposable.clickableModifier(modifier2, this.showDate, requestRouter, indicationNode, this.is24Hour, role, action);
                    FullWeightModifiers fullWeightModifiers = FullWeightModifiers.instance;
                    Modifier2 filled = SizeModifiers.fillMaxWidth(clickable, 1.0f);
                    HorizontalAlignment horizontalAlignment = AlignmentCompanion.centerHorizontally;
                    // Children are centred horizontally and laid out with the column arrangement.
                    ColumnLayoutMeasurePolicy measurePolicy = ColumnLayout.columnMeasurePolicy(LayoutArrangement.columnArrangement, horizontalAlignment, composerImpl2, 54);
                    // The compound key hash and the local map are captured before startNode, and
                    // both are written into the node below.
                    int hashCode2 = Long.hashCode(composerImpl2.compoundKeyHash);
                    LocalValueMap localMap = composerImpl2.currentLocalMap();
                    Modifier2 materialized = ComposeUtils.materializeModifier(composerImpl2, filled);
                    ApplierProps.companion.getClass();
                    // A new layout node is created only while the composer is inserting. On
                    // recomposition the existing node is reused and only its properties are set
                    // again.
                    composerImpl2.startNode();
                    if (composerImpl2.inserting) {
                        composerImpl2.createNode(ComposeConstants.nodeFactory);
                    } else {
                        composerImpl2.useNode();
                    }
                    ComposeNodeSetter.set(composerImpl2, ComposeNodeFactories.setMeasurePolicy, measurePolicy);
                    ComposeNodeSetter.set(composerImpl2, ComposeNodeFactories.setLocalMap, localMap);
                    Integer keyHash = Integer.valueOf(hashCode2);
                    ComposeNodeSetter.set(composerImpl2, ComposeNodeFactories.setCompositeKeyHash, keyHash);
                    ComposeNodeSetter.finishUpdate(composerImpl2);
                    ComposeNodeSetter.set(composerImpl2, ComposeNodeFactories.setModifier, materialized);
                    // The content lambda receives the FullWeightModifiers scope, and
                    // endGroup(true) closes the node group opened by startNode.
                    composableLambda3.invoke(fullWeightModifiers, composerImpl2, 6);
                    composerImpl2.endGroup(true);
                    return unit;
                }
                composerImpl2.skipToGroupEnd();
                return unit;
        }
    }
}
