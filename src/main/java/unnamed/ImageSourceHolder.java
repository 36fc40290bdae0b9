/*
 * Plain mutable holder with two public fields and no behavior.
 */
package unnamed;

import java.util.ArrayList;

public final class ImageSourceHolder {
    public com.google.ar.sceneform.rendering.d renderable;
    public ArrayList items;
}
