/*
 * Marker9 implementation with no members of its own.
 */
package unnamed;

public final class NoOpCallback2 implements Marker9 {}
