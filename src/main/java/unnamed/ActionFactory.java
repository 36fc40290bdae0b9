/*
 * Declares a suspending perform callback and a shared default resolver, built once from
 * SizeValue.DEFAULT when the interface initialises.
 */
package unnamed;

public interface ActionFactory {
    RealSizeResolver defaultAction = defaultAction();

    Object perform(Continuation continuation);

    public static RealSizeResolver defaultAction() {
        SizeValue defaultSize = SizeValue.DEFAULT;
        return new RealSizeResolver(defaultSize);
    }
}
