/*
 * Final, empty subclass of Host.Delegate adding no members of its own.
 */
package unnamed;

public final class DelegateBase extends Host.Delegate {
}
