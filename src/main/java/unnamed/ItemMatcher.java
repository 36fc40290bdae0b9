/*
 * Single boolean test that decides a match from a Dispatcher2 context.
 */
package unnamed;

public interface ItemMatcher {
   boolean matches2(Dispatcher2 context);
}
