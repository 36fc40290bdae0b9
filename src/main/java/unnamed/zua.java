/*
 * Shared constants: a pattern matching any non-letter, non-digit character, and
 * "$context_receiver".
 */
package unnamed;

public abstract class zua {
    public static final l8d a = new l8d("[^\\p{L}\\p{Digit}]");
    public static final String b;

    static {
        b = "$context_receiver";
    }
}
