package unnamed;

/**
 * Marker interface adding no members to BaseFunction.
 */
public interface SourceMarker extends BaseFunction {
}
