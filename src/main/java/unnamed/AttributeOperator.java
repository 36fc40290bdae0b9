/*
 * Lists the attribute comparison operators, each paired with the symbol text it is written as.
 */
package unnamed;

public enum AttributeOperator {
    Equals("="),
    NotEquals("!="),
    StartsWith("^="),
    EndsWith("$="),
    Contains("*="),
    ContainsToken("~="),
    DashMatch("|=");

    public final String symbol;

    AttributeOperator(String symbol) {
        this.symbol = symbol;
    }
}
