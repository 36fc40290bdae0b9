/*
 * An IllegalArgumentException whose stack trace leaves out frames from InsertionAdapterBase, so
 * the trace starts at code outside that class.
 */
package unnamed;

import java.util.ArrayList;

public final class TrimmedIllegalArgumentException extends IllegalArgumentException {
    public static final String ownPackageName = InsertionAdapterBase.class.getName();

    @Override
    public final synchronized Throwable fillInStackTrace() {
        super.fillInStackTrace();
        StackTraceElement[] stackTrace = getStackTrace();
        ArrayList arrayList = new ArrayList();
        for (StackTraceElement stackTraceElement : stackTrace) {
            // The match is on the exact class name, so frames from nested classes (names with a
            // '$' suffix) are kept.
            if (!stackTraceElement.getClassName().equals(ownPackageName)) {
                arrayList.add(stackTraceElement);
            }
        }
        // The filtered frames replace the trace captured by the super call above; the method then
        // returns this exception.
        setStackTrace((StackTraceElement[]) arrayList.toArray(new StackTraceElement[0]));
        return this;
    }

    public TrimmedIllegalArgumentException(String str) {
        super(str);
    }
}
