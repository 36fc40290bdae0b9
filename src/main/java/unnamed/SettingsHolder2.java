/*
 * Pairs a string tag, taken from storeId, with a fresh TextStyleSpec; DEFAULT_COUNT is Count.THREE
 * for all instances.
 */
package unnamed;

public final class SettingsHolder2 {

    public static final Count DEFAULT_COUNT = Count.THREE;
    public final String tag;
    public final TextStyleSpec store;

    public SettingsHolder2(String storeId) {
        this.tag = storeId;
        this.store = new TextStyleSpec();
    }
}
