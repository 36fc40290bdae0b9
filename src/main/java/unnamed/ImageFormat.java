/*
 * Image stream formats; $ENTRIES wraps values() as an entry list.
 */
package unnamed;

public enum ImageFormat {
    PRIV,
    YUV,
    JPEG,
    JPEG_R,
    RAW;

    private static final EntryList $ENTRIES = new EntryListImpl(values());

}
