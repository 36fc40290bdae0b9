/*
 * Pairs a label with a detail and renders them as "label: detail", joined to a prefix through
 * ViewAndMathUtils.concat when one is given.
 */
package unnamed;

public class LabeledMessage implements Describable {
    public final String detail;
    public final String label;

    public LabeledMessage(String label, String detail) {
        this.label = label;
        this.detail = detail;
    }

    @Override
    public final String describe(String prefix) {
        String message = this.label + ": " + this.detail;
        // toString passes null, so it returns the bare message, for example "Error: timeout".
        if (prefix != null) {
            return ViewAndMathUtils.concat(prefix, message);
        }
        return message;
    }

    @Override
    public final String toString() {
        return describe(null);
    }

}
