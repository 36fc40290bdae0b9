/*
 * Immutable value pairing a name with an indicator flag; equals and hashCode both read the two
 * fields, so items that are equal always hash alike.
 */
package unnamed;

public final class AppSettingsItem {
    public final String name;
    public final boolean showIndicator;

    public AppSettingsItem(String name, boolean showIndicator) {
        // getClass() throws NullPointerException for a null name, which lets hashCode call
        // name.hashCode() without a check.
        name.getClass();
        this.name = name;
        this.showIndicator = showIndicator;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AppSettingsItem)) {
            return false;
        }
        AppSettingsItem appSettingsItem = (AppSettingsItem) other;
        if (!java.util.Objects.equals(name, appSettingsItem.name)) {
            return false;
        }
        return showIndicator == appSettingsItem.showIndicator;
    }

    @Override
    public int hashCode() {
        // Example: a name hashing to 10 with showIndicator true gives 10 * 31 + 1231 = 1541.
        return Boolean.hashCode(showIndicator) + (name.hashCode() * 31);
    }

    @Override
    public String toString() {
        return "AppSettingsItem(name=" + name + ", showIndicator=" + showIndicator + ")";
    }
}
