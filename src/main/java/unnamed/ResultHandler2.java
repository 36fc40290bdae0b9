/*
 * Callback contract that turns a class reference and a list of items into a result object.
 */
package unnamed;

import java.util.ArrayList;

public interface ResultHandler2 {
    Object handle(ClassRef classRef, ArrayList items);
}
