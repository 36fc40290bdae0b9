/*
 * Contract for feature checks and string lookups by resource id.
 */
package unnamed;

public interface ResourceProvider {

    boolean isFeatureEnabled(int feature);

    String getString(int resId);

    String getLocalizedText(int resId);

}
