package unnamed;

/**
 * Declares no members of its own and only extends AbstractUIComponent.
 */
public interface MarkerInterface2 extends AbstractUIComponent {
}
