/*
 * Contract that builds an argument array from an object and two lists.
 */
package unnamed;

import java.util.ArrayList;

public interface PathElementMaker {
    Object[] buildArgs(final Object obj, final ArrayList list, final ArrayList list2);
}
