/*
 * Holds two shared composable lambda defaults, each built once with a fixed key and a wrapped
 * function.
 */
package unnamed;

public abstract class Defaults10 {
   public static final ComposableLambda3 defaultFirst = new ComposableLambda3(109386625, false, new HashFunctionA(0));
   public static final ComposableLambda3 defaultSecond = new ComposableLambda3(1907570450, false, new ChatAgentComposableLambda(20));
}
