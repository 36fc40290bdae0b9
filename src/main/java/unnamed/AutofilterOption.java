/*
 * Pairs a fixed value and label with a mutable enabled flag, and toString reports only the value
 * and that flag.
 */
package unnamed;

public final class AutofilterOption {

    public final String value;

    public final String label;


    /**
     * Starts false and is the only field that can change after construction.
     */
    public boolean enabled;

    public AutofilterOption(String value, String label) {
        this.value = value;
        this.label = label;
    }

    public final String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "value  : " + value + " - " + enabled;
    }
}
