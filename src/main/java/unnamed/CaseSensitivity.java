/*
 * Enumerates three case-sensitivity modes that code elsewhere selects by constant.
 */
package unnamed;

public enum CaseSensitivity {
    Sensitive,
    AsciiInsensitive,
    UnicodeInsensitive
}
