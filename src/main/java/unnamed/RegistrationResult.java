/*
 * Four result constants, with $ENTRIES wrapping values() in kr5.
 */
package unnamed;

public enum RegistrationResult {
    SUCCESSFUL,
    REREGISTER,
    CANCELLED,
    ALREADY_SELECTED,;

    private static final ir5 $ENTRIES = new kr5(values());

}
