/*
 * Callback that receives an ImageEvent through its single onResult method.
 */
package unnamed;

public interface ResultListener3 {
    void onResult(ImageEvent event);
}
