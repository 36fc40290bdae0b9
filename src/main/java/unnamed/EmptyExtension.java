/*
 * ExtensionBase subclass with no members; all its behaviour is inherited.
 */
package unnamed;

public final class EmptyExtension extends ExtensionBase {}
