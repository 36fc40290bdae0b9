/*
 * Two ready-made text media types, text/plain and text/event-stream, each with an empty parameter
 * list. The other Options built in the static block are created and dropped, so only the two
 * fields are reachable through this class.
 */
package unnamed;

public abstract class MediaTypes {
    public static final Parser.Options TEXT_PLAIN;
    public static final Parser.Options TEXT_EVENT_STREAM;

    static {
        new Parser.Options(EmptyList.INSTANCE, "text", "*");
        TEXT_PLAIN = new Parser.Options(EmptyList.INSTANCE, "text", "plain");
        new Parser.Options(EmptyList.INSTANCE, "text", "css");
        new Parser.Options(EmptyList.INSTANCE, "text", "csv");
        new Parser.Options(EmptyList.INSTANCE, "text", "html");
        new Parser.Options(EmptyList.INSTANCE, "text", "javascript");
        new Parser.Options(EmptyList.INSTANCE, "text", "vcard");
        new Parser.Options(EmptyList.INSTANCE, "text", "xml");
        TEXT_EVENT_STREAM = new Parser.Options(EmptyList.INSTANCE, "text", "event-stream");
    }
}
