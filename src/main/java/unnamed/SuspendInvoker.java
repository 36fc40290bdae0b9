/*
 * Runs a handler for a route path under the given continuation and returns an Object.
 */
package unnamed;

public interface SuspendInvoker {
   Object invokeWithContinuation(String routePath, UnaryFunction handler, ContinuationImpl2 continuation);
}
