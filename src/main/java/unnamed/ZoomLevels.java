/*
 * Holds one shared list of the four values 2, 3, 5 and 10, built through ListHelpers.listOf.
 */
package unnamed;

import java.util.List;

public abstract class ZoomLevels {

    public static final List levels = ListHelpers.listOf(new Float[]{2.0f, 3.0f, 5.0f, 10.0f});
}
