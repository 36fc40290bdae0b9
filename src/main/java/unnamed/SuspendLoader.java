/*
 * Continuation state for AccountMapper.load: it records the value it is resumed with and a label,
 * and invokeSuspend calls load again with this object.
 */
package unnamed;

public final class SuspendLoader extends ContinuationImpl2 {
    public ByteSource repository;
    public Buffer2 request;
    public Object result;
    public int label;

    public SuspendLoader(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of label is set while its lower bits are kept, and then load is called
        // again.
        this.label |= 0x80000000;
        return AccountMapper.load(null, this);
    }
}
