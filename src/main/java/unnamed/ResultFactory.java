/*
 * Single-method factory that turns type parameter info into a flexible type marker.
 */
package unnamed;

public interface ResultFactory {
    FlexibleTypeMarker create(TypeParameterInfo info);
}
