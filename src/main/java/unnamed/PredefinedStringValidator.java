/*
 * A parse step that succeeds only when the given range of the input equals a fixed string exactly.
 * It returns null on a match and otherwise a ParseFailure naming the expected text.
 */
package unnamed;

public final class PredefinedStringValidator extends StringParserOperation {
    public final String predefinedText;

    public PredefinedStringValidator(String str) {
        super("the predefined string ".concat(str), str.length());
        this.predefinedText = str;
    }

    @Override
    public final ParseError consume(Object obj, CharSequence charSequence, int i, int i2) {
        charSequence.getClass();
        if (MediaUtils2.areEqual(charSequence.subSequence(i, i2).toString(), this.predefinedText)) {
            return null;
        }
        return new ParseFailure(this.predefinedText, 2);
    }
}
