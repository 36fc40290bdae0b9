/*
 * Marks the end of input: reset sets both positions to -1, and its text is empty.
 */
package unnamed;

public final class EndOfInputToken extends Token2
{
    public EndOfInputToken() {
        super(TokenType.EOF);
    }
    
    @Override
    public final void reset() {
        startPos = -1;
        endPos = -1;
    }
    
    @Override
    public final String toString() {
        return "";
    }
}
