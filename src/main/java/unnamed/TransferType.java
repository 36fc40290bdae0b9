package unnamed;

/**
 * Three kinds of transfer, data, download and upload, also exposed as an entries list built from
 * values().
 */
public enum TransferType {
    DATA,
    DOWNLOAD,
    UPLOAD;

    private static final EntryList entries = new EntryListImpl(values());
}
