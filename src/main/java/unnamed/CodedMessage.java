/*
 * Holds an immutable text message with an integer code as a MessageBase subtype.
 */
package unnamed;

public final class CodedMessage extends MessageBase {
    public final int code;
    public final String message;

    public CodedMessage(String message, int code) {
        this.message = message;
        this.code = code;
    }
}
