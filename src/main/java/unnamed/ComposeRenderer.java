/*
 * Contract for showing content with a composable and a composer, and for hiding that content
 * later.
 */
package unnamed;

public interface ComposeRenderer {
    void showContent(Object content, ComposableLambda2 composable, gk3 composer, int changed);
    void hideContent(Object content);
}
