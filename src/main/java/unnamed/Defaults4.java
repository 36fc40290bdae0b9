/*
 * Holds a shared singleton and one static PageFetchHelper built with 12.
 */
package unnamed;

public final class Defaults4 {
    public static final Defaults4 INSTANCE = new Defaults4();
    public static final PageFetchHelper pool = new PageFetchHelper(12);
}
