/*
 * Declares two time-keyed lookups, a no-argument int, and a long read by index.
 */
package unnamed;

import java.util.List;

public interface qcf {
    List j(long time);

    int c(long time);

    int y();

    long u(int index);
}
