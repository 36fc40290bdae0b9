/*
 * Declares two constants, FORM_BUTTON and TOOLBAR_BUTTON, and wraps the result of values() in an
 * entry list.
 */
package unnamed;

public enum ButtonType {
    FORM_BUTTON,
    TOOLBAR_BUTTON;

    private static final EntryList $ENTRIES = new EntryListImpl(values());

    ButtonType() {
    }
}
