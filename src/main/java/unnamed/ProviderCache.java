/*
 * Holds one static DataFetcherFactory and an initially empty HashMap for each instance.
 */
package unnamed;

import java.util.HashMap;

public final class ProviderCache {
   public static final DataFetcherFactory emptyFactory = new DataFetcherFactory(1);
   public final HashMap cache = new HashMap<>();
}
