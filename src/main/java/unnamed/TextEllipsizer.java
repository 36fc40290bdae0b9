/*
 * Shortens text for a FilterCountTextView in one of three modes fixed at construction, inserting
 * the view's ellipsisText at the cut. Mode 0 cuts the end, mode 1 removes the middle and any other
 * mode removes the start. Each mode measures where the allowed lines end, trims whitespace at the
 * cut, and copies spans from Spanned input onto the result. Modes 1 and 2 then drop whole words
 * until fits accepts the text or no space is left to cut at.
 */
package unnamed;

import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;

public final class TextEllipsizer extends BaseFragmentProvider {
    public final int mode;
    public final FilterCountTextView textView;

    public TextEllipsizer(FilterCountTextView filterCountTextView, int i8) {
        super(filterCountTextView, 9);
        this.mode = i8;
        this.textView = filterCountTextView;
    }

    @Override
    public final CharSequence ellipsize(CharSequence charSequence) {
        String str;
        SpannableStringBuilder spannableStringBuilder;
        int i8 = this.mode;
        FilterCountTextView self = this.textView;
        switch (i8) {
            case 0:
                // Ellipsis at the end
                spannableStringBuilder = self.ellipsisText;
                Layout f = self.createLayout(charSequence);
                int maxLines = self.getMaxLines();
                TextPaint paint = self.getPaint();
                int i9 = self.ellipsizeLineCount;
                // With a single max line, the cut comes from TextPaint.breakText against the
                // available width. Otherwise it is the end offset of the last allowed line,
                // ellipsizeLineCount - 1.
                int breakText = maxLines == 1 ? paint.breakText(charSequence, 0, charSequence.length(), true, self.availableWidth, null) : f.getLineEnd(i9 - 1);
                int length = charSequence.length() - breakText;
                // At least the ellipsis length is removed, plus 3 more characters. For example,
                // 100 characters cut at 80 with a 3-character ellipsis remove 20, keeping 100 - 20
                // - 3 = 77. A keep count of zero or less gives an empty prefix.
                int length2 = (charSequence.length() - (length < spannableStringBuilder.length() ? spannableStringBuilder.length() : length)) - 3;
                if (length2 > 0) {
                    String substring = TextUtils.substring(charSequence, 0, length2);
                    str = StringUtils.trim(substring).toString();
                } else {
                    str = "";
                }
                // The first match of trailingPattern is removed from the kept prefix before the
                // ellipsis is appended.
                CharSequence concat = TextUtils.concat(self.trailingPattern.matcher(str).replaceFirst(""), spannableStringBuilder);
                String obj = concat.toString();
                SpannableStringBuilder spannableStringBuilder2 = new SpannableStringBuilder(obj);
                if (charSequence instanceof Spanned) {
                    // Spans are copied by position from offset 0 over the whole result length, so
                    // the ellipsis characters receive any spans the source had at those offsets.
                    TextUtils.copySpansFrom((Spanned) charSequence, 0, obj.length(), null, spannableStringBuilder2, 0);
                }
                return spannableStringBuilder2;
            case 1:
                // Ellipsis in the middle, shrinking both halves word by word until it fits
                int lineEnd = self.createLayout(charSequence).getLineEnd(self.ellipsizeLineCount - 1);
                int length3 = charSequence.length();
                int i10 = length3 - lineEnd;
                spannableStringBuilder = self.ellipsisText;
                if (i10 < spannableStringBuilder.length()) {
                    i10 = spannableStringBuilder.length();
                }
                // The removal count grows by the parity of lineEnd and is split evenly around the
                // midpoint. For example, length 101, lineEnd 60 and a 1-character ellipsis remove
                // 41, and the cuts fall at 50 - 20 = 30 and 50 + 20 = 70.
                int i11 = (lineEnd % 2) + i10;
                int i12 = length3 / 2;
                int i13 = i11 / 2;
                String substring2 = TextUtils.substring(charSequence, 0, i12 - i13);
                String obj2 = StringUtils.trim(substring2).toString();
                String substring3 = TextUtils.substring(charSequence, i12 + i13, length3);
                String obj3 = StringUtils.trim(substring3).toString();
                while (true) {
                    CharSequence concat2 = TextUtils.concat(obj2, spannableStringBuilder, obj3);
                    if (fits(concat2)) {
                        break;
                    }
                    // Each retry drops the last word of the left half and the first word of the
                    // right half. The loop stops when either helper returns -1, even if the text
                    // still does not fit.
                    int lastSpace = StringUtils.lastIndexOf(obj2, ' ', 0, 6);
                    int firstSpace = StringUtils.indexOf(obj3, ' ', 0, 6);
                    if (lastSpace == -1 || firstSpace == -1) {
                        break;
                    }
                    obj2 = StringUtils.trim(obj2.substring(0, lastSpace)).toString();
                    obj3 = StringUtils.trim(obj3.substring(firstSpace, obj3.length())).toString();
                }
                SpannableStringBuilder spannableStringBuilder3 = new SpannableStringBuilder(obj2);
                SpannableStringBuilder spannableStringBuilder4 = new SpannableStringBuilder(obj3);
                if (charSequence instanceof Spanned) {
                    Spanned spanned = (Spanned) charSequence;
                    TextUtils.copySpansFrom(spanned, 0, obj2.length(), null, spannableStringBuilder3, 0);
                    // Right-half spans come from the final obj3.length() characters of the source.
                    TextUtils.copySpansFrom(spanned, length3 - obj3.length(), length3, null, spannableStringBuilder4, 0);
                }
                CharSequence concat3 = TextUtils.concat(spannableStringBuilder3, spannableStringBuilder, spannableStringBuilder4);
                return concat3;
            default:
                // Ellipsis at the start
                Layout f2 = self.createLayout(charSequence);
                int lineEnd2 = f2.getLineEnd(self.ellipsizeLineCount - 1);
                int length4 = charSequence.length();
                int i14 = length4 - lineEnd2;
                spannableStringBuilder = self.ellipsisText;
                if (i14 < spannableStringBuilder.length()) {
                    i14 = spannableStringBuilder.length();
                }
                // The kept tail starts at least an ellipsis length into the text. For example,
                // length 50 with lineEnd 30 keeps the tail from index 20.
                String substring4 = TextUtils.substring(charSequence, i14, length4);
                String obj4 = StringUtils.trim(substring4).toString();
                while (true) {
                    CharSequence concat4 = TextUtils.concat(spannableStringBuilder, obj4);
                    if (fits(concat4)) {
                        break;
                    }
                    // Each round drops the leading word until the text fits or the tail has no
                    // space left.
                    int indexOf = TextUtils.indexOf(obj4, ' ');
                    if (indexOf == -1) {
                        break;
                    }
                    String substring5 = TextUtils.substring(obj4, indexOf, obj4.length());
                    obj4 = StringUtils.trim(substring5).toString();
                }
                CharSequence concat5 = TextUtils.concat(spannableStringBuilder, obj4);
                String obj5 = concat5.toString();
                SpannableStringBuilder spannableStringBuilder5 = new SpannableStringBuilder(obj5);
                if (charSequence instanceof Spanned) {
                    // Spans come from the source's last obj5.length() characters, a range that
                    // also covers the positions of the ellipsis.
                    TextUtils.copySpansFrom((Spanned) charSequence, length4 - obj5.length(), length4, null, spannableStringBuilder5, 0);
                }
                return spannableStringBuilder5;
        }
    }
}
