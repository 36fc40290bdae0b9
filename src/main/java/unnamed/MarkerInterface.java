/*
 * Empty interface with no members; implementing types take on no required methods.
 */
package unnamed;

public interface MarkerInterface {}
