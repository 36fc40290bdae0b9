/*
 * Wraps a loader and a database connection as a one-argument function; invoking it with a
 * HashStore runs the load chosen by kind and returns Unit.
 */
package unnamed;

/**
 * Passes a {@link HashStore} to one of three {@link ComponentInfoLoader} methods, chosen by kind.
 */
public final class DispatchLambda implements Function1 {
   public final int kind;
   public final ComponentInfoLoader loader;
   public final DatabaseConnection database;

   public DispatchLambda(ComponentInfoLoader loader, DatabaseConnection database, int kind) {
      this.kind = kind;
      this.loader = loader;
      this.database = database;
   }

   @Override
   public final Object invoke(Object obj) {
      int i = this.kind;
      Unit unit = Unit.INSTANCE;
      DatabaseConnection databaseConnection = this.database;
      ComponentInfoLoader loader = this.loader;
      HashStore hashStore = (HashStore) obj;
      // Kind 0 loads creator components, kind 1 design component info, and any other value form
      // component info; an argument that is not a HashStore fails the cast before dispatch.
      switch (i) {
         case 0:
            loader.loadCreatorComponents(databaseConnection, hashStore);
            return unit;
         case 1:
            loader.loadDesignComponentInfo(databaseConnection, hashStore);
            return unit;
         default:
            loader.loadFormComponentInfo(databaseConnection, hashStore);
            return unit;
      }
   }
}
