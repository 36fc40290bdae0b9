/*
 * Marker interface extending ms8 and adding no members.
 */
package unnamed;

public interface ContextElement extends ms8 {}
