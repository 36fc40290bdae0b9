/*
 * Shape node that can supply its outline as an Android Path.
 */
package unnamed;

import android.graphics.Path;

public interface PathProvider extends ShapeNode {
    Path getPath();
}
