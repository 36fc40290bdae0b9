/*
 * Holds one shared tween animation spec, built once at class load.
 */
package unnamed;

public abstract class AnimationSpecs {
	
    public static final Flow2 animationSpec;

    static {
        animationSpec = AnimationSpecFactory.tween(0.0F, Easing.DEFAULT, 400F, 1);
    }

	
}
