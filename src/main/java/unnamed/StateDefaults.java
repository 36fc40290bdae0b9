/*
 * Two separate StateValue constants, each starting at Boolean.FALSE.
 */
package unnamed;

public abstract class StateDefaults {
    public static final StateValue defaultState = new StateValue(Boolean.FALSE);
    public static final StateValue alternateState = new StateValue(Boolean.FALSE);
}
