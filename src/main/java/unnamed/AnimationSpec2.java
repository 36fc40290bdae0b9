/*
 * Immutable holder for a single int value set at construction.
 */
package unnamed;

public final class AnimationSpec2 {
    public final int value;

    public AnimationSpec2(final int value) {
        this.value = value;
    }
}
