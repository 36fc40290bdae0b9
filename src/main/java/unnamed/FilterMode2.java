/*
 * Three filter modes, each paired with a lowercase string code.
 */
package unnamed;

public enum FilterMode2 {
    all("all"),
    none("none"),
    text("text");

    private final String dbCode;

    FilterMode2(String dbCode) {
        this.dbCode = dbCode;
    }
}
