/*
 * Mutable holder for five strings, with no behavior or validation.
 */
package unnamed;

public final class TextValues {
    public String name;
    public String hint;
    public String description;
    public String value;
    public String type;
}
