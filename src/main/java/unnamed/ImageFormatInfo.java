/*
 * Pairs a video format with a timestamp in microseconds. On construction it checks that the format
 * has colorInfo set and a positive width and height.
 */
package unnamed;

public final class ImageFormatInfo {
   public final VideoFormat format;
   public final long timestampUs;

   public ImageFormatInfo(VideoFormat format, long timestampUs) {
      ColorUtils3.checkArgument("format colorInfo must be set", format.colorInfo != null);
      int width = format.width;
      ColorUtils3.checkArgumentValue(width, "format width must be positive, but is: %s", width > 0);
      int height = format.height;
      ColorUtils3.checkArgumentValue(height, "format height must be positive, but is: %s", height > 0);
      this.format = format;
      this.timestampUs = timestampUs;
   }
}
