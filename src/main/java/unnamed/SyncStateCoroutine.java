/*
 * Suspend block that copies one field of an AddressValue into a MutableState, with classId
 * choosing the field: 0 addressLine1, 1 addressLine2, 2 city, 3 stateProvince, 4 postalCode, and
 * any other id the latitude and longitude pair. invoke calls create to get a fresh instance bound
 * to the given continuation, then runs invokeSuspend on that copy with UnitValue.INSTANCE. Each
 * run first passes its input to FormUtils.throwIfFailed before touching the state.
 */
package unnamed;

public final class SyncStateCoroutine extends ArityContinuation implements TwoArgFunction {
    public final int classId;
    public final AddressValue $eventSource$inlined;
    /**
     * Holds an Event for classIds 0 to 4 but a plain String otherwise, so the state handed in must
     * match the classId or the casts in invokeSuspend throw ClassCastException.
     */
    public final MutableState $st_name$delegate$inlined;

    public SyncStateCoroutine(AddressValue addressValue, MutableState mutableState, SuspendContinuation continuation, int i) {
        super(2, continuation);
        this.classId = i;
        this.$eventSource$inlined = addressValue;
        this.$st_name$delegate$inlined = mutableState;
    }

    @Override
    public final SuspendContinuation create(Object obj, SuspendContinuation continuation) {
        switch (this.classId) {
            case 0:
                return new SyncStateCoroutine(this.$eventSource$inlined, this.$st_name$delegate$inlined, continuation, 0);
            case 1:
                return new SyncStateCoroutine(this.$eventSource$inlined, this.$st_name$delegate$inlined, continuation, 1);
            case 2:
                return new SyncStateCoroutine(this.$eventSource$inlined, this.$st_name$delegate$inlined, continuation, 2);
            case 3:
                return new SyncStateCoroutine(this.$eventSource$inlined, this.$st_name$delegate$inlined, continuation, 3);
            case 4:
                return new SyncStateCoroutine(this.$eventSource$inlined, this.$st_name$delegate$inlined, continuation, 4);
            default:
                return new SyncStateCoroutine(this.$eventSource$inlined, this.$st_name$delegate$inlined, continuation, 5);
        }
    }

    @Override // unnamed.TwoArgFunction
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                // Every branch does the same work: the receiver only serves as a template, and the
                // body runs on the copy made by create.
                return ((SyncStateCoroutine) create((CoroutineScope2) obj, (SuspendContinuation) obj2)).invokeSuspend(UnitValue.INSTANCE);
            case 1:
                return ((SyncStateCoroutine) create((CoroutineScope2) obj, (SuspendContinuation) obj2)).invokeSuspend(UnitValue.INSTANCE);
            case 2:
                return ((SyncStateCoroutine) create((CoroutineScope2) obj, (SuspendContinuation) obj2)).invokeSuspend(UnitValue.INSTANCE);
            case 3:
                return ((SyncStateCoroutine) create((CoroutineScope2) obj, (SuspendContinuation) obj2)).invokeSuspend(UnitValue.INSTANCE);
            case 4:
                return ((SyncStateCoroutine) create((CoroutineScope2) obj, (SuspendContinuation) obj2)).invokeSuspend(UnitValue.INSTANCE);
            default:
                return ((SyncStateCoroutine) create((CoroutineScope2) obj, (SuspendContinuation) obj2)).invokeSuspend(UnitValue.INSTANCE);
        }
    }

    // Copies one part of the address into the text state, but only when it differs.
    @Override
    public final Object invokeSuspend(Object obj) {
        UnitValue unitValue = UnitValue.INSTANCE;
        switch (this.classId) {
            case 0:
                FormUtils.throwIfFailed(obj);
                // Only content.text of the current Event is compared; a differing value is wrapped
                // in a new Event with 0L and 6 rather than edited in place.
                if (!MediaUtils2.areEqual(((Event) this.$st_name$delegate$inlined.getValue()).content.text, this.$eventSource$inlined.addressLine1())) {
                    this.$st_name$delegate$inlined.setValue(new Event(this.$eventSource$inlined.addressLine1(), 0L, 6));
                }
                return unitValue;
            case 1:
                FormUtils.throwIfFailed(obj);
                if (!MediaUtils2.areEqual(((Event) this.$st_name$delegate$inlined.getValue()).content.text, this.$eventSource$inlined.addressLine2())) {
                    this.$st_name$delegate$inlined.setValue(new Event(this.$eventSource$inlined.addressLine2(), 0L, 6));
                }
                return unitValue;
            case 2:
                FormUtils.throwIfFailed(obj);
                if (!MediaUtils2.areEqual(((Event) this.$st_name$delegate$inlined.getValue()).content.text, this.$eventSource$inlined.city())) {
                    this.$st_name$delegate$inlined.setValue(new Event(this.$eventSource$inlined.city(), 0L, 6));
                }
                return unitValue;
            case 3:
                FormUtils.throwIfFailed(obj);
                if (!MediaUtils2.areEqual(((Event) this.$st_name$delegate$inlined.getValue()).content.text, this.$eventSource$inlined.stateProvince())) {
                    this.$st_name$delegate$inlined.setValue(new Event(this.$eventSource$inlined.stateProvince(), 0L, 6));
                }
                return unitValue;
            case 4:
                FormUtils.throwIfFailed(obj);
                if (!MediaUtils2.areEqual(((Event) this.$st_name$delegate$inlined.getValue()).content.text, this.$eventSource$inlined.postalCode())) {
                    this.$st_name$delegate$inlined.setValue(new Event(this.$eventSource$inlined.postalCode(), 0L, 6));
                }
                return unitValue;
            default:
                FormUtils.throwIfFailed(obj);
                String q = this.$eventSource$inlined.latitude();
                String r = this.$eventSource$inlined.longitude();
                // The pair is joined with ", " through ListUtil.concat when either side is
                // non-empty, so latitude "10" with longitude "" still takes the join, while two
                // empty strings give "".
                String r2 = (q.length() > 0 || r.length() > 0) ? ListUtil.concat(q, ", ", r) : "";
                // Here the state holds the String itself, so a state already holding the joined
                // text is left untouched.
                if (!MediaUtils2.areEqual((String) this.$st_name$delegate$inlined.getValue(), r2)) {
                    this.$st_name$delegate$inlined.setValue(r2);
                }
                return unitValue;
        }
    }
}
