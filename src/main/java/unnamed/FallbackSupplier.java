/*
 * Supplies a value on demand for a callable descriptor. Mode 0 returns the owner container's
 * primary type, or resolves one from the container with Counter6.DEFAULT when there is none. Any
 * other mode returns CharSetter.create for the descriptor with true.
 */
package unnamed;

public final class FallbackSupplier implements Function0 {
   public final CallableDescriptor owner;
   public final int mode;

   public FallbackSupplier(CallableDescriptor owner, int mode) {
      this.mode = mode;
      this.owner = owner;
   }

   @Override
   public final Object invoke() {
      int mode = this.mode;
      AbstractCallableDescriptor descriptor = this.owner;
      switch(mode) {
      case 0:
         TypeReference primary = descriptor.getOwnerDescriptor().getContainer().getPrimary();
         return primary == null ? AccountMapper.resolve(descriptor.getOwnerDescriptor().getContainer(), Counter6.DEFAULT) : primary;
      default:
         return CharSetter.create(descriptor, true);
      }
   }
}
