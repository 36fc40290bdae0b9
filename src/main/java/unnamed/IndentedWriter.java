/*
 * Keeps an indent string, a StringBuilder borrowed from StringBuilderPool, and a first-line flag
 * that starts true.
 */
package unnamed;

public final class IndentedWriter {
    public final String indent;
    public StringBuilder buffer = StringBuilderPool.borrowBuilder();
    public boolean firstLine = true;

    public IndentedWriter(String str) {
        this.indent = str;
    }

}
