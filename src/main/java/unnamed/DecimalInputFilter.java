/*
 * Input filter that accepts an edit only when the text it would produce is an optionally negative
 * number with at most i integer digits and i2 decimals. filter builds that text, records it in
 * currentText, and returns null to keep the edit or "" to drop it.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

public final class DecimalInputFilter implements InputFilter {
    public String currentText = "";
    public final Pattern pattern;

    public DecimalInputFilter(int i, int i2) {
        // With i=3 and i2=2, "-12.5" and "" match, while "1234" and "1.234" do not.
        Pattern compile = Pattern.compile("(-|)([0-9]{0," + i + "})||(-|)([0-9]{0," + i + "}(\\.[0-9]{0," + i2 + "}))");
        compile.getClass();
        this.pattern = compile;
    }

    @Override
    public final CharSequence filter(CharSequence charSequence, int i, int i2, Spanned spanned, int i3, int i4) {
        StringBuilder sb;
        // An empty replacement over a non-empty range deletes that range; otherwise the input
        // replaces it.
        if (i3 < i4 && MediaUtils2.areEqual(charSequence, "")) {
            sb = new StringBuilder(String.valueOf(spanned)).delete(i3, i4);
            sb.getClass();
        } else {
            sb = new StringBuilder(String.valueOf(spanned)).replace(i3, i4, String.valueOf(charSequence));
            sb.getClass();
        }
        String obj = sb.toString();
        this.currentText = obj;
        // Text ".-" is tested as "-", so it passes.
        if (obj.equals(".-")) {
            this.currentText = "-";
        }
        // Typing a dot that would create ".." is rejected.
        if (StringUtils.contains(this.currentText, "..", false) && MediaUtils2.areEqual(charSequence, ".")) {
            return "";
        }
        if (pattern.matcher(this.currentText).matches()) {
            return null;
        }
        return "";
    }
}
