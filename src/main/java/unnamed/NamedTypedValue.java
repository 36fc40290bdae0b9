/*
 * Holds a labelled value whose type code decides which field toString prints and how it is
 * formatted.
 */
package unnamed;

public final class NamedTypedValue {
    public String label;
    public int type;
    public float floatValue;
    public int intValue;

    public static String formatHexColor(int value) {
        // Left-pads the hex digits to eight, so 0xFF00FF gives #00ff00ff; a negative value already
        // has eight digits.
        String s = "00000000" + Integer.toHexString(value);
        return "#" + s.substring(s.length() - 8);
    }

    @Override
    public String toString() {
        String s = LayoutMath.appendAndBuild(new StringBuilder(), this.label, ':');

        // 900 prints intValue, 901 prints floatValue, 902 prints intValue as a hex colour and 903
        // prints the word null; any other code prints ????.
        switch (this.type) {
            case 900:
                return LayoutMath.newBuilder(s).append(this.intValue).toString();
            case 901:
                return LayoutMath.newBuilder(s).append(this.floatValue).toString();
            case 902:
                s += formatHexColor(this.intValue);
                break;
            case 903:
                s += "null";
                break;
            default:
                s += "????";
        }

        return s;
    }
}
