/*
 * Suspendable action run against a SuspendOwner and continued through the given continuation.
 */
package unnamed;

public interface SuspendAction2 {
    Object execute(SuspendOwner owner, ContinuationImpl2 continuation);
}
