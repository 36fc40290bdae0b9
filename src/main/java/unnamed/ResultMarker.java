package unnamed;

/**
 * Marker type that adds nothing to BaseFunction.
 */
public interface ResultMarker extends BaseFunction {
}
