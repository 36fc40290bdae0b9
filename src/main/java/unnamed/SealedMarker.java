package unnamed;

/**
 * Abstract base that adds no members to MarkerInterface.
 */
public abstract class SealedMarker implements MarkerInterface {
}
