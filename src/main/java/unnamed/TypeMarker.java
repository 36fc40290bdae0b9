/*
 * Empty interface with no methods, serving purely as a type marker.
 */
package unnamed;

public interface TypeMarker {
}
