/*
 * Lists seven speech segment kinds; $ENTRIES wraps values() as an entry list.
 */
package unnamed;

public enum SpeechSegmentType {
    Paragraph,
    Span,
    VerbatimTts,
    Url,
    Link,
    Clickable,
    String;

    private static final ObservableList $ENTRIES = new EntryListImpl(values());

    SpeechSegmentType() {
    }
}
