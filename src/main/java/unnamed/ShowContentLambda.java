/*
 * Captures the arguments of a ComposableLambdaFactory.render call so that it can be replayed later
 * against a new composer.
 */
package unnamed;

public final class ShowContentLambda
  implements TwoArgFunction
{
  public ShowContentLambda(boolean enabled, NoArgFunction content, Modifier2 style, long minWidth, long maxWidth, int flags)
  {
    this.enabled = enabled;
    this.content = content;
    this.style = style;
    this.minWidth = minWidth;
    this.maxWidth = maxWidth;
    this.flags = flags;
  }
  
  /**
   * The changed argument is unboxed and discarded. The lowest bit is set on the stored flags,
   * which then pass through ComposeUtils.mergeChangedFlags before render; the call returns
   * UnitValue.INSTANCE.
   */
  public final Object invoke(Object composer, Object changed)
  {
    ComposerContext composerContext = (ComposerContext)composer;
    ((Integer)changed).intValue();
    int updatedFlags = ComposeUtils.mergeChangedFlags(this.flags | 0x1);
    ComposableLambdaFactory.render(this.enabled, this.content, this.style, this.minWidth, this.maxWidth, composerContext, updatedFlags);
    return UnitValue.INSTANCE;
  }
  
  public final NoArgFunction content;
  public final int flags;
  public final boolean enabled;
  public final long maxWidth;
  public final long minWidth;
  public final Modifier2 style;
}
