/*
 * Builds caption text for one region on a 32-column grid. Characters go into the current line, and
 * style changes are recorded as CaptionStyle markers at text positions. buildCurrentText turns
 * those markers into underline, italic and color spans. build joins the completed lines with the
 * styled current line and returns a CaptionCue, with a horizontal position worked out from the
 * indents and a line number worked out from the row.
 */
package unnamed;

import android.graphics.Typeface;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

import java.util.ArrayList;

public final class CaptionBuilder {
    /**
     * Mode 2 turns on centre and right auto-alignment, and mode 1 offsets the line number by
     * cellCount.
     */
    public int mode;
    public int cellCount;
    /**
     * Starts must not decrease along the list, because backspace and buildCurrentText walk it in
     * order.
     */
    public final ArrayList<CaptionStyle> styleSpans = new ArrayList<>();
    public final ArrayList<CharSequence> completedLines = new ArrayList<>();
    public int column;
    public final StringBuilder currentLine = new StringBuilder();
    public int baseIndent;
    public int extraIndent;

    public CaptionBuilder(int trackMode, int cellCountVal) {
        mode = trackMode;
        styleSpans.clear();
        completedLines.clear();
        currentLine.setLength(0);
        // The row starts at 15, which build maps to line -2.
        column = 15;
        baseIndent = 0;
        extraIndent = 0;
        cellCount = cellCountVal;
    }

    public boolean isEmpty() {
        return styleSpans.isEmpty() && completedLines.isEmpty() && currentLine.length() == 0;
    }

    public void append(char ch) {
        // Caps the line at 32 characters and drops further input silently.
        if (currentLine.length() < 32) {
            currentLine.append(ch);
        }
    }

    public void backspace() {
        int length = currentLine.length();
        if (length <= 0) return;
        currentLine.delete(length - 1, length);
        // After the last character is removed, markers that pointed at the old end move back one.
        // The walk stops at the first marker not at the end. For example, with length 5, markers
        // at 5 move to 4.
        for (int i = styleSpans.size() - 1; i >= 0; i--) {
            CaptionStyle styleSpan = styleSpans.get(i);
            if (styleSpan.start != length) break;
            styleSpan.start = length - 1;
        }
    }

    public CaptionCue build(int alignment) {
        SpannableStringBuilder buffer = new SpannableStringBuilder();
        for (int i = 0; i < completedLines.size(); i++) {
            buffer.append(completedLines.get(i));
            buffer.append('\n');
        }
        buffer.append(buildCurrentText());
        // Returns null when there is no text at all.
        if (buffer.length() == 0) return null;

        // For example, an indent of 4 and a buffer of 10 give lineEnd = 32 - 4 - 10 = 18 and delta
        // = -14, so mode 2 aligns left. The buffer length includes earlier lines and newlines.
        int lineStartColumn = baseIndent + extraIndent;
        int lineEndColumn = 32 - lineStartColumn - buffer.length();
        int columnDelta = lineStartColumn - lineEndColumn;
        // Integer.MIN_VALUE asks for automatic alignment.
        boolean autoAlignment = (alignment == Integer.MIN_VALUE);
        if (autoAlignment) {
            // Centres when the two margins differ by less than 3 or when the text overflows the
            // row.
            if (mode == 2 && (Math.abs(columnDelta) < 3 || lineEndColumn < 0)) {
                alignment = 1;
            } else if (mode == 2 && columnDelta > 0) {
                alignment = 2;
            } else {
                alignment = 0;
            }
        }
        // Centre is 0.5; otherwise column 0..32 maps onto 0.1..0.9. For example, start column 4
        // gives 0.1 + 0.125 * 0.8 = 0.2, and right alignment with lineEnd 18 uses column 14,
        // giving 0.45.
        float position = 0.5f;
        if (alignment != 1) {
            int column = (alignment == 2) ? 32 - lineEndColumn : lineStartColumn;
            position = 0.1f + (column / 32f) * 0.8f;
        }
        // Rows above 7 are counted back by 17, so 15 becomes -2. In mode 1, lower rows subtract
        // cellCount - 1, so row 3 with cellCount 2 becomes 2.
        int lineNumber = column;
        if (lineNumber > 7) {
            lineNumber -= 17;
        } else if (mode == 1) {
            lineNumber -= (cellCount - 1);
        }
        return new CaptionCue(buffer, Layout.Alignment.ALIGN_NORMAL, null, null, lineNumber, 1, Integer.MIN_VALUE, position, alignment, Integer.MIN_VALUE, -3.4028235E38f, -3.4028235E38f, -3.4028235E38f, false, -16777216, Integer.MIN_VALUE, 0.0f, 0);
    }

    /**
     * Each marker's attributes apply from its start to the next marker's start, or to the end of
     * the text. A span opens when an attribute turns on, closes where it turns off, and any still
     * open closes at the end. Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
     */
    public SpannableString buildCurrentText() {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(currentLine);
        int length = spannableStringBuilder.length();
        int underlineStartIndex = -1;
        int italicStartIndex = -1;
        int textColor = -1;
        int nextTextColor = -1;
        int textColorIndex = 0;
        boolean italicActive = false;
        for (int i = 0; i < styleSpans.size(); i++) {
            CaptionStyle styleSpan = styleSpans.get(i);
            boolean underlineAfter = styleSpan.underline;
            int style = styleSpan.style;
            // Style 8 keeps the previous style, 7 switches to italics, others pick a color
            if (style != 8) {
                italicActive = style == 7;
                if (style != 7) {
                    nextTextColor = CaptionDecoder.COLORS[style];
                }
            }
            int position = styleSpan.start;
            int nextPosition = i + 1 < styleSpans.size() ? styleSpans.get(i + 1).start : length;
            // A marker directly followed by another at the same position still changes the italic
            // and color state above, but its underline flag is never read.
            if (position == nextPosition) continue;

            if (underlineStartIndex != -1 && !underlineAfter) {
                spannableStringBuilder.setSpan(new UnderlineSpan(), underlineStartIndex, position, 33);
                underlineStartIndex = -1;
            } else if (underlineStartIndex == -1 && underlineAfter) {
                underlineStartIndex = position;
            }
            if (italicStartIndex != -1 && !italicActive) {
                spannableStringBuilder.setSpan(new StyleSpan(Typeface.ITALIC), italicStartIndex, position, 33);
                italicStartIndex = -1;
            } else if (italicStartIndex == -1 && italicActive) {
                italicStartIndex = position;
            }
            // Emits the previous color's span only on a change, and nothing for the first color.
            if (nextTextColor != textColor) {
                if (textColor != -1) {
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(textColor), textColorIndex, position, 33);
                }
                textColor = nextTextColor;
                textColorIndex = position;
            }
        }
        // Skips closing spans that would be empty at the end of the text.
        if (underlineStartIndex != -1 && underlineStartIndex != length) {
            spannableStringBuilder.setSpan(new UnderlineSpan(), underlineStartIndex, length, 33);
        }
        if (italicStartIndex != -1 && italicStartIndex != length) {
            spannableStringBuilder.setSpan(new StyleSpan(Typeface.ITALIC), italicStartIndex, length, 33);
        }
        if (textColorIndex != length && textColor != -1) {
            spannableStringBuilder.setSpan(new ForegroundColorSpan(textColor), textColorIndex, length, 33);
        }
        return new SpannableString(spannableStringBuilder);
    }
}
