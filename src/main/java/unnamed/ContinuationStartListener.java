/*
 * Resumes the held continuation with the unit value each time onStart fires. Both mode branches do
 * the same thing, so the mode does not change behaviour.
 */
package unnamed;

public final class ContinuationStartListener implements Consumer3 {
    public final int mode;
    public final Continuation3 continuation;

    public ContinuationStartListener(Continuation3 continuation3, int i) {
        this.mode = i;
        this.continuation = continuation3;
    }

    @Override // unnamed.Consumer3
    public final void onStart(jd9 lifecycleOwner) {
        int i = this.mode;
        vlg unit = vlg.a;
        Continuation3 continuation3 = this.continuation;
        switch (i) {
            case 0:
                continuation3.resumeWith(unit);
                return;
            default:
                continuation3.resumeWith(unit);
                return;
        }
    }
}
