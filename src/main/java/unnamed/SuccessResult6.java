/*
 * Immutable success result that pairs a data value with the CacheSource it came from and compares
 * by value.
 */
package unnamed;

public final class SuccessResult6 extends ResultBase {
   public final Object data;
   public final CacheSource dataSource;

   public SuccessResult6(Object data, CacheSource dataSource) {
      super();
      // A null source is rejected here. Data is not checked, but equals and hashCode call methods
      // on it, so it must be non-null for them.
      dataSource.getClass();
      this.data = data;
      this.dataSource = dataSource;
   }

   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof SuccessResult6) {
            SuccessResult6 result = (SuccessResult6)other;
            // Data is compared with equals, and the source by identity.
            if (this.data.equals(result.data) && this.dataSource == result.dataSource) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   public int hashCode() {
      // For example, a data hash of 2 and a source hash of 5 give 2 × 31 + 5 = 67.
      return this.data.hashCode() * 31 + this.dataSource.hashCode();
   }

   public String toString() {
      return "Success(data=" + this.data + ", dataSource=" + this.dataSource + ')';
   }
}
