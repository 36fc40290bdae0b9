/*
 * Exposes a lazily created registry through one static field.
 */
package unnamed;

public abstract class DefaultInstances {
  public static final LazyValue registry = new LazyValue(new LazyProvider(9));
}
