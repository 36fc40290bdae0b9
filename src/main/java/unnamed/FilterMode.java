/*
 * Four distinct shared instances with no state of their own, so they are told apart only by
 * identity.
 */
package unnamed;

public final class FilterMode implements FilterOption {
    public static final FilterMode ALL = new FilterMode();
    public static final FilterMode NONE = new FilterMode();
    public static final FilterMode FAVORITES = new FilterMode();
    public static final FilterMode RECENT = new FilterMode();
}
