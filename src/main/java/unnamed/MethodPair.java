/*
 * Holds a getter and a setter Method. Only the getter must be non-null, and the getter alone
 * decides the signature returned.
 */
package unnamed;

import java.lang.reflect.Method;

public final class MethodPair extends SheetDefaults {
    public final Method getter;
    public final Method setter;

    public MethodPair(Method getter, Method setter) {
        super();
        getter.getClass();
        this.getter = getter;
        this.setter = setter;
    }

    @Override
    public final String getSignature() {
        return InsertionAdapterBase.describe(this.getter);
    }
}
