/*
 * Abstract base that adds two accessors to ActionContract: a primary LinkInfo and a secondary
 * LinkStyle.
 */
package unnamed;

public abstract class ActionHolder implements ActionContract {
    public abstract LinkInfo getPrimary();

    public abstract LinkStyle getSecondary();
}
