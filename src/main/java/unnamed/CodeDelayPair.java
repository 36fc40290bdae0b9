/*
 * Holds an int code and a long delayMillis as public final fields, with no other behaviour.
 */
package unnamed;

public final class CodeDelayPair {
    public final int code;
    public final long delayMillis;
    public CodeDelayPair(int code, long delayMillis) {
        this.code = code;
        this.delayMillis = delayMillis;

    }
}
