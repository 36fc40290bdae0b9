/*
 * Final subclass whose only constructor hands its char array to CharArrayBase.
 */
package unnamed;

public final class CharArrayWrapper extends CharArrayBase {
    public CharArrayWrapper(char[] chars) {
        super(chars);
    }
}
