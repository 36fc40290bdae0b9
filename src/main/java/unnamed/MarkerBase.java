package unnamed;

/**
 * Empty abstract base with no members; subclasses define all behaviour.
 */
public abstract class MarkerBase {
}
