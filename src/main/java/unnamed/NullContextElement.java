/*
 * One shared instance of the base context element, adding no state.
 */
package unnamed;

public final class NullContextElement extends BaseContextElement {
  public static final NullContextElement INSTANCE = new NullContextElement();
}
