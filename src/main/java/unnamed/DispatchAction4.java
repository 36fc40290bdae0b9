/*
 * Function over a DatabaseConnection whose kind picks one of three repository operations for one
 * ProductionAppMapping. Kind 0 runs AppMappingRepository.onConnection and returns the unit value.
 * Kind 1 returns the primary store's insert result, and any other kind returns the secondary
 * store's query result.
 */
package unnamed;

public final class DispatchAction4 implements UnaryFunction {
   public final int kind;
   public final AppMappingRepository owner;
   public final ProductionAppMapping appMapping;

   public DispatchAction4(AppMappingRepository owner, ProductionAppMapping appMapping, int kind) {
      this.kind = kind;
      this.owner = owner;
      this.appMapping = appMapping;
   }

   @Override
   public final Object invoke(Object arg) {
      DatabaseConnection connection = (DatabaseConnection) arg;
      switch (this.kind) {
         case 0:
            AppMappingRepository.onConnection(this.owner, this.appMapping, connection);
            return UnitValue.INSTANCE;
         case 1:
            return this.owner.primaryStore.insert(connection, this.appMapping);
         default:
            return this.owner.secondaryStore.query(connection, this.appMapping);
      }
   }
}
