/*
 * Mutable record of a view holder change: the holders before and after, plus start and end
 * coordinates, with a toString that lists every field.
 */
package unnamed;

public final class ItemChangeInfo {
   public androidx.recyclerview.widget.RecyclerView.ViewHolder oldHolder;
   public androidx.recyclerview.widget.RecyclerView.ViewHolder newHolder;
   public int fromX;
   public int fromY;
   public int toX;
   public int toY;

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("ChangeInfo{oldHolder=");
      builder.append(this.oldHolder);
      builder.append(", newHolder=");
      builder.append(this.newHolder);
      builder.append(", fromX=");
      // appendPair gets fromX, fromY and the two labels that follow them, so the toX appended next
      // sits after the ', toX=' label.
      StringFormatter.appendPair(this.fromX, this.fromY, ", fromY=", ", toX=", builder);
      builder.append(this.toX);
      builder.append(", toY=");
      builder.append(this.toY);
      builder.append("}");
      return builder.toString();
   }
}
