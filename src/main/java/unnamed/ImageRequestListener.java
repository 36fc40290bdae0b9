/*
 * Callback receiving an ImageRequest together with an ErrorState4 value.
 */
package unnamed;

public interface ImageRequestListener {
    void onEvent(ImageRequest imageRequest, ErrorState4 errorState4);
}
