/*
 * Three display regions, each carrying a fixed private string code.
 */
package unnamed;

public enum DisplayArea {
    HEAD_AND_BODY("all"),

    HEAD("head"),

    BODY("body");

    private final String dbCode;

    DisplayArea(String dbCode) {
        this.dbCode = dbCode;
    }
}
