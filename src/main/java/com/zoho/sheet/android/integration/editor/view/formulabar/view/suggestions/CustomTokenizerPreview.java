/*
 * Splits formula text into tokens for a MultiAutoCompleteTextView, so that completion matches only
 * the name fragment around the cursor. Tokens are bounded by the characters , ; : < > { } ( ) = +
 * * - / & [ ] ! ^ and the full stop. findTokenStart walks back from the cursor to the nearest
 * boundary and findTokenEnd walks forward. terminateToken appends a space to a chosen completion,
 * copying any spans onto the longer text.
 */
package com.zoho.sheet.android.integration.editor.view.formulabar.view.suggestions;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.MultiAutoCompleteTextView;

public class CustomTokenizerPreview implements MultiAutoCompleteTextView.Tokenizer {

    @Override
    public int findTokenStart(CharSequence text, int cursor)
    {

        int i = cursor;

        // c holds the character just before i; at the start of the text it is 0 and i is already
        // 0, so the loop does not run.
        char c = i > 0 ? text.charAt(i-1) : 0;

        while (i > 0 && c != ',' && c != ';' && c != ':' && c != '<' && c != '>' && c != '}' && c != '{' && c != '(' && c != ')' && c != '=' && c != '+' &&
                c != '*' && c != '-' && c != '/'&&
                c != '&' && c != '[' && c != ']' && c != '!' && c != '^' && c != '.') {
            i--;
            if (i > 0) {
                c = text.charAt(i-1);
            }
        }

        // Example: for "=SUM(ab" with cursor 7, the walk goes back from 7 to 5 and stops because
        // the character before is '('. This step then moves forward over any boundary characters
        // from i toward the cursor.
        if (i < cursor) {

            c = text.charAt(i);
            while (i<cursor && (c == ',' || c == ';' || c == ':' || c == '<' || c == '>' || c == '}' || c == '{' || c == '(' || c == ')' || c == '='|| c == '+' || c == '*'
                    || c == '-' || c == '/' ||
                    c == '&' || c == '[' || c == ']' || c == '!' || c == '^' || c == '.'))
            {
                i++;
                c = text.charAt(i);
            }

        }

        return i;

    }

    @Override
    public int findTokenEnd(CharSequence text, int cursor)
    {

        // Returns the index of the first boundary at or after the cursor, or the text length if
        // there is none, e.g. "ab+c" from 0 gives 2.
        int i = cursor;
        int len = text.length();

        while (i < len) {
            char c = text.charAt(i);
            if (c == ',' || c == ';' || c == ':' || c == '<' || c == '>' || c == '}' || c == '{' || c == '(' || c == ')' || c == '='|| c == '+' || c == '*'
                    || c == '-' || c == '/' ||
                    c == '&' || c == '[' || c == ']' || c == '!' || c == '^' || c == '.')
            {
                return i;
            } else {
                i++;
            }
        }

        return len;
    }

    @Override
    public CharSequence terminateToken(CharSequence text)
    {
        int i = text.length();

        // Backs i over trailing characters from a smaller set, , ; : < > } { ( ) =, that leaves
        // out operators such as + and the full stop.
        while (i > 0 && (text.charAt(i-1) == ',' || text.charAt(i-1) == ';' || text.charAt(i-1) == ':' ||
                text.charAt(i-1) == '<' || text.charAt(i-1) == '>' || text.charAt(i-1) == '}'
                || text.charAt(i-1) == '{' || text.charAt(i-1) == '(' || text.charAt(i-1) == ')' || text.charAt(i-1) == '=')) {
            i--;
        }

        if (i > 0 && (text.charAt(i-1) == ',' || text.charAt(i-1) == ';' || text.charAt(i-1) == ':' || text.charAt(i-1) == '<'
                || text.charAt(i-1) == '>' || text.charAt(i-1) == '}' || text.charAt(i-1) == '{'
                || text.charAt(i-1) == '(' || text.charAt(i-1) == ')' || text.charAt(i-1) == '=' )){
            return text;
        } else {
            // For styled text, the original spans are copied onto the copy with the space added,
            // at the same offsets, so the existing styling is kept.
            if (text instanceof Spanned) {
                SpannableString sp = new SpannableString(text + " ");
                TextUtils.copySpansFrom((Spanned) text, 0, text.length(),
                        Object.class, sp, 0);
                return sp;
            } else {
                return text + " ";
            }
        }
    }
}
