/*
 * Suspended frame for DayUtils.run that holds a RandomAccessFile and a FileReadState between
 * resumptions.
 */
package unnamed;

import java.io.RandomAccessFile;

public final class FileReadContinuation extends ContinuationImpl2 {
    public RandomAccessFile L$0;
    public FileReadState L$1;
    public Object result;
    public int label;

    public FileReadContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit and keeps the lower bits, so label 2 becomes 0x80000002 before run is
        // re-entered with this frame.
        this.label |= Integer.MIN_VALUE;
        return DayUtils.run(null, null, null, this);
    }
}
