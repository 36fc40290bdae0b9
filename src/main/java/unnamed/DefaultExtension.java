/*
 * Final subclass that adds nothing, so all behavior comes from ExtensionBase.
 */
package unnamed;

public final class DefaultExtension extends ExtensionBase {
}
