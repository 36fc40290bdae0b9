/*
 * Builds one ComposableLambda3 at class load around a ComposeContentLambda15 made with 5, and
 * shares it as a constant.
 */
package unnamed;

public abstract class ComposableConstants {
    public static final ComposableLambda3 COMPOSABLE_LAMBDA;

    static {
        ComposeContentLambda15 composeContentLambda15 = new ComposeContentLambda15(5);
        COMPOSABLE_LAMBDA = new ComposableLambda3(746961409, false, composeContentLambda15);
    }
}
