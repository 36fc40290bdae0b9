/*
 * AbstractSetter whose setEnabled override ignores its argument and does nothing.
 */
package unnamed;

public final class DisabledFlagController extends AbstractSetter {
   @Override
   public final void setEnabled(boolean enabled) {
   }

   public DisabledFlagController(SessionContainerActivity context) {
      super(context);
   }
}
