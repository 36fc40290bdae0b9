/*
 * Renders one form field as a composable callback that takes a composer and an int of flags, with
 * caseIndex choosing which of five control renderers draws it. Every branch follows the same path.
 * It asks the composer whether this pass must execute, and if not it skips to the end of its
 * group. Otherwise it builds a FieldModifier from formState and alignment, creates or reuses its
 * event handlers through the composer's remembered value, and hands scope, modifier, the field
 * modifier, the field's value and those handlers to the renderer. The six fields are fixed at
 * construction and are only read by the branches.
 */
package unnamed;

import com.zoho.creator.ui.form.FormFragment;

public final class FormFieldComposable implements Function2 {
    /**
     * Picks the branch of invoke: 0 draws a default form control, 1 a lookup preference item, 2 an
     * extended lookup item, and 3 goes through ComponentRenderer. Any other value, negative ones
     * included, falls to the SlotRenderer branch.
     */
    public final int caseIndex;
    /**
     * Read only by FormFragment.buildFieldModifier, which combines it with formState into the
     * FieldModifier that each executing branch passes on.
     */
    public final ComposeModifier alignment;
    /**
     * Branches 0 to 2 read its current value and cast it to String, so a non-String value throws
     * ClassCastException there; branch 3 and the default pass the holder itself.
     */
    public final ValueHolder fieldValue;
    /**
     * Besides building the modifier, this is a key for every remembered handler, so replacing it
     * makes each branch build new handlers on its next executing pass.
     */
    public final FormFragment formState;
    /**
     * Forwarded untouched, together with scope, as the first two arguments of every renderer call.
     */
    public final FormField modifier;
    public final UiElement scope;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Every path returns this same Unit, whether it rendered or skipped.
        Unit unit = Unit.INSTANCE;
        switch (this.caseIndex) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                RuntimeComposer runtimeComposer = (RuntimeComposer) composer;
                // shouldExecute gets bit 0 of the flags and whether the low two bits differ from
                // 2. Flags 3 give (1, true), flags 2 give (0, false) and flags 0 give (0, true).
                if (runtimeComposer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    // The modifier is rebuilt on each executing pass rather than remembered, and
                    // always starts from ComposeModifier.DEFAULT.
                    FieldModifier fieldModifier = FormFragment.buildFieldModifier(this.formState, this.alignment, runtimeComposer, ComposeModifier.DEFAULT);
                    String str = (String) this.fieldValue.getValue();
                    // The non-short-circuit | makes both change checks run even when the first
                    // already reports a change; with || the fieldValue check would be skipped in
                    // that case.
                    boolean zChangedInstance = runtimeComposer.changedInstance(this.formState) | runtimeComposer.changed(this.fieldValue);
                    Object next = runtimeComposer.rememberedValue();
                    // A handler is built only when a key changed or the remembered slot still
                    // holds the empty marker, and a new one is stored back before use. Otherwise
                    // the cached handler is reused.
                    if (zChangedInstance || next == ComposerCompanion.empty) {
                        next = new FieldActionHandler(this.formState, this.fieldValue, 6);
                        runtimeComposer.updateRememberedValue(next);
                    }
                    Function1 function1 = (Function1) next;
                    TabItemStyleSerializers companion = UiElement.Companion;
                    PreferenceUtils.defaultFormControl(this.scope, this.modifier, fieldModifier, str, function1, runtimeComposer, 8);
                } else {
                    // When the pass need not execute, the group is skipped and no renderer or
                    // handler is touched.
                    runtimeComposer.skipToGroupEnd();
                }
                return unit;
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = (Integer) obj2;
                RuntimeComposer runtimeComposer2 = (RuntimeComposer) composer2;
                if (runtimeComposer2.shouldExecute(intValue2 & 1, (intValue2 & 3) != 2)) {
                    FieldModifier fieldModifier2 = FormFragment.buildFieldModifier(this.formState, this.alignment, runtimeComposer2, ComposeModifier.DEFAULT);
                    String str2 = (String) this.fieldValue.getValue();
                    // Three handlers are prepared in a fixed order. The first two depend on
                    // formState alone and the third on formState and fieldValue, which matches
                    // what each one captures.
                    boolean zChangedInstance2 = runtimeComposer2.changedInstance(this.formState);
                    Object next2 = runtimeComposer2.rememberedValue();
                    if (zChangedInstance2 || next2 == ComposerCompanion.empty) {
                        next2 = new FormFragmentHandler(this.formState, 28);
                        runtimeComposer2.updateRememberedValue(next2);
                    }
                    Function1 function12 = (Function1) next2;
                    boolean zChangedInstance3 = runtimeComposer2.changedInstance(this.formState);
                    Object next3 = runtimeComposer2.rememberedValue();
                    if (zChangedInstance3 || next3 == ComposerCompanion.empty) {
                        next3 = new LookupActionHandler(this.formState, 15);
                        runtimeComposer2.updateRememberedValue(next3);
                    }
                    Function2 function2 = (Function2) next3;
                    boolean zChangedInstance4 = runtimeComposer2.changedInstance(this.formState) | runtimeComposer2.changed(this.fieldValue);
                    Object next4 = runtimeComposer2.rememberedValue();
                    if (zChangedInstance4 || next4 == ComposerCompanion.empty) {
                        next4 = new FieldActionHandler(this.formState, this.fieldValue, 7);
                        runtimeComposer2.updateRememberedValue(next4);
                    }
                    Function1 function13 = (Function1) next4;
                    TabItemStyleSerializers companion4 = UiElement.Companion;
                    // The handlers go in the order they were built: a Function2 between two
                    // Function1 values, as the renderer's parameter list expects.
                    LookupPreferenceControls.LookupPreferenceItem(this.scope, this.modifier, fieldModifier2, str2, function12, function2, function13, runtimeComposer2, 8);
                } else {
                    runtimeComposer2.skipToGroupEnd();
                }
                return unit;
            case 2:
                Composer composer3 = (Composer) obj;
                int intValue3 = (Integer) obj2;
                RuntimeComposer runtimeComposer3 = (RuntimeComposer) composer3;
                if (runtimeComposer3.shouldExecute(intValue3 & 1, (intValue3 & 3) != 2)) {
                    FieldModifier fieldModifier3 = FormFragment.buildFieldModifier(this.formState, this.alignment, runtimeComposer3, ComposeModifier.DEFAULT);
                    String str3 = (String) this.fieldValue.getValue();
                    // This follows the pattern of branch 1 and appends a fourth handler that
                    // depends only on formState, giving the extended lookup four callbacks.
                    boolean zChangedInstance5 = runtimeComposer3.changedInstance(this.formState);
                    Object next5 = runtimeComposer3.rememberedValue();
                    if (zChangedInstance5 || next5 == ComposerCompanion.empty) {
                        next5 = new FormFragmentHandler(this.formState, 10);
                        runtimeComposer3.updateRememberedValue(next5);
                    }
                    Function1 function14 = (Function1) next5;
                    boolean zChangedInstance6 = runtimeComposer3.changedInstance(this.formState);
                    Object next6 = runtimeComposer3.rememberedValue();
                    if (zChangedInstance6 || next6 == ComposerCompanion.empty) {
                        next6 = new LookupActionHandler(this.formState, 1);
                        runtimeComposer3.updateRememberedValue(next6);
                    }
                    Function2 function22 = (Function2) next6;
                    boolean zChangedInstance7 = runtimeComposer3.changedInstance(this.formState) | runtimeComposer3.changed(this.fieldValue);
                    Object next7 = runtimeComposer3.rememberedValue();
                    if (zChangedInstance7 || next7 == ComposerCompanion.empty) {
                        next7 = new FieldActionHandler(this.formState, this.fieldValue, 0);
                        runtimeComposer3.updateRememberedValue(next7);
                    }
                    Function1 function15 = (Function1) next7;
                    boolean zChangedInstance8 = runtimeComposer3.changedInstance(this.formState);
                    Object next8 = runtimeComposer3.rememberedValue();
                    if (zChangedInstance8 || next8 == ComposerCompanion.empty) {
                        next8 = new FormFragmentHandler(this.formState, 11);
                        runtimeComposer3.updateRememberedValue(next8);
                    }
                    Function1 function16 = (Function1) next8;
                    TabItemStyleSerializers companion2 = UiElement.Companion;
                    // The four handlers go in creation order after the current String value.
                    ExtendedLookupControls.extendedLookupItem(this.scope, this.modifier, fieldModifier3, str3, function14, function22, function15, function16, runtimeComposer3, 8);
                } else {
                    runtimeComposer3.skipToGroupEnd();
                }
                return unit;
            case 3:
                Composer composer4 = (Composer) obj;
                int intValue4 = (Integer) obj2;
                RuntimeComposer runtimeComposer4 = (RuntimeComposer) composer4;
                if (runtimeComposer4.shouldExecute(intValue4 & 1, (intValue4 & 3) != 2)) {
                    FieldModifier fieldModifier4 = FormFragment.buildFieldModifier(this.formState, this.alignment, runtimeComposer4, ComposeModifier.DEFAULT);
                    // The two FieldActionHandler instances capture fieldValue but are keyed on
                    // formState only. They are rebuilt when formState changes, not when fieldValue
                    // does.
                    boolean zChangedInstance9 = runtimeComposer4.changedInstance(this.formState);
                    Object next9 = runtimeComposer4.rememberedValue();
                    if (zChangedInstance9 || next9 == ComposerCompanion.empty) {
                        ValueHolder mutableState = this.fieldValue;
                        next9 = new FieldActionHandler(this.formState, mutableState, 3);
                        runtimeComposer4.updateRememberedValue(next9);
                    }
                    Function1 function17 = (Function1) next9;
                    boolean zChangedInstance10 = runtimeComposer4.changedInstance(this.formState);
                    Object next10 = runtimeComposer4.rememberedValue();
                    if (zChangedInstance10 || next10 == ComposerCompanion.empty) {
                        ValueHolder mutableState2 = this.fieldValue;
                        next10 = new FieldActionHandler(this.formState, mutableState2, 4);
                        runtimeComposer4.updateRememberedValue(next10);
                    }
                    Function1 function18 = (Function1) next10;
                    boolean zChangedInstance11 = runtimeComposer4.changedInstance(this.formState);
                    Object next11 = runtimeComposer4.rememberedValue();
                    if (zChangedInstance11 || next11 == ComposerCompanion.empty) {
                        next11 = new FormFragmentHandler(this.formState, 15);
                        runtimeComposer4.updateRememberedValue(next11);
                    }
                    Function1 function19 = (Function1) next11;
                    TabItemStyleSerializers companion5 = UiElement.Companion;
                    // Unlike branches 0 to 2, this passes the holder itself instead of its current
                    // String.
                    ComponentRenderer.render(this.scope, this.modifier, fieldModifier4, this.fieldValue, function17, function18, function19, runtimeComposer4, 3080);
                } else {
                    runtimeComposer4.skipToGroupEnd();
                }
                return unit;
            default:
                Composer composer5 = (Composer) obj;
                int intValue5 = (Integer) obj2;
                RuntimeComposer runtimeComposer5 = (RuntimeComposer) composer5;
                if (runtimeComposer5.shouldExecute(intValue5 & 1, (intValue5 & 3) != 2)) {
                    FieldModifier fieldModifier5 = FormFragment.buildFieldModifier(this.formState, this.alignment, runtimeComposer5, ComposeModifier.DEFAULT);
                    // This branch builds two FieldActionHandler callbacks, keyed on formState
                    // alone as in branch 3, and no third handler.
                    boolean zChangedInstance12 = runtimeComposer5.changedInstance(this.formState);
                    Object next12 = runtimeComposer5.rememberedValue();
                    if (zChangedInstance12 || next12 == ComposerCompanion.empty) {
                        ValueHolder mutableState3 = this.fieldValue;
                        next12 = new FieldActionHandler(this.formState, mutableState3, 1);
                        runtimeComposer5.updateRememberedValue(next12);
                    }
                    Function1 function110 = (Function1) next12;
                    boolean zChangedInstance13 = runtimeComposer5.changedInstance(this.formState);
                    Object next13 = runtimeComposer5.rememberedValue();
                    if (zChangedInstance13 || next13 == ComposerCompanion.empty) {
                        ValueHolder mutableState4 = this.fieldValue;
                        next13 = new FieldActionHandler(this.formState, mutableState4, 2);
                        runtimeComposer5.updateRememberedValue(next13);
                    }
                    Function1 function111 = (Function1) next13;
                    TabItemStyleSerializers companion3 = UiElement.Companion;
                    UiElement props3 = this.scope;
                    FormField field3 = this.modifier;
                    ValueHolder value = this.fieldValue;
                    // The renderer receives the holder and the two handlers in creation order.
                    SlotRenderer.render(props3, field3, fieldModifier5, value, function110, function111, runtimeComposer5, 3080);
                } else {
                    runtimeComposer5.skipToGroupEnd();
                }
                return unit;
        }
    }

    /**
     * The argument order differs from the field names. The UiElement, FormField, FormFragment,
     * ComposeModifier and holder land in scope, modifier, formState, alignment and fieldValue, and
     * i becomes caseIndex.
     */
    public FormFieldComposable(UiElement uiElement, FormField formField, FormFragment formFragment, ComposeModifier composeModifier, ValueHolder mutableState, int i) {
        this.caseIndex = i;
        this.scope = uiElement;
        this.modifier = formField;
        this.formState = formFragment;
        this.alignment = composeModifier;
        this.fieldValue = mutableState;
    }
}
