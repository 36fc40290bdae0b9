/*
 * Coroutine body with two behaviours chosen by caseIndex. Case 0 holds a File and deletes it
 * recursively once its size passes the limit. Case 1 holds an a27 and returns its invoke result.
 * create copies the case and argument onto a new continuation, and invoke runs such a fresh copy
 * rather than this instance.
 */
package unnamed;

import com.zoho.creator.ui.base.StorageUtil;

import java.io.File;

public final class StorageCleanupContinuation extends ArityContinuation implements TwoArgFunction {
    public final int caseIndex;
    public final Object argument;

    public StorageCleanupContinuation(Object obj, av3 continuation, int i) {
        super(2, continuation);
        this.caseIndex = i;
        this.argument = obj;
    }

    @Override
    public final av3 create(Object obj, av3 continuation) {
        int i = this.caseIndex;
        Object argument = this.argument;
        switch (i) {
            case 0:
                // The argument is cast back to the type its case needs, so case 0 requires a File
                // and any other index an a27.
                return new StorageCleanupContinuation((File) argument, continuation, 0);
            default:
                return new StorageCleanupContinuation((a27) argument, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.caseIndex;
        UnitValue unit = UnitValue.INSTANCE;
        CoroutineScope2 coroutineScope2 = (CoroutineScope2) obj;
        av3 continuation = (av3) obj2;
        switch (i) {
            // Case 0 discards the body's result and always returns the unit value; the other case
            // passes the body's result through.
            case 0:
                ((StorageCleanupContinuation) create(coroutineScope2, continuation)).invokeSuspend(unit);
                return unit;
            default:
                return ((StorageCleanupContinuation) create(coroutineScope2, continuation)).invokeSuspend(unit);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.caseIndex;
        Object argument = this.argument;
        switch (i) {
            case 0:
                // throwIfFailed rethrows a failure delivered as the resume value before any file
                // work starts.
                FormUtils.throwIfFailed(obj);
                File file = (File) argument;
                // Clears the folder once its size passes 300 million units
                if ((long) (StorageUtil.getFileSize(file) / 1E06F) > 300L) {
                    StorageUtil.deleteRecursively(file);
                }
                return UnitValue.INSTANCE;
            default:
                FormUtils.throwIfFailed(obj);
                return ((a27) argument).invoke();
        }
    }
}
