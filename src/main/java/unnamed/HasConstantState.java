/*
 * Contract with a validity check and a getter for a ConstantState.
 */
package unnamed;

public interface HasConstantState {
    boolean isValid();
    ConstantState getConstantState();
}
