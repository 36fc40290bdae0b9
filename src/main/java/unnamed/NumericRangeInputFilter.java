/*
 * Rejects edits that would leave the field outside 0 to a maximum: 100 for whole numbers by
 * default, or 1 for decimals.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

public final class NumericRangeInputFilter implements InputFilter {

    public int maxInt;
    public final boolean isFloat;
    public float maxFloat;

    public NumericRangeInputFilter() {
        this.maxInt = 100;
        this.isFloat = false;
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned destination, int destinationStart, int destinationEnd) {
        boolean inRange;
        // Rebuilds the text as it would read after the edit; typing "1" after "10" gives "101",
        // which exceeds 100 and is replaced by "", while "95" passes.
        String result = "" + destination.subSequence(0, destinationStart) + source.subSequence(start, end)
                + destination.subSequence(destinationEnd, destination.length());
        try {
            if (this.isFloat) {
                float input = Float.parseFloat(result);
                inRange = this.maxFloat >= input && input >= 0.0f;
            } else {
                int input = Integer.parseInt(result);
                inRange = this.maxInt >= input && input >= 0;
            }
            if (inRange) {
                return null;
            }
        } catch (NumberFormatException e) {
        }
        // Text that fails to parse, such as "-" or an emptied field, also gets "", which for a
        // deletion keeps the deletion.
        return "";
    }

    // Float mode, limited to the range 0 to 1
    public NumericRangeInputFilter(int i) {
        this.maxFloat = 1.0f;
        this.isFloat = true;
    }
}
