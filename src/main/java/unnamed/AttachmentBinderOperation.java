/*
 * Column step that takes the object at argument 0 of the receiver as an EffectCallback and appends
 * it to the output holder's item list; DEFAULT is one shared instance built with counts 0, 1 and
 * 1.
 */
package unnamed;

/**
 * Add callback object to output list.
 */
public final class AttachmentBinderOperation extends ColumnStepBase {
    public static final AttachmentBinderOperation DEFAULT = new AttachmentBinderOperation(0, 1, 1);

    @Override
    public final void execute(RowAccessor receiver, ExecutionContext ctx, ValueWriter2 ip, EventHandlerHolder output, ErrorCollector errors) {
        // Both casts are preconditions: argument 0 must hold an EffectCallback and output.items
        // must be a PrimitiveArrayList, or a ClassCastException is thrown.
        EffectCallback callback = (EffectCallback) receiver.getArgument(0);
        ((PrimitiveArrayList) output.items).add(callback);
    }

    public AttachmentBinderOperation(int intCount, int objectCount, int slotCount) {
        super(intCount, objectCount, slotCount);
    }
}
