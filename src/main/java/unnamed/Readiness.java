/*
 * A single boolean query, isReady, with no parameters and no other members.
 */
package unnamed;

public interface Readiness {

    boolean isReady();
}
