/*
 * Single-method contract for anything that can be dismissed on request.
 */
package unnamed;

public interface Dismissable {
    public abstract void dismiss();
}
