/*
 * Callable contract whose invoke takes four untyped arguments and returns an untyped result.
 */
package unnamed;

public interface FourArgFunction extends BaseFunction {
   public abstract Object invoke(Object item, Object action, Object extra1, Object extra2);
}
