/*
 * Wraps a DrawModifierHolder as a bound reference to CursorUtils.invalidateDraw, built anew on
 * each asReference call. Equality and hash come from those built references, so two wrappers match
 * when their references are equal, which depends on the held modifier.
 */
package unnamed;

public final class DrawInvalidationReference implements FunctionProvider {
   public final DrawModifierHolder drawModifier;

   public DrawInvalidationReference(final DrawModifierHolder drawModifier) {
      this.drawModifier = drawModifier;
   }

   @Override
   public final BaseFunction asReference() {
      return new FunctionReference2(0, 1, CursorUtils.class, this.drawModifier, "invalidateDraw", "invalidateDraw(Landroidx/compose/ui/node/DrawModifierNode;)V");
   }

   @Override
   public final boolean equals(final Object other) {
      if (other instanceof DrawInvalidationReference && other instanceof FunctionProvider) {
         return MediaUtils2.areEqual(this.asReference(), ((FunctionProvider)other).asReference());
      }
      return false;
   }

   @Override
   public final int hashCode() {
      return this.asReference().hashCode();
   }
}
