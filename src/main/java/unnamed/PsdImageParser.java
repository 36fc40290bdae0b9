/*
 * Image parser for the PSD format only. It exposes that format's file extensions and creates no
 * reader, since createReader returns null.
 */
package unnamed;

public final class PsdImageParser extends ImageParserBase {

    public static final String[] SUPPORTED_EXTENSIONS;

    @Override
    public final String[] getExtensions() {
        // Cloned so that callers cannot change the shared static array.
        return (String[])SUPPORTED_EXTENSIONS.clone();
    }

    @Override
    public final ImageFileFormat[] getFormats() {
        return new ImageFileFormat[]{ImageFileFormat.PSD};
    }

    @Override
    public final ImageReadResult createReader(final BaseFragmentProvider source, final DiffCallbackBase frameResourceProvider) {
        return null;
    }

    static {
        ImageFileFormat format = ImageFileFormat.PSD;
        // prepare runs before the extensions are read, once, during class initialization.
        format.prepare();
        SUPPORTED_EXTENSIONS = format.getExtensions();
    }
}
