/*
 * Final, concrete PagedListBase whose only constructor hands all six arguments, unchanged and in
 * order, to the base class.
 */
package unnamed;

public final class DefaultPagedList extends PagedListBase {
    public DefaultPagedList(
        ValueParameterHolder valueHolder,
        PageState pageState,
        Annotations annotations,
        boolean enabled,
        PageCallback callback,
        PanelDefaults defaults
    ) {
        super(valueHolder, pageState, annotations, enabled, callback, defaults);
    }
}
