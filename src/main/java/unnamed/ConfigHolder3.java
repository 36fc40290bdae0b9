/*
 * Immutable holder that exposes one BitmapHolder through the final config field.
 */
package unnamed;

public final class ConfigHolder3 {
    public final BitmapHolder config;

    public ConfigHolder3(BitmapHolder bitmapHolder) {
        this.config = bitmapHolder;
    }
}
