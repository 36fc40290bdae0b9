/*
 * Supplies an Animatable3 instance to callers through one getter.
 */
package unnamed;

public interface AnimatableProvider {
    Animatable3 getAnimatable();
}
