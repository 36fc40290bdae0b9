/*
 * Declares no members of its own beyond those of Marker5.
 */
package unnamed;

public interface ResultCallback7 extends Marker5 {
}
