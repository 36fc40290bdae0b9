/*
 * Interface for any type that hands out a Behavior through getBehavior.
 */
package unnamed;

public interface BehaviorHolder {
    Behavior getBehavior();
}
