/*
 * Holds one shared class identifier naming the experimental coroutine continuation type.
 */
package unnamed;

public abstract class ContinuationNames {
    public static final ClassId experimentalContinuation = new ClassId("kotlin.coroutines.experimental.Continuation");
}
