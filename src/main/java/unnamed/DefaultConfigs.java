/*
 * Builds two shared composable lambda constants once, at class load, by wrapping a switch-style
 * lambda and an indexed lambda, each with a fixed key.
 */
package unnamed;

public abstract class DefaultConfigs {
    public static final ComposableLambda3 primary;
    public static final ComposableLambda3 secondary;

    static {
        ComposableSwitchLambda switchLambda = new ComposableSwitchLambda(4);
        primary = new ComposableLambda3(-775644178, false, switchLambda);
        ComposableIndexedLambda secondaryLambda = new ComposableIndexedLambda(11);
        secondary = new ComposableLambda3(-2092834610, false, secondaryLambda);
    }
}
