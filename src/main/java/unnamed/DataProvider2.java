/*
 * Exposes a primary RowFormat and a secondary Signature2.
 */
package unnamed;

public interface DataProvider2 {
    public RowFormat getPrimary();
    public Signature2 getSecondary();
}
