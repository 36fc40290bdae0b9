/*
 * Handler contract that maps an expression to a result using a Density.
 */
package unnamed;

public interface ResultTransform extends BaseHandler {
    Object transform(Density density, Object expression);
}
