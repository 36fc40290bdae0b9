package unnamed;

/**
 * Supplies the region part of a map style URL (see {@link MapStyle#getStyleUrl}); the path ends with a separator.
 */
public interface StyleResolver {
    String getPath();
}
