/*
 * Immutable value that holds six integer heights of a bottom sheet. equals, hashCode and toString
 * all cover the same six fields.
 */
package unnamed;

public final class BottomSheetDimensions {
   public final int sheetHeight;
   public final int peekHeight;
   public final int contentMaxHeight;
   public final int collapsedContentHeight;
   public final int defaultNoChoiceHeight;
   public final int hiddenHeight;

   public BottomSheetDimensions(int sheetHeight, int peekHeight, int contentMaxHeight, int collapsedContentHeight, int defaultNoChoiceHeight, int hiddenHeight) {
      this.sheetHeight = sheetHeight;
      this.peekHeight = peekHeight;
      this.contentMaxHeight = contentMaxHeight;
      this.collapsedContentHeight = collapsedContentHeight;
      this.defaultNoChoiceHeight = defaultNoChoiceHeight;
      this.hiddenHeight = hiddenHeight;
   }

   @Override
   public int hashCode() {
      // The fold runs in this order: sheetHeight's hash times 31, then peekHeight,
      // contentMaxHeight, collapsedContentHeight and defaultNoChoiceHeight through
      // Build.combineHash, and hiddenHeight's hash is added last. A new field must go into both
      // this method and equals so that equal objects keep equal hashes.
      return Build.combineHash(this.defaultNoChoiceHeight, Build.combineHash(this.collapsedContentHeight, Build.combineHash(this.contentMaxHeight, Build.combineHash(this.peekHeight, Integer.hashCode(this.sheetHeight) * 31, 31), 31), 31), 31) + Integer.hashCode(this.hiddenHeight);
   }

   @Override
   public String toString() {
      StringBuilder builder = (new StringBuilder("BottomSheetDimensions(sheetHeight=")).append(this.sheetHeight).append(", peekHeight=").append(this.peekHeight).append(", contentMaxHeight=").append(this.contentMaxHeight).append(", collapsedContentHeight=").append(this.collapsedContentHeight).append(", defaultNoChoiceHeight=");
      return builder.append(this.defaultNoChoiceHeight).append(", hiddenHeight=").append(this.hiddenHeight).append(")").toString();
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof BottomSheetDimensions)) {
         return false;
      } else {
         BottomSheetDimensions dimensions = (BottomSheetDimensions) other;
         // Compares the fields in declaration order and returns false at the first difference. All
         // six must match for true.
         if (this.sheetHeight != dimensions.sheetHeight) {
            return false;
         } else if (this.peekHeight != dimensions.peekHeight) {
            return false;
         } else if (this.contentMaxHeight != dimensions.contentMaxHeight) {
            return false;
         } else if (this.collapsedContentHeight != dimensions.collapsedContentHeight) {
            return false;
         } else if (this.defaultNoChoiceHeight != dimensions.defaultNoChoiceHeight) {
            return false;
         } else {
            return this.hiddenHeight == dimensions.hiddenHeight;
         }
      }
   }
}
