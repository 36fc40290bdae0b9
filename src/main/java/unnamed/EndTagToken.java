/*
 * Token for an end tag, created with TokenType.EndTag, whose toString wraps q() in "</" and ">".
 */
package unnamed;

public final class EndTagToken extends TagToken {
    public EndTagToken(TagName parser) {
        super(TokenType.EndTag, parser);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("</");
        sb.append(q());
        sb.append(">");
        return sb.toString();
    }
}
