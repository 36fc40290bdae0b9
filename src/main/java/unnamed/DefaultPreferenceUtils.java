/*
 * A final subclass of PreferenceUtils that adds nothing and inherits everything unchanged.
 */
package unnamed;

public final class DefaultPreferenceUtils extends PreferenceUtils {

}
