/*
 * Keeps the state of one AppticsStorage.deleteLogFiles suspend call between suspensions, including
 * its lists, storage and last result.
 */
package unnamed;

import java.util.ArrayList;

public final class DeleteLogFilesContinuation extends ContinuationImpl2 {
    public ArrayList collectedItems;
    public ArrayList pendingItems;
    public Object resultValue;
    public int stateBits;
    public AppticsStorage storage;
    public final AppticsStorage owner;

    public DeleteLogFilesContinuation(AppticsStorage appticsStorage, ContinuationImpl2 continuationImpl2) {
        super(continuationImpl2);
        this.owner = appticsStorage;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.resultValue = obj;
        // Stores the resumed value and sets the sign bit of stateBits before re-entering
        // deleteLogFiles with this object, the form Kotlin suspend functions use to mark a resume.
        this.stateBits |= Integer.MIN_VALUE;
        return AppticsStorage.deleteLogFiles(this.owner, null, this);
    }
}
