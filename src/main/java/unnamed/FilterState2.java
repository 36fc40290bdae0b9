/*
 * Holds four observable filter fields created through StateFactory. They start collapsed, with an
 * empty query, enabled and not selected. Each setter writes one of them, boxing boolean values.
 */
package unnamed;

public final class FilterState2 {
    public final MutableState2 isExpanded = StateFactory.createState(Boolean.FALSE);
    public final MutableState2 query = StateFactory.createState("");
    public final MutableState2 isEnabled = StateFactory.createState(Boolean.TRUE);
    public final MutableState2 isSelected = StateFactory.createState(Boolean.FALSE);

    public final void setEnabled(boolean z) {
        this.isEnabled.setValue(Boolean.valueOf(z));
    }

    public final void setExpanded(boolean z) {
        this.isExpanded.setValue(Boolean.valueOf(z));
    }

    public final void setQuery(String str) {
        // getClass() rejects a null query with a NullPointerException before the state changes.
        str.getClass();
        this.query.setValue(str);
    }

    public final void setSelected(boolean z) {
        this.isSelected.setValue(Boolean.valueOf(z));
    }
}
