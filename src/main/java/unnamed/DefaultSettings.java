/*
 * Exposes one shared yfg instance built from fixed constructor arguments.
 */
package unnamed;

public abstract class DefaultSettings {
  public static final yfg DEFAULT_SETTINGS = new yfg(
      15, fg5.d, 2);
}
