/*
 * Concrete final form of AbstractBaseState that adds no members.
 */
package unnamed;

public final class DefaultBaseState extends AbstractBaseState {}
