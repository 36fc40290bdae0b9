/*
 * Holds a chart's JSON text and a flag saying whether filtering is available, as a value object.
 * Equality, hash code and string form all derive from these two fields alone, so two instances
 * with the same JSON and flag compare equal.
 */
package unnamed;

@SerializedAnnotation
public final class ChartData {
   public String jsonString;
   public boolean isFilterAvailable;
   public static final SerializerHolder2 Companion = new SerializerHolder2();

   @Override
   public final boolean equals(Object other) {
      boolean result;
      if (this == other) {
         result = true;
      } else if (!(other instanceof ChartData)) {
         result = false;
      } else if (!MediaUtils2.areEqual(this.jsonString, ((ChartData)other).jsonString)) {
         result = false;
      } else {
         result = this.isFilterAvailable == ((ChartData)other).isFilterAvailable;
      }

      return result;
   }

   @Override
   public final int hashCode() {
      String json = this.jsonString;
      // A null JSON string contributes 0. So a null-JSON instance with the flag true hashes to 0 *
      // 31 + Boolean.hashCode(true) = 1231.
      int hash = (json == null ? 0 : json.hashCode()) * 31;
      return hash + Boolean.hashCode(this.isFilterAvailable);
   }

   @Override
   public final String toString() {
      return "ChartData(jsonString=" + this.jsonString + ", isFilterAvailable=" + this.isFilterAvailable + ")";
   }
}
