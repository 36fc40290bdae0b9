/*
 * Two text weights, NORMAL and BOLD, with no fields or behaviour.
 */
package unnamed;

public enum TextWeight {

    NORMAL, BOLD;

    TextWeight() {}
}
