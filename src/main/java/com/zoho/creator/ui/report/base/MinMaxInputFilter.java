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
        try {
            if (modeFloat == true) {
                // The new text is appended to the whole existing text, ignoring dstart and dend,
                // so edits in the middle or deletions are judged on that joined string.
                float input = Float.parseFloat(dest.toString() + source.toString());
                if (isInRange(minF, maxF, input)) {
                    return null;
                }
            }
            else {
                int input = Integer.parseInt(dest.toString() + source.toString());
                if (isInRange(min, max, input)) {
                    return null;
                }
            }
        }
        catch (NumberFormatException nfe) { }
        // Returning an empty string rejects the insertion; unparsable input such as a lone "-" is
        // rejected too.
        return "";
    }

    private boolean isInRange(int a, int b, int c) {
        return c >= a && c <= b;
    }

    private boolean isInRange(float a, float b, float c) {
        return c >= a && c <= b;
    }
}
