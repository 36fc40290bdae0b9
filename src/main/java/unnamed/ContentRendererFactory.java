/*
 * Builds a no-argument function from a settings store.
 */
package unnamed;

public interface ContentRendererFactory {
    NoArgFunction create(SettingsStore settingsStore);
}
