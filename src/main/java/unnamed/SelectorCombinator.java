/*
 * Lists the three selector combinators: DESCENDANT, CHILD and FOLLOWS.
 */
package unnamed;

public enum SelectorCombinator {
    DESCENDANT,
    CHILD,
    FOLLOWS,
}
