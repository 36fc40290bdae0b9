/*
 * Enum of photo acquisition failures, each holding a readable description and an attached
 * Throwable that can be replaced.
 */
package unnamed;

public enum PhotoFailure {
    PHOTO_FETCH_FAILED("Photo fetch failed"),
    PERMISSION_FAILED_FOR_CAMERA("Permission needed to access camera"),
    PERMISSION_FAILED_FOR_STORAGE("Permission needed to access gallery"),
    PHOTO_URL_FAILED("Required image url is null"),
    PHOTO_UNSELECTED("Photo not selected");
    private String description;
    private Throwable trace;

    public void setTrace(Throwable item) {
        this.trace = item;
    }

    private static final ir5 $ENTRIES = new EntryListImpl((PhotoFailure[]) PhotoFailure.values());

    private PhotoFailure(String description) {
        this.description = description;
        // Each constant starts with a placeholder exception until setTrace replaces it. Because
        // enum constants are singletons, the trace is shared by every user of that constant.
        this.trace = new Exception("No Exception");
    }
}
