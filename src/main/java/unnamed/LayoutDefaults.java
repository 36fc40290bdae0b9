/*
 * Holds one shared AnimationSpec instance, created once when the class loads.
 */
package unnamed;

public abstract class LayoutDefaults {
    public static final AnimationSpec defaultOptions = new AnimationSpec(15, DefaultDispatcher.DEFAULT, 2);
}
