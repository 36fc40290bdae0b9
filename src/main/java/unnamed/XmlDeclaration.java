/*
 * Token that prints as "<?name attrs?>" by default and as "<!name attrs>" once marked bogus; both
 * emit() and reset() mark it bogus.
 */
package unnamed;

public final class XmlDeclaration extends TagToken {
    public boolean bogus;

    @Override
    public final void emit() {
        markAsBogus();
    }

    @Override
    public final TagToken reset() {
        markAsBogus();
        return this;
    }

    /**
     * The base reset runs first, so it cannot clear the flag set after it.
     */
    public final void markAsBogus() {
        super.reset();
        this.bogus = true;
    }

    @Override
    public final String toString() {
        boolean bogus = this.bogus;
        String markup = bogus ? "<!" : "<?";
        String close = bogus ? ">" : "?>";
        Attributes attributes = this.attributes;
        // Attributes are printed only when present and non-empty, after one space; with tag name
        // xml and no attributes the text is <?xml?>.
        if (attributes != null && attributes.size() > 0) {
            return ChildViews.newBuilder(markup).append(getTagName()).append(" ").append(this.attributes.toString()).append(close).toString();
        }
        return ChildViews.newBuilder(markup).append(getTagName()).append(close).toString();
    }

    public XmlDeclaration(TokenType type, TagName name) {
        super(type, name);
    }
}
