/*
 * Lists three ways to fit an image, with entries wrapping values() in declaration order.
 */
package unnamed;

public enum ImageFitMode
{
    FIT,
    FILL,
    TILE;
    
    private static final ObservableList entries = new EntriesList(values());
}
