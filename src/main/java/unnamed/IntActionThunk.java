/*
 * No-argument action that calls the stored DraftSelectionReference with the stored index and
 * returns the shared unit value.
 */
package unnamed;

public final class IntActionThunk implements NoArgFunction {

    public final int mode;
    public final DraftSelectionReference prevSelectionReference;
    public final int initialSelectionIndex;

    public IntActionThunk(DraftSelectionReference selectionReference, int index, int mode) {
        this.mode = mode;

        this.prevSelectionReference = selectionReference;
        this.initialSelectionIndex = index;

    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        UnitValue unitvalue1 = UnitValue.INSTANCE;
        int initialSelectionIndex = this.initialSelectionIndex;
        DraftSelectionReference draftSelectionReference = this.prevSelectionReference;
        // Both branches make the same call, so mode does not change what invoke does.
        switch (mode) {
            case 0: {
                draftSelectionReference.invoke(initialSelectionIndex);
                return unitvalue1;
            }
            default: {
                draftSelectionReference.invoke(initialSelectionIndex);
                return unitvalue1;
            }
        }
    }
}
