/*
 * Mutable record of token fields with no behaviour; only prefix and suffix get initial values,
 * empty strings.
 */
package unnamed;

public final class IamOAuthTokens {
    public String type;
    public String value;
    public long timestamp;
    public String source;
    public String prefix = "";
    public String name;
    public String suffix = "";
}
