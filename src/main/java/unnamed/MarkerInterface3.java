/*
 * Empty interface with no methods; it only marks implementing types.
 */
package unnamed;

public interface MarkerInterface3 {
}
