/*
 * Function type taking three untyped arguments and returning an untyped result.
 */
package unnamed;

public interface TriArgCallback extends BaseFunction {
    Object invoke(Object p1, Object p2, Object p3);
}
