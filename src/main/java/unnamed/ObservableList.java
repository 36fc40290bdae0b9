/*
 * A List that is also a KotlinCollection and declares nothing more.
 */
package unnamed;

import java.util.List;

public interface ObservableList extends List, KotlinCollection {
}
