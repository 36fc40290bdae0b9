/*
 * Three cap style constants, Butt, Round and Square, with no other state.
 */
package unnamed;

public enum CapStyle {
    Butt,
    Round,
    Square;
}
