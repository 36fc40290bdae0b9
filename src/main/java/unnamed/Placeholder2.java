/*
 * Empty final subclass of AbstractBaseState that adds no members.
 */
package unnamed;

public final class Placeholder2 extends AbstractBaseState {
}
