/*
 * Kinds of token an XML scanner can produce, including end of input.
 */
package unnamed;

public enum XmlTokenType {
    TEXT,
    START_TAG,
    END_TAG,
    SELF_CLOSING_TAG,
    EOF,
}
