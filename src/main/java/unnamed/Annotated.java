/*
 * Declares one method that returns a raw List of annotations for the implementing object.
 */
package unnamed;

import java.util.List;

public interface Annotated {
    List getAnnotations();
}
