/*
 * Renders the token's buffered text wrapped between CDATA section start and end delimiters.
 */
package unnamed;

public final class CdataNode extends CharacterToken {
    @Override
    public final String toString() {
        return "<![CDATA[" + this.buffer.o() + "]]>";
    }
}
