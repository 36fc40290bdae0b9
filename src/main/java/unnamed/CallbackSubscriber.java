/*
 * Forwards every dispatched render scope to whatever function the public callback field holds.
 */
package unnamed;

public final class CallbackSubscriber
  extends ModifierNode
  implements DispatchingNode
{
  @Override
  public final void dispatch(RenderScope scope)
  {
    this.callback.invoke(scope);
  }
  
  public UnaryFunction callback;
}
