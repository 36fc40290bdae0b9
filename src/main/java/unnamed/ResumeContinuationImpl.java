/*
 * Resume state for a suspending call on ContinuationOwner: invokeSuspend stores the result, marks
 * label and re-enters owner.execute with this same object.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ResumeContinuationImpl extends ContinuationImpl2 {
    public int label;
    public Object result;
    public final ContinuationOwner owner;
    
    public ResumeContinuationImpl(ContinuationOwner continuationOwner, ContinuationImpl2 completion) {
        super(completion);
        this.owner = continuationOwner;
    }
    
    /**
     * Sets the top bit of label, making it negative, and leaves the lower bits as they were for
     * owner.execute to read.
     */
    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.owner.execute(this);
    }
}
