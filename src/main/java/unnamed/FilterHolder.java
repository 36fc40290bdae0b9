/*
 * TextViewHelperBase subclass that only stores the given ValueParameterHolder delegate.
 */
package unnamed;

public final class FilterHolder extends TextViewHelperBase {
    public final ValueParameterHolder delegate;

    public FilterHolder(ValueParameterHolder delegate) {
        this.delegate = delegate;
    }
}
