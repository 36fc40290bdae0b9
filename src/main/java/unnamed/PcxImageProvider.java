/*
 * Describes the PCX picture format. The extension list is computed once at class load after
 * format.load(), getFormats returns a new one-element array on each call, and createDecoder always
 * returns null.
 */
package unnamed;

public final class PcxImageProvider extends FormatProvider {
   public static final String[] extensions;

   static {
      PictureFormat format = PictureFormat.PCX;
      format.load();
      extensions = format.getExtensions();
   }

   @Override
   public final String[] getExtensions() {
      return extensions;
   }

   @Override
   public final PictureFormat[] getFormats() {
      return new PictureFormat[]{PictureFormat.PCX};
   }

   @Override
   public final FormatDecoder createDecoder(BaseFragmentProvider source, DiffCallbackBase options) {
      return null;
   }
}
