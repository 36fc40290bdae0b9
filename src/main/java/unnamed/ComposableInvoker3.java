/*
 * Recomposition callback that draws a Placeholder again from its captured size, modifier, shape
 * and colors, passing the stored changed flags with bit 0 set. super(2) gives it an arity of two,
 * matching the invoke(Composer, Object) call.
 */
package unnamed;

public final class ComposableInvoker3 extends AbstractFunctionBase implements TwoArgFunction {
   public final int changed;
   public final long minSize;
   public final ComposeModifier2 modifier;
   public final ComposeShape shape;
   public final ComposeModifier2 colors;

   @Override
   public Object invoke(Object p1, Object p2) {
      Composer composer = (Composer) p1;
      PlaceholderKt.Placeholder(minSize, modifier, shape, colors, composer, ComposeUtils.updateChangedFlags(changed | 1));
      return Unit.INSTANCE;
   }

   public ComposableInvoker3(long minSize, ComposeModifier2 modifier, ComposeShape shape, ComposeModifier2 colors, int changed) {
      super(2);
      this.minSize = minSize;
      this.modifier = modifier;
      this.shape = shape;
      this.colors = colors;
      this.changed = changed;
   }
}
