/*
 * Factory that hands out AssetDataLoader instances reading through the given AssetManager.
 */
package unnamed;

import android.content.res.AssetManager;

public final class AssetDataSourceFactory implements DataSourceFactory {
   public final int type;
   public final AssetManager assetManager;

   public AssetDataSourceFactory(AssetManager assetManager, int type) {
      this.type = type;
      this.assetManager = assetManager;
   }

   @Override
   public final DataLoader create(LoaderRegistry registry) {
      // Both branches build the same loader with first argument 0, so type does not change the
      // result.
      switch (this.type) {
         case 0:
            return new AssetDataLoader(0, this.assetManager, this);
         default:
            return new AssetDataLoader(0, this.assetManager, this);
      }
   }
}
