/*
 * Joins two parent contracts and adds a StateValue getter and a two-argument setter.
 */
package unnamed;

public interface StateHolder extends StateHolderBase, StateHolderContract {
    StateValue getState();

    void setValue(Object obj, Object obj2);
}
