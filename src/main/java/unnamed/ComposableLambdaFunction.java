/*
 * Implements a three-argument composable body whose mode picks between two pieces of content. Mode
 * 0 draws a button inside a box and aligns it when the section is expanded. The other mode draws a
 * file upload item with a remembered click callback. Both follow the changed-flag protocol and
 * skip to the group end when the composer reports that nothing needs re-running.
 */
package unnamed;

import java.util.List;

public final class ComposableLambdaFunction implements TriArgCallback {
    public final int mode;
    public final Object state;
    public final int index;
    public final Object payload;

    public ComposableLambdaFunction(Object state, int index, Object payload, int mode) {
        this.mode = mode;
        this.state = state;
        this.index = index;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        UnitValue unitValue = UnitValue.INSTANCE;
        switch (mode) {
            case 0:
                SectionState sectionState = (SectionState) state;
                String str = (String) payload;
                BoxScopeReceiver boxScopeReceiver = (BoxScopeReceiver) obj;
                ComposerImpl composerImpl = (ComposerImpl) obj2;
                int intValue = ((Number) obj3).intValue();
                // If neither bit of 6 is set, the receiver's change state is unknown, so it is
                // compared now: 4 when changed, 2 when not. Example: flags 0 with an unchanged
                // receiver become 2, and 2 & 19 = 2, not 18, so the body runs.
                if ((intValue & 6) == 0) {
                    intValue |= composerImpl.changed(boxScopeReceiver) ? 4 : 2;
                }
                if (composerImpl.shouldExecute(intValue & 1, (intValue & 19) != 18)) {
                    Modifier qUIMenuEntryModifier = ModifierCompanion.INSTANCE;
                    if (((Boolean) sectionState.expanded.getValue()).booleanValue()) {
                        qUIMenuEntryModifier = BoxScopeReceiver.align(boxScopeReceiver, qUIMenuEntryModifier, 7);
                    }
                    ButtonContent.render(index, qUIMenuEntryModifier, str, null, sectionState, composerImpl, 48, 16);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unitValue;
            default:
                List list = (List) this.state;
                UnaryFunction unaryFunction = (UnaryFunction) this.payload;
                ComposerImpl composerImpl2 = (ComposerImpl) obj2;
                int intValue2 = ((Number) obj3).intValue();
                if (composerImpl2.shouldExecute(intValue2 & 1, (intValue2 & 17) != 16)) {
                    DocumentItem documentItem = (DocumentItem) list.get(6);
                    String label = StringFormatter.format(index + 1, "+");
                    boolean z = composerImpl2.changed(unaryFunction);
                    Object nextSlot = composerImpl2.rememberedValue();
                    // The thunk is rebuilt only when unaryFunction changed or the slot is still
                    // empty, so recompositions otherwise reuse the same callback instance.
                    if (z || nextSlot == ComposerEmpty.INSTANCE) {
                        nextSlot = new ValueDispatchThunk(13, unaryFunction);
                        composerImpl2.updateRememberedValue(nextSlot);
                    }
                    UploadComposables.FileUploadItem(documentItem, true, label, (Function0) nextSlot, null, composerImpl2, 48, 16);
                } else {
                    composerImpl2.skipToGroupEnd();
                }
                return unitValue;
        }
    }
}
