/*
 * Abstract NamedSetNode subclass with a Constraints slot that stays null until a caller assigns
 * it.
 */
package unnamed;

public abstract class AbstractLayoutNode extends NamedSetNode {
    public Constraints pendingMeasurementConstraints = null;
}
