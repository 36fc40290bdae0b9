/*
 * Holds a coroutine frame for OfflineComponentsRenderer.loadComponents: its fields keep the
 * suspended locals, and on resumption it stores the result and calls loadComponents again with
 * itself.
 */
package unnamed;

public final class SuspendContinuation52 extends ContinuationImpl2 {
    public Object suspendResult;
    public int suspendFlags;
    public FieldInfo pendingIterator;
    public FieldFormatter pendingItem;
    public CalendarReportDrawListener outerState;
    public PopupViewHolder innerState;
    public final OfflineComponentsRenderer owner;

    public SuspendContinuation52(OfflineComponentsRenderer owner, ContinuationImpl2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.suspendResult = result;
        // Setting the sign bit marks this call as a resumption, so loadComponents continues from
        // its saved state instead of starting over.
        this.suspendFlags |= 0x80000000;
        return OfflineComponentsRenderer.loadComponents(this.owner, null, null, null, null, this);
    }
}
