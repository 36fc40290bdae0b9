/*
 * Lists the five positions a style parser can be in, from selector and comment to property name,
 * value and a bracketed part of a value.
 */
package unnamed;

public enum ParserState {
    INSIDE_SELECTOR,
    INSIDE_COMMENT,
    INSIDE_PROPERTY_NAME,
    INSIDE_VALUE,
    INSIDE_VALUE_ROUND_BRACKET
}
