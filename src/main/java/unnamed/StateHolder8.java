/*
 * Mutable holder with a started flag and a callback. state and stateAlias refer to the one
 * CrmAccessCallbackWrapper made in the constructor, so a change through either is seen through the
 * other.
 */
package unnamed;

public final class StateHolder8 {
    public boolean started;
    public StateCallback callback;

    public final CrmAccessCallbackWrapper state;
    public final CrmAccessCallbackWrapper stateAlias;

    public StateHolder8() {
        CrmAccessCallbackWrapper crmAccessCallbackWrapper = new CrmAccessCallbackWrapper(0);
        this.state = crmAccessCallbackWrapper;
        this.stateAlias = crmAccessCallbackWrapper;
    }
}
