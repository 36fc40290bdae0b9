/*
 * A doctype token that can be reused: its name, public and system identifiers and scratch text are
 * TaggedHolder instances built once and cleared in place. reset() clears all of them, nulls
 * pubSysKey, clears forceQuirks and sets the inherited start and end indexes to -1, so one
 * instance can be refilled for each doctype. toString renders only the name, as <!doctype name>.
 */
package unnamed;

public final class DoctypeToken extends Token2 {
    public final TaggedHolder name;
    public String pubSysKey;
    public final TaggedHolder publicIdentifier;
    public final TaggedHolder systemIdentifier;
    public final TaggedHolder scratch;
    public boolean forceQuirks;

    public DoctypeToken() {
        super(TokenType.Doctype);
        this.name = new TaggedHolder(3);
        this.pubSysKey = null;
        this.publicIdentifier = new TaggedHolder(3);
        this.systemIdentifier = new TaggedHolder(3);
        this.scratch = new TaggedHolder(3);
        this.forceQuirks = false;
    }

    @Override
    public final void reset() {
        startIndex = -1;
        endIndex = -1;
        this.name.reset();
        this.pubSysKey = null;
        this.publicIdentifier.reset();
        this.systemIdentifier.reset();
        this.scratch.reset();
        this.forceQuirks = false;
    }

    @Override
    public final String toString() {
        return "<!doctype " + this.name.buildString() + ">";
    }
}
