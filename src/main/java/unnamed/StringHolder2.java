/*
 * Mutable box around one String, which may be null.
 */
package unnamed;

public final class StringHolder2 {
    public String value;
}
