/*
 * Holds one static ServiceHelper, built with the argument 7 when the class is first loaded.
 */
package unnamed;

import java.util.regex.Pattern;

public abstract class PlaceholderPatterns {

    public static final ServiceHelper placeholderCache;

    public PlaceholderPatterns() {}

    static {
        Pattern.compile("%(\\d+)\\$[ds]");
        placeholderCache = new ServiceHelper(7);
    }
}
