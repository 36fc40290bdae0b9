/*
 * Format provider for the PAM, PBM, PGM, PNM and PPM formats that supplies names and formats but
 * returns no reader.
 */
package unnamed;

public final class PnmFormatProvider extends ImageFormatProvider {

    public static final String[] NAMES;

    static {
        ImageFormat pnm = ImageFormat.PNM;
        pnm.getFormatName();
        // The names are listed in PAM, PBM, PGM, PNM, PPM order, which differs from the order in
        // getFormats; getFormatNames hands out this same array.
        NAMES = new String[]{ImageFormat.PAM.getFormatName(), ImageFormat.PBM.getFormatName(), ImageFormat.PGM.getFormatName(), pnm.getFormatName(), ImageFormat.PPM.getFormatName()};
    }

    @Override
    public final FormatReader createReader(BaseFragmentProvider view, DiffCallbackBase metadata) {
        return null;
    }

    @Override
    public final String[] getFormatNames() {
        return NAMES;
    }

    @Override
    public final ImageFormat[] getFormats() {
        // A new array is built on each call.
        return new ImageFormat[]{ImageFormat.PBM, ImageFormat.PGM, ImageFormat.PPM, ImageFormat.PNM, ImageFormat.PAM};
    }
}
