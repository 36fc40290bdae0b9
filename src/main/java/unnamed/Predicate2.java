/*
 * A single-method test of whether a source matches a target.
 */
package unnamed;

public interface Predicate2 {
   boolean matches(MatchSource source, MatchTarget target);
}
