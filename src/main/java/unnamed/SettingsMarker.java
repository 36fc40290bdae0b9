/*
 * Extends BaseFunction without adding any members of its own.
 */
package unnamed;

public interface SettingsMarker extends BaseFunction {
}
