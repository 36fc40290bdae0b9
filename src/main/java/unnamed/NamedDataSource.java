/*
 * A DataSource that pairs an HtmlElement source with a name, both set once at construction.
 */
package unnamed;

public final class NamedDataSource extends DataSource {
    public final HtmlElement source;
    public final String name;

    public NamedDataSource(HtmlElement source, String dataSourceName) {
        this.source = source;
        this.name = dataSourceName;
    }
}
