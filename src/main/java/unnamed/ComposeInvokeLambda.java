/*
 * Two-argument function with one state holder whose kind picks one of five bodies, each returning
 * the Unit instance. Kinds 0 to 3 are composable bodies guarded by the composer's shouldExecute
 * check. Kind 0 attaches a remembered modifier callback and passes the stored two-arg function to
 * CharSetter.set; kind 1 renders a date picker section from a DateSelection; kind 2 renders a time
 * picker from a TimeSelection; kind 3 emits a layout node with a top-start measure policy and then
 * calls ToastUtil.showToast. Any other kind extends the stored path with a line to the item's
 * position.
 */
package unnamed;

public final class ComposeInvokeLambda implements TwoArgFunction {
    public final int kind;

    public final StateHolder stateHolder;

    public ComposeInvokeLambda(StateHolder mutableState, int i) {
        this.kind = i;
        this.stateHolder = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
        AppHelper empty = ComposerEmpty.EMPTY;
        UnitValue unit = UnitValue.INSTANCE;
        StateHolder state = this.stateHolder;
        switch (this.kind) {
            case 0: {
                ComposeContext context = (ComposeContext) obj;
                int changed = (Integer) obj2;
                ComposerRuntime composer = (ComposerRuntime) context;
                // Second argument is false only when changed's low two bits are 2, e.g. changed =
                // 2.
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    Object remembered = composer.rememberedValue();
                    // Compared by identity with the EMPTY sentinel, so the DispatchFunction4 is
                    // created once and reused on later passes.
                    if (remembered == empty) {
                        remembered = new DispatchFunction4(10);
                        composer.updateValue(remembered);
                    }
                    CharSetter.set(FlowAttachUtil.attach(modifierCompanion, false, (UnaryFunction) remembered), (TwoArgFunction) state.getValue(), composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                ComposeContext context = (ComposeContext) obj;
                int changed = (Integer) obj2;
                ComposerRuntime composer = (ComposerRuntime) context;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    // Week start becomes a one-based index; the year comes from the selection's
                    // date.
                    int weekStart = ComposeHelpers2.toOneBasedIndex(((DateSelection) state.getValue()).weekStart());
                    int year = ((DateSelection) state.getValue()).date.getYear();
                    boolean stateChanged = composer.changed(state);
                    Object firstCallback = composer.rememberedValue();
                    // Both callbacks are rebuilt whenever the state holder reports a change, so
                    // they never keep a stale ReportLayoutFactory.
                    if (stateChanged || firstCallback == empty) {
                        firstCallback = new ReportLayoutFactory(state, 9);
                        composer.updateValue(firstCallback);
                    }
                    UnaryFunction first = (UnaryFunction) firstCallback;
                    boolean stateChangedAgain = composer.changed(state);
                    Object secondCallback = composer.rememberedValue();
                    if (stateChangedAgain || secondCallback == empty) {
                        secondCallback = new ReportLayoutFactory(state, 10);
                        composer.updateValue(secondCallback);
                    }
                    FormUtils.DatePickerSection(weekStart, year, first, (UnaryFunction) secondCallback, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 2: {
                ComposeContext context = (ComposeContext) obj;
                int changed = (Integer) obj2;
                ComposerRuntime composer = (ComposerRuntime) context;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    // Each field is read through a fresh getValue call on the current
                    // TimeSelection.
                    int hour = ((TimeSelection) state.getValue()).time.getHour();
                    int minute = ((TimeSelection) state.getValue()).time.getMinute();
                    int second = ((TimeSelection) state.getValue()).time.getSecond();
                    Object onTimeChange = composer.rememberedValue();
                    if (onTimeChange == empty) {
                        // Created once from the state holder itself and not refreshed when the
                        // time changes.
                        onTimeChange = new TimeStateUpdater(state, 5);
                        composer.updateValue(onTimeChange);
                    }
                    CursorUtil.timePicker(hour, minute, second, null, (TimeChangeCallback) onTimeChange, composer, 199680);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 3: {
                ComposeContext context = (ComposeContext) obj;
                int changed = (Integer) obj2;
                ComposerRuntime composer = (ComposerRuntime) context;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    Object remembered = composer.rememberedValue();
                    if (remembered == empty) {
                        remembered = new RichTextActionHandler(16);
                        composer.updateValue(remembered);
                    }
                    Modifier2 modifier = FlowAttachUtil.attach(modifierCompanion, false, (UnaryFunction) remembered);
                    MeasureRule measurePolicy = LayoutPolicies.createMeasurePolicy(ComposeHelpers.TOP_START, false);
                    // The composer's change count is hashed and later emitted as a boxed Integer.
                    int hash = Long.hashCode(composer.changeCount);
                    CompositionLocalsMap composition = composer.getCompositionLocals();
                    Modifier2 materialized = DurationFactory.materialize(composer, modifier);
                    ApplierProps.applierInstance.getClass();
                    // The group starts before the node: a new node record is inserted while
                    // inserting, otherwise the existing node is reused.
                    composer.startGroup();
                    if (composer.inserting) {
                        composer.insertRecord(NodeFactories.DEFAULT_NODE);
                    } else {
                        composer.useNode();
                    }
                    // Emits in a fixed order: measure policy, composition locals, hash, a unit
                    // marker, then the materialized modifier.
                    Utils.emitIfChanged(composer, OfflineFormUtils.twoHelper, measurePolicy);
                    Utils.emitIfChanged(composer, OfflineFormUtils.oneHelper, composition);
                    Integer hashValue = hash;
                    Utils.emitIfChanged(composer, OfflineFormUtils.threeHelper, hashValue);
                    Utils.emitUnit(composer);
                    Utils.emitIfChanged(composer, OfflineFormUtils.zeroHelper, materialized);
                    // The stored two-arg function is passed on as content after the node setup.
                    ToastUtil.showToast(0, (TwoArgFunction) state.getValue(), composer, true);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                CallbackItem item = (CallbackItem) obj;
                EventContext eventContext = (EventContext) obj2;
                item.getClass();
                // A fresh path copies the stored one, so setValue receives a different object
                // instead of a mutated one.
                GraphicPath path = PathFactory.create();
                GraphicPath.addPath(path, (GraphicPath) state.getValue());
                // The position packs x in the high 32 bits and y in the low 32 bits
                long position = item.position;
                // E.g. position 0x3F80000040000000 gives x = 1.0f and y = 2.0f.
                path.lineTo(Float.intBitsToFloat((int) (position >> 32)), Float.intBitsToFloat((int) (position & 0xffffffffL)));
                state.setValue(path);
                return unit;
            }
        }
    }
}
