/*
 * Names four formats, E164, INTERNATIONAL, NATIONAL and RFC3966, with no fields or methods.
 */
package unnamed;

public enum PhoneNumberFormat {
    E164,
    INTERNATIONAL,
    NATIONAL,
    RFC3966
}
