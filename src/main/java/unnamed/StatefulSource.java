/*
 * Source that also reports enabled, visible and loading flags and exposes its Config.
 */
package unnamed;

public interface StatefulSource extends Source {
    boolean isEnabled();
    boolean isVisible();
    Config getConfig();
    boolean isLoading();
}
