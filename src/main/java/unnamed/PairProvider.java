/*
 * Supplies two Source2 values, a primary one and a secondary one.
 */
package unnamed;

public interface PairProvider {
    Source2 getPrimary();

    Source2 getSecondary();
}
