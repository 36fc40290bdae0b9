/*
 * Named constants carrying a label and a kind; toString returns the label unchanged unless the
 * kind is 2, which none of the five constants here use.
 */
package unnamed;

public final class LabelledOption {
    public static final LabelledOption TINK = new LabelledOption("TINK", 0);
    public static final LabelledOption CRUNCHY = new LabelledOption("CRUNCHY", 0);
    public static final LabelledOption NO_PREFIX = new LabelledOption("NO_PREFIX", 0);
    public static final LabelledOption FLAT = new LabelledOption("FLAT", 1);
    public static final LabelledOption HALF_OPENED = new LabelledOption("HALF_OPENED", 1);
    /**
     * Only 2 changes toString output; 0, 1 and any other value give the bare label.
     */
    public final int kind;
    public final String label;

    public LabelledOption(String label, int kind) {
        this.kind = kind;
        this.label = label;
    }

    @Override
    public final String toString() {
        int kind = this.kind;
        String label = this.label;
        switch (kind) {
            case 0:
            case 1:
                break;
            case 2:
                // Kind 2 builds the text from "<", the label and '>'.
                label = TextBuilders.appendWithSuffix(new StringBuilder("<"), label, '>');
                break;
            default:
                return label;
        }
        return label;
    }
}
