/*
 * Pairs a delegate chosen once in the constructor with the loader that build returns. Type 1 gets
 * a CrmAccessCallbackWrapper(3) and every other type a CreatorAppHelper. build wraps the delegate
 * in a ResourceDataFetcher for type 0 and in a CallbackDataLoader otherwise. The registry argument
 * is not read.
 */
package unnamed;

public final class FactoryProvider implements DataSourceFactory {
   public final int type;
   public final Object delegate;

   public FactoryProvider(int type) {
      this.type = type;
      int kind;
      switch (this.type) {
      default:
         kind = 0;
         break;
      case 1:
         kind = 1;
      }

      Object delegate;
      switch (kind) {
      default:
         delegate = new CreatorAppHelper();
         break;
      case 1:
         delegate = new CrmAccessCallbackWrapper(3);
      }

      this.delegate = delegate;
   }

   @Override
   public final DataLoader build(LoaderRegistry registry) {
      switch (this.type) {
      case 0:
         return new ResourceDataFetcher((CreatorAppHelper) this.delegate, 1);
      default:
         return new CallbackDataLoader((CrmAccessCallbackWrapper) this.delegate);
      }
   }
}
