/*
 * Keeps only the configuration name taken from a camera request context.
 */
package unnamed;

public final class NameHolder2 {
    public NameHolder2(CameraRequestContext element) {
        this.name = element.config.name;
    }
    public final String name;
}
