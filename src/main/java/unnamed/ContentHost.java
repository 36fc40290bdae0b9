/*
 * Exposes a layout configuration and the builder that supplies content.
 */
package unnamed;

public interface ContentHost {
    ListenerRequest getLayoutConfig();

    AbstractBuilder getContentSource();
}
