/*
 * Gives one shared RIGHT value that passes "right" to MiscHelpers.
 */
package unnamed;

public final class AlignRight extends MiscHelpers {
    public static final AlignRight RIGHT = new AlignRight("right");

    public AlignRight(String value) {
        super(value);
    }
}
