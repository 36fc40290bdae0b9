/*
 * Two HTTP client choices, Default and OkHttp.
 */
package unnamed;

public enum HttpClientType {
    Default,
    OkHttp;

    private static final EntryList $ENTRIES = new EntryListImpl(values());

    HttpClientType() {
    }
}
