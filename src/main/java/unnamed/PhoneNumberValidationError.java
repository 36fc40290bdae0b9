/*
 * Five named constants; the enum declares no fields or methods.
 */
package unnamed;

public enum PhoneNumberValidationError {
    INVALID_COUNTRY_CODE,
    NOT_A_NUMBER,
    TOO_SHORT_AFTER_IDD,
    TOO_SHORT_NSN,
    TOO_LONG
}
