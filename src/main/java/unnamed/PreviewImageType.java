/*
 * Names the two forms a preview image can take: Bitmap or Drawable.
 */
package unnamed;

public enum PreviewImageType {
   Bitmap,
   Drawable;
}
