/*
 * A single-method predicate that reports whether a MatchTarget is accepted.
 */
package unnamed;

public interface Matcher2 {
    boolean test(MatchTarget matchTarget);
}
