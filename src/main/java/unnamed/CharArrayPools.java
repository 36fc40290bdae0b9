/*
 * Chooses once, at class load, the shared char array pool: setting
 * ktor.internal.cio.disable.chararray.pooling to true in any letter case gives a pool that does no
 * pooling, while any other value or none gives BufferPool(4096, 1).
 */
package unnamed;

public abstract class CharArrayPools {
   public static final ArrayPool CHAR_ARRAY_POOL;

   static {
      String property = System.getProperty("ktor.internal.cio.disable.chararray.pooling");
      boolean disabled;
      if (property != null) {
         disabled = Boolean.parseBoolean(property);
      } else {
         disabled = false;
      }

      ArrayPool pool;
      if (disabled) {
         pool = new NoOpArrayPool();
      } else {
         pool = new BufferPool(4096, 1);
      }

      CHAR_ARRAY_POOL = pool;
   }
}
