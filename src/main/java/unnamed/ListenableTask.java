/*
 * Combines Future and ImageTarget into one interface type without adding members.
 */
package unnamed;

import java.util.concurrent.Future;

public interface ListenableTask extends Future, ImageTarget {
}
