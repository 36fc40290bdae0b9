/* Stand-in for the outside Jep core (not served by any registry): a token of the formula text. */
package com.brarovel.jep.parser;

public class Token {
    public int kind;
    public String image;
    public int beginLine = 1;
    public int beginColumn;
    public int endColumn;
    public Token next;

    public Token(int kind, String image, int beginColumn) {
        this.kind = kind;
        this.image = image;
        this.beginColumn = beginColumn;
        this.endColumn = beginColumn + (image == null ? 0 : image.length()) - 1;
    }

    @Override
    public String toString() {
        return image;
    }
}
