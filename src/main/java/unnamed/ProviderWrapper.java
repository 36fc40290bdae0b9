/*
 * Holds one ImageUtils reference supplied at construction.
 */
package unnamed;

public final class ProviderWrapper {
    public final ImageUtils imageUtils;

    public ProviderWrapper(ImageUtils imageUtils) {
        this.imageUtils = imageUtils;
    }
}
