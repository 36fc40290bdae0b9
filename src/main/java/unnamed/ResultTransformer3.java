/*
 * Produces an arbitrary result object from a Continuation2 through a single method.
 */
package unnamed;

public interface ResultTransformer3 {
   Object transform(Continuation2 continuation);
}
