/*
 * Fills in semantics on an Emitter for one choice entry: an automation id looked up for
 * CHOICE_VALUE, a level, a toggle state taken from the enabled flag, and the entry's value as the
 * text. The two variants differ only in the level, which is 3 for variant 0 and 1 for any other
 * variant.
 */
package unnamed;

public final class ChoiceValueMutator implements UnaryFunction {
    public final int variant;
    public final boolean $enabled;
    public final NameValueEntry $item;

    public ChoiceValueMutator(boolean z, NameValueEntry nameValueEntry, int i) {
        this.variant = i;
        this.$enabled = z;
        this.$item = nameValueEntry;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.variant;
        UnitValue unitValue = UnitValue.INSTANCE;
        NameValueEntry nameValueEntry = this.$item;
        boolean z = this.$enabled;
        // The single argument is always treated as an Emitter, so passing any other type fails at
        // this cast.
        Emitter emitter = (Emitter) obj;
        switch (i) {
            case 0:
                SemanticsHelper.setAutomationId(emitter, AutomationIds.ids.get(FieldKind.CHOICE_VALUE));
                SemanticsHelper.setLevel(emitter, 3);
                // true maps to TriState.On and false maps to Off, so this path never produces an
                // indeterminate state.
                SemanticsHelper.setToggleState(emitter, z ? TriState.On : TriState.Off);
                AnnotatedText annotatedString = new AnnotatedText(nameValueEntry.value);
                // The text is set as a list holding one AnnotatedText built from the entry's
                // value.
                emitter.set(TranslationKey.TEXT, ListUtils4.singletonList(annotatedString));
                return unitValue;
            default:
                SemanticsHelper.setAutomationId(emitter, AutomationIds.ids.get(FieldKind.CHOICE_VALUE));
                SemanticsHelper.setLevel(emitter, 1);
                SemanticsHelper.setToggleState(emitter, z ? TriState.On : TriState.Off);
                AnnotatedText annotatedString2 = new AnnotatedText(nameValueEntry.value);
                emitter.set(TranslationKey.TEXT, ListUtils4.singletonList(annotatedString2));
                return unitValue;
        }
    }
}
