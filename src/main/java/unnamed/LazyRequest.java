/*
 * Function reference whose value is read through a lazily built SupplierAdapter. getConfig,
 * getCall, get and invoke all go through lazyValue, which creates the adapter with
 * PropertyInitializer index 0 on first use. Both constructors set up the same two lazy values in
 * publication mode.
 */
package unnamed;

public class LazyRequest extends FunctionReference implements ConfigProvider {
   public final OnDemandValue lazyValue;

   public LazyRequest(DeclarationOwner owner, String name, String signature, Object boundReceiver) {
      super(owner, name, signature, null, boundReceiver);
      // name and signature must be non-null; getClass throws NullPointerException otherwise.
      name.getClass();
      signature.getClass();
      LazyMode mode = LazyMode.PUBLICATION;
      this.lazyValue = DragCallback.lazyOf(mode, new PropertyInitializer(this, 0));
      DragCallback.lazyOf(mode, new PropertyInitializer(this, 1));
   }

   @Override
   public final SupplierAdapter getConfig() {
      return (SupplierAdapter)this.lazyValue.getValue();
   }

   @Override
   public final Object get() {
      // Only the adapter is cached; each get calls the adapter's call method again, so the value
      // itself is not stored here.
      return ((SupplierAdapter)this.lazyValue.getValue()).call();
   }

   @Override
   public final Object invoke() {
      return this.get();
   }

   @Override
   public final CallerBase getCall() {
      return (SupplierAdapter)this.lazyValue.getValue();
   }

   public LazyRequest(DeclarationOwner owner, DescriptorSource descriptor) {
      super(owner, descriptor);
      descriptor.getClass();
      LazyMode mode = LazyMode.PUBLICATION;
      this.lazyValue = DragCallback.lazyOf(mode, new PropertyInitializer(this, 0));
      DragCallback.lazyOf(mode, new PropertyInitializer(this, 1));
   }
}
