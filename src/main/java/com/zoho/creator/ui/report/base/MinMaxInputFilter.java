/*
 * InputFilter that accepts an edit only if the whole resulting text parses as a number (an int, or
 * a float when built with floats) inside an inclusive min-to-max range; otherwise it returns an
 * empty string so the typed text is dropped.
 */
package com.zoho.creator.ui.report.base;

import android.text.InputFilter;
import android.text.Spanned;

@SuppressWarnings("ALL")
public final class MinMaxInputFilter implements InputFilter {

    private float minF, maxF;
    private int min, max;
    private boolean modeFloat;

    public MinMaxInputFilter(int min, int max) {
        this.min = min;
        this.max = max;
        modeFloat = false;
    }

    public MinMaxInputFilter(float min, float max) {
        this.minF = min;
        this.maxF = max;
        modeFloat = true;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        // Deletions have an empty source and are always accepted, even when the remaining text is
        // empty or falls outside the range.
        if (start == end) {
            return null;
        }
        try {
            if (modeFloat == true) {
                // The value checked is the text that results from replacing dest[dstart, dend)
                // with the new text.
                float input = Float.parseFloat(result);
                if (isInRange(minF, maxF, input)) {
                    return null;
                }
            }
            else {
                // Example: with range 1 to 100 and text "10", typing "5" at the end gives "105",
                // which is out of range, so the edit is rejected.
                int input = Integer.parseInt(result);
                if (isInRange(min, max, input)) {
                    return null;
                }
            }
        }
        catch (NumberFormatException nfe) { }
        // Text that does not parse, such as a lone "-" or ".", also ends up here and is rejected.
        return "";
    }

    private boolean isInRange(int a, int b, int c) {
        return c >= a && c <= b;
    }

    private boolean isInRange(float a, float b, float c) {
        return c >= a && c <= b;
    }
}
