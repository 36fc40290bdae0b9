/*
 * Holds the text of a character token and can copy it, clear it, or strip NUL characters when a
 * replacement is pending.
 */
package unnamed;

public class CharacterToken extends Token2 {

    public static final String NUL_CHAR_STRING = String.valueOf('\000');
    public final TaggedHolder buffer = new TaggedHolder(3);
    public boolean replacePending;

    /**
     * Copies the other token's built text into this buffer as a single string, together with its
     * positions and pending flag.
     */
    public CharacterToken(CharacterToken character) {
        super(TokenType.Character);
        startPos = character.startPos;
        endPos = character.endPos;
        String data = character.buffer.buildString();
        buffer.reset();
        buffer.primary = data;
        replacePending = character.replacePending;
    }

    public CharacterToken() {
        super(TokenType.Character);
    }

    @Override
    public final void reset() {
        startPos = -1;
        endPos = -1;
        buffer.reset();
        replacePending = false;
    }

    public final void replaceNullChars(boolean useReplacementChar) {
        if (!replacePending) return;
        String data = buffer.buildString();
        // NUL becomes U+FFFD when useReplacementChar is true and is deleted otherwise, so a, NUL,
        // b becomes a, U+FFFD, b or just ab; the flag is then cleared so the work is not repeated.
        String replaced = useReplacementChar ? data.replace('\000', (char) 65533) : data.replace(NUL_CHAR_STRING, "");
        buffer.reset();
        buffer.primary = replaced;
        replacePending = false;
    }

    public String toString() {
        return buffer.buildString();
    }
}
